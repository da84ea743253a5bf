/*
 * Reads feed items from the local store, with two modes. Mode 0 reads the cached id list kept in
 * preferences for feed types 0, 1 or 3 and loads those items from the database, returning them
 * only when the cache is complete. Any other mode takes a list of ids. Types 3, 5, 6 and 8 load
 * them through DbHelper directly. The rest scan the feed table, keep matching rows, then fill in
 * their users and quick-add items from two batch lookups.
 */
package com.fensalix.app.repositories;

import android.content.Context;
import android.database.Cursor;

import com.fensalix.app.App;
import com.fensalix.app.db.DbHelper;
import com.fensalix.app.db.FeedDataSource;
import com.fensalix.app.db.QuickAddDataSource;
import com.fensalix.app.db.UserDataSource;
import com.fensalix.app.pojos.FeedItem;
import com.fensalix.app.pojos.FeedItemItem;
import com.fensalix.app.pojos.FeedItemUserChallenge;
import com.fensalix.app.pojos.QuickAddItemItem;
import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.utils.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Callable;

import kotlin.collections.CollectionsKt;

public final class FeedCacheLoader implements Callable {
    public final int mode;
    /**
     * A Context in mode 0 and an ArrayList of feed ids in any other mode; a wrong type throws
     * ClassCastException.
     */
    public final Object source;

    public final int feedType;

    /**
     * Argument order is feedType, mode, source.
     */
    public FeedCacheLoader(int feedType, int mode, Object source) {
        this.mode = mode;
        this.feedType = feedType;
        this.source = source;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0:
                Context context = (Context) this.source;
                ArrayList items = new ArrayList<>();
                // Other feed types keep no id cache here and get an empty list.
                if (this.feedType == 1 || this.feedType == 0 || this.feedType == 3) {
                    ArrayList<String> cacheIds;
                    if (this.feedType == 1) {
                        cacheIds = PrefUtils.getPrefFollowFeedCache(context);
                    } else if (this.feedType == 0) {
                        cacheIds = PrefUtils.getPrefAllFeedCache(context);
                    } else {
                        cacheIds = PrefUtils.getPrefTrendingFeedCache(context);
                    }
                    // Example: 20 cached ids with 19 rows found gives an empty list, as does an
                    // empty cache; 20 of 20 gives the loaded items.
                    int cacheSize = cacheIds.size();
                    items = DbHelper.getFeedItemsWithinLimit(cacheIds);
                    // The cache is used only when every cached id was found
                    return (cacheSize <= 0 || cacheSize != items.size()) ? new ArrayList<>() : items;
                } else {
                    return items;
                }
            default:
                ArrayList ids = (ArrayList) this.source;
                // These types skip the user and quick-add join below.
                if (this.feedType == 8 || this.feedType == 5 || this.feedType == 3 || this.feedType == 6) {
                    return DbHelper.getFeedItemsWithinLimit(ids);
                }
                App app = App.getApp();
                FeedDataSource feedDataSource = new FeedDataSource(app);
                // Duplicate ids are dropped; contains on this list is linear, so the scan costs
                // about rows times ids comparisons.
                ArrayList distinctIds = new ArrayList(CollectionsKt.distinct(ids));
                // Filtering happens in Java, so results come back newest first by created_at, not
                // in the order of the given ids.
                Cursor rawQuery = feedDataSource.database.rawQuery("SELECT * FROM feed WHERE deleted=? ORDER BY created_at DESC", new String[]{"0"});
                ArrayList feedItems = new ArrayList();
                ArrayList userIds = new ArrayList();
                ArrayList quickAddItemIds = new ArrayList();
                // An empty cursor yields an empty list.
                if (rawQuery.moveToFirst()) {
                    while (true) {
                        FeedItem readFeedItem = FeedDataSource.readFeedItem(rawQuery);
                        // A null from readFeedItem ends the scan, so later rows are not read even
                        // if they match.
                        if (readFeedItem == null) {
                            break;
                        } else if (distinctIds.contains(readFeedItem.id)) {
                            if (readFeedItem instanceof FeedItemItem) {
                                FeedItemItem feedItemItem = (FeedItemItem) readFeedItem;
                                String quickAddItemId = feedItemItem.quickAddItemId;
                                // quickAddItemId is the key into the quick-add map, and
                                // addedById, posterId and userId are keys into the user map.
                                // Deduplication keeps each batch lookup to one entry per key.
                                if (quickAddItemId != null && !quickAddItemIds.contains(quickAddItemId)) {
                                    quickAddItemIds.add(feedItemItem.quickAddItemId);
                                }
                                String addedById = feedItemItem.addedById;
                                if (addedById != null && !userIds.contains(addedById)) {
                                    userIds.add(feedItemItem.addedById);
                                }
                            }
                            // posterId is the user-map key for the item's main user. It is added
                            // without a null check.
                            if (!userIds.contains(readFeedItem.posterId)) {
                                userIds.add(readFeedItem.posterId);
                            }
                            // User-challenge items add their own user id so user4 can be filled in
                            // the second pass.
                            if (readFeedItem instanceof FeedItemUserChallenge) {
                                String userId = ((FeedItemUserChallenge) readFeedItem).userId;
                                if (userId != null && !userIds.contains(userId)) {
                                    userIds.add(((FeedItemUserChallenge) readFeedItem).userId);
                                }
                            }
                            feedItems.add(readFeedItem);
                        }
                        if (!rawQuery.moveToNext()) {
                            break;
                        }
                    }
                }
                // The cursor is closed before the user and quick-add tables are queried.
                rawQuery.close();
                // One lookup per map covers all collected ids.
                HashMap usersMapById = new UserDataSource(app).getUsersMapById(userIds);
                HashMap mapItemsById = new QuickAddDataSource(app).mapItemsById(quickAddItemIds);
                Iterator it = feedItems.iterator();
                while (it.hasNext()) {
                    FeedItem feedItem = (FeedItem) it.next();
                    // A poster missing from the user map leaves user null; the same holds for
                    // user3, quickAddItem and user4 below.
                    feedItem.user = (UserItem) usersMapById.get(feedItem.posterId);
                    if (feedItem instanceof FeedItemItem) {
                        FeedItemItem feedItemItem2 = (FeedItemItem) feedItem;
                        String addedById = feedItemItem2.addedById;
                        if (addedById != null) {
                            feedItemItem2.user3 = (UserItem) usersMapById.get(addedById);
                        }
                        String quickAddItemId = feedItemItem2.quickAddItemId;
                        if (quickAddItemId != null) {
                            feedItemItem2.quickAddItem = (QuickAddItemItem) mapItemsById.get(quickAddItemId);
                        }
                    }
                    if (feedItem instanceof FeedItemUserChallenge) {
                        String userId = ((FeedItemUserChallenge) feedItem).userId;
                        if (userId != null) {
                            ((FeedItemUserChallenge) feedItem).user4 = (UserItem) usersMapById.get(userId);
                        }
                    }
                }
                // Ids with no non-deleted row are simply absent from the returned list.
                return feedItems;
        }
    }
}
