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

/**
 * Loads one feed page. The constructor ignores the repository argument.
 */
public final class FeedPageLoader implements Callable {

    public final boolean refresh;

    public final Date date;

    public final int page;

    public final String category;

    public final String tag;

    public final String subtag;

    public final String query;

    public final int limit;

    public final String sort;

    public final ChallengeWinners winners;

    public final ArrayList blocked;

    public FeedPageLoader(
            FeedRepository feedRepository,
            boolean z,
            Date date,
            int i,
            String str,
            String str2,
            String str3,
            String str4,
            int i2,
            String str5,
            ChallengeWinners challengeWinners,
            ArrayList arrayList) {
        this.refresh = z;
        this.date = date;
        this.page = i;
        this.category = str;
        this.tag = str2;
        this.subtag = str3;
        this.query = str4;
        this.limit = i2;
        this.sort = str5;
        this.winners = challengeWinners;
        this.blocked = arrayList;
    }

    @Override
    public final Object call() throws ParseException {
        boolean z = this.refresh;
        Date date = this.date;
        int i = this.page;
        String str = this.category;
        String str2 = this.tag;
        String str3 = this.subtag;
        String str4 = this.query;
        int i2 = this.limit;
        String str5 = this.sort;
        ChallengeWinners challengeWinners = this.winners;
        ArrayList arrayList = this.blocked;
        FeedListData feedList = FeedRepository.getFeedList(z, date, i, str, str2, str3, str4, i2, str5, challengeWinners, arrayList);
        // Only page type 2 retries. It keeps paging while a page has raw results but no
        // displayable items.
        if (i == 2) {
            // Keep paging from the last loaded object while a page yields no items
            while (feedList.getItemList().size() == 0) {
                ArrayList list = feedList.getItems();
                if (list.size() == 0) {
                    // No raw results means the end of the feed, so the loop stops.
                    break;
                }
                // The next request starts at the createdAt of the last raw object. That date is
                // used in place of the original one.
                feedList = FeedRepository.getFeedList(z, ((ParseObject) ApolloHelpersKt.getFromEnd(1, list)).getCreatedAt(), i, str, str2, str3, str4, i2, str5, challengeWinners, arrayList);
            }
        }
        // Secondary objects for the page's posts and outfits are fetched in one blocking query
        // before returning.
        FeedUtils.updateFeedListData(feedList, ParseUtils.createFeedSecondaryQuery((List<ParseObject>) feedList.getPosts(), (List<ParseObject>) feedList.getOutfits()).find());
        // The flag is true when the raw page held 32 or more objects. For example, 32 gives true
        // and 31 gives false.
        return new Pair<>(feedList.getItemList(), Boolean.valueOf(feedList.getItems().size() >= 32));
    }
}
