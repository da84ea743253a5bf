/*
 * Chooses between a cached feed list and a fresh load. A non-empty list is emitted at once as a
 * Pair with FALSE. An empty one makes the mapper return repository.loadFeed, called with false and
 * a null date first and then the stored feed parameters. Both modes behave the same.
 */
package com.fensalix.app.repositories;

import android.app.Application;

import androidx.core.util.Pair;

import com.fensalix.app.challenges.models.ChallengeWinners;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public final class FeedFallbackMapper implements Function {
    public final int mode;

    public final ArrayList challengeItems;
    public final int feedType;
    public final String hashtag;
    public final String userId;
    public final String challengeId;
    public final String feedPrivacy;
    public final ChallengeWinners challengeWinners;
    public final String feedId;
    public final FeedRepository repository;
    public final int trendingType;

    public FeedFallbackMapper(FeedRepository feedRepository, Application application, int feedType, String feedId, String feedPrivacy, String userId, String hashtag, int trendingType, String challengeId, ChallengeWinners challengeWinners, ArrayList challengeItems, int mode) {
        this.mode = mode;
        this.repository = feedRepository;
        this.feedType = feedType;
        this.feedId = feedId;
        this.feedPrivacy = feedPrivacy;
        this.userId = userId;
        this.hashtag = hashtag;
        this.trendingType = trendingType;
        this.challengeId = challengeId;
        this.challengeWinners = challengeWinners;
        this.challengeItems = challengeItems;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                List list = (List) obj;
                // Example: a cached list of 12 items emits Pair(list, FALSE); an empty list is
                // discarded and the Single from loadFeed is returned instead. The Pair has the
                // same shape FeedPageLoader returns, list first and a Boolean second.
                return list.size() == 0 ? this.repository.loadFeed(false, null, this.feedType, this.feedId, this.feedPrivacy, this.userId, this.hashtag, this.trendingType, this.challengeId, this.challengeWinners, this.challengeItems) : Single.just(new Pair(list, Boolean.FALSE));
            default:
                List list2 = (List) obj;
                return list2.size() == 0 ? this.repository.loadFeed(false, null, this.feedType, this.feedId, this.feedPrivacy, this.userId, this.hashtag, this.trendingType, this.challengeId, this.challengeWinners, this.challengeItems) : Single.just(new Pair(list2, Boolean.FALSE));
        }
    }
}
