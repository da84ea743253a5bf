package com.fensalix.app.repositories;

import android.app.Application;

import androidx.core.util.Pair;

import com.fensalix.app.challenges.models.ChallengeWinners;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the cached list when it has items; otherwise loads from the network.
 */
public final class FeedFallbackMapper implements Function {
    public final int mode;

    public final ArrayList blocked;
    public final int feedType;
    public final String query;
    public final String subtag;
    public final String sort;
    public final String tag;
    public final ChallengeWinners winners;
    public final String category;
    public final FeedRepository repository;
    public final int limit;

    public FeedFallbackMapper(FeedRepository feedRepository, Application application, int i, String str, String str2, String str3, String str4, int i2, String str5, ChallengeWinners challengeWinners, ArrayList arrayList, int i3) {
        this.mode = i3;
        this.repository = feedRepository;
        this.feedType = i;
        this.category = str;
        this.tag = str2;
        this.subtag = str3;
        this.query = str4;
        this.limit = i2;
        this.sort = str5;
        this.winners = challengeWinners;
        this.blocked = arrayList;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        // Both modes behave the same.
        switch (this.mode) {
            case 0:
                List list = (List) obj;
                // An empty list starts a fresh load with refresh false and a null date. A
                // non-empty list is passed on paired with FALSE as its second value.
                return list.size() == 0 ? this.repository.loadFeed(false, null, this.feedType, this.category, this.tag, this.subtag, this.query, this.limit, this.sort, this.winners, this.blocked) : Single.just(new Pair(list, Boolean.FALSE));
            default:
                List list2 = (List) obj;
                return list2.size() == 0 ? this.repository.loadFeed(false, null, this.feedType, this.category, this.tag, this.subtag, this.query, this.limit, this.sort, this.winners, this.blocked) : Single.just(new Pair(list2, Boolean.FALSE));
        }
    }
}
