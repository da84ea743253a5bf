/*
 * Loads one page of a feed from Parse and returns it as a Pair of the display items and a has-more
 * flag. Source 2 keeps requesting older pages until one yields display items or the server returns
 * none. A second query then fetches data for the page's posts and outfits, which FeedUtils merges
 * into the page before the result is built.
 */
package com.fensalix.app.repositories;

import androidx.core.util.Pair;

import com.fensalix.app.challenges.models.ChallengeWinners;
import com.fensalix.app.pojos.FeedListData;
import com.fensalix.app.utils.FeedUtils;
import com.fensalix.app.utils.ParseUtils;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

import app.apollo.helpers.ApolloHelpersKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

public final class FeedPageLoader implements Callable {

    public final boolean isPagination;

    public final Date date;

    public final int source;

    public final String feedId;

    public final String feedPrivacy;

    public final String userId;

    public final String hashtag;

    public final int trendingType;

    public final String challengeId;

    public final ChallengeWinners challengeWinners;

    public final ArrayList challengeItems;

    public FeedPageLoader(
            FeedRepository feedRepository,
            boolean isPagination,
            Date date,
            int source,
            String feedId,
            String feedPrivacy,
            String userId,
            String hashtag,
            int trendingType,
            String challengeId,
            ChallengeWinners challengeWinners,
            ArrayList challengeItems) {
        this.isPagination = isPagination;
        this.date = date;
        this.source = source;
        this.feedId = feedId;
        this.feedPrivacy = feedPrivacy;
        this.userId = userId;
        this.hashtag = hashtag;
        this.trendingType = trendingType;
        this.challengeId = challengeId;
        this.challengeWinners = challengeWinners;
        this.challengeItems = challengeItems;
    }

    @Override
    public final Object call() throws ParseException {
        FeedListData feedList = FeedRepository.getFeedList(isPagination, date, source, feedId, feedPrivacy, userId, hashtag, trendingType, challengeId, challengeWinners, challengeItems);
        if (source == 2) {
            // Keep paging from the last loaded object while a page yields no items
            while (feedList.getItemList().size() == 0) {
                ArrayList list = feedList.getItems();
                // An empty raw page means the feed is exhausted; without this check the loop would
                // never end.
                if (list.size() == 0) {
                    break;
                }
                // Only the date changes between requests: it becomes the createdAt of the object
                // getFromEnd(1, list) returns.
                feedList = FeedRepository.getFeedList(isPagination, ((ParseObject) ApolloHelpersKt.getFromEnd(1, list)).getCreatedAt(), source, feedId, feedPrivacy, userId, hashtag, trendingType, challengeId, challengeWinners, challengeItems);
            }
        }
        FeedUtils.updateFeedListData(feedList, ParseUtils.createFeedSecondaryQuery((List<ParseObject>) feedList.getPosts(), (List<ParseObject>) feedList.getOutfits()).find());
        // hasMore uses the raw item count of the last fetched page, not the filtered list.
        // Example: 32 raw items give TRUE even if only 5 display items remain; 31 give FALSE.
        return new Pair<>(feedList.getItemList(), Boolean.valueOf(feedList.getItems().size() >= 32));
    }
}
