package com.fensalix.app.repositories;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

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

/**
 * Reads feed items from the local database. In mode 0, source is a Context; in any other mode it
 * is a list of ids.
 */
public final class FeedCacheLoader implements Callable {
    public final int mode;
    public final Object source;

    public final int feedType;

    public FeedCacheLoader(int i, int mode, Object source) {
        this.mode = mode;
        this.feedType = i;
        this.source = source;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0:
                Context context = (Context) this.source;
                int i = this.feedType;
                ArrayList items = new ArrayList<>();
                // Only types 1 (follow), 0 (all) and 3 (trending) have a stored id cache. Other
                // types get an empty list.
                if (i == 1 || i == 0 || i == 3) {
                    ArrayList<String> cacheIds;
                    if (i == 1) {
                        cacheIds = PrefUtils.getPrefFollowFeedCache(context);
                    } else if (i == 0) {
                        cacheIds = PrefUtils.getPrefAllFeedCache(context);
                    } else {
                        cacheIds = PrefUtils.getPrefTrendingFeedCache(context);
                    }
                    int cacheSize = cacheIds.size();
                    items = DbHelper.getFeedItemsWithinLimit(cacheIds);
                    // The cache is used only when every cached id was found
                    return (cacheSize <= 0 || cacheSize != items.size()) ? new ArrayList<>() : items;
                } else {
                    return items;
                }
            default:
                ArrayList arrayList = (ArrayList) this.source;
                int i2 = this.feedType;
                // Types 8, 5, 3 and 6 are looked up by id directly, with no user or quick-add
                // linking.
                if (i2 == 8 || i2 == 5 || i2 == 3 || i2 == 6) {
                    return DbHelper.getFeedItemsWithinLimit(arrayList);
                }
                App app = App.getApp();
                FeedDataSource feedDataSource = new FeedDataSource(app);
                ArrayList arrayList2 = new ArrayList(CollectionsKt.distinct(arrayList));
                SQLiteDatabase sQLiteDatabase = feedDataSource.database;
                // Every non-deleted row is scanned newest first. The result follows created_at
                // order, not the order of the given ids.
                Cursor rawQuery = sQLiteDatabase.rawQuery("SELECT * FROM feed WHERE deleted=? ORDER BY created_at DESC", new String[]{"0"});
                ArrayList arrayList3 = new ArrayList();
                ArrayList arrayList4 = new ArrayList();
                ArrayList arrayList5 = new ArrayList();
                if (rawQuery.moveToFirst()) {
                    while (true) {
                        FeedItem readFeedItem = FeedDataSource.readFeedItem(rawQuery);
                        // A row that reads as null ends the scan, and later rows are skipped.
                        if (readFeedItem == null) {
                            break;
                        } else if (arrayList2.contains(readFeedItem.id)) {
                            if (readFeedItem instanceof FeedItemItem) {
                                FeedItemItem feedItemItem = (FeedItemItem) readFeedItem;
                                String quickAddItemId = feedItemItem.quickAddItemId;
                                // quickAddItemId is the key into the quick-add map, and
                                // addedById, posterId and userId are keys into the user map.
                                // Deduplication keeps each batch lookup to one entry per key.
                                if (quickAddItemId != null && !arrayList5.contains(quickAddItemId)) {
                                    arrayList5.add(feedItemItem.quickAddItemId);
                                }
                                String addedById = feedItemItem.addedById;
                                if (addedById != null && !arrayList4.contains(addedById)) {
                                    arrayList4.add(feedItemItem.addedById);
                                }
                            }
                            // posterId is the user-map key for the item's main user. It is added
                            // without a null check.
                            if (!arrayList4.contains(readFeedItem.posterId)) {
                                arrayList4.add(readFeedItem.posterId);
                            }
                            if (readFeedItem instanceof FeedItemUserChallenge) {
                                String userId = ((FeedItemUserChallenge) readFeedItem).userId;
                                if (userId != null && !arrayList4.contains(userId)) {
                                    arrayList4.add(((FeedItemUserChallenge) readFeedItem).userId);
                                }
                            }
                            arrayList3.add(readFeedItem);
                        }
                        if (!rawQuery.moveToNext()) {
                            break;
                        }
                    }
                }
                rawQuery.close();
                // Users and quick-add items are loaded in one batch each after the cursor is
                // closed, not per row.
                HashMap usersMapById = new UserDataSource(app).getUsersMapById(arrayList4);
                HashMap mapItemsById = new QuickAddDataSource(app).mapItemsById(arrayList5);
                Iterator it = arrayList3.iterator();
                while (it.hasNext()) {
                    FeedItem feedItem = (FeedItem) it.next();
                    // A key missing from the map leaves user null.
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
                return arrayList3;
        }
    }
}
