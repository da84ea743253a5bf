/*
 * Writes a count for one record into the local SQLite tables, with the table, column and match
 * column chosen by mode. Mode 0 and any unlisted value update the quick-add like count through
 * DbHelper. Mode 1 sets the quick-add comment count by id. Modes 2 and 3 set the feed comment
 * count, matched by feed id or by quick_add_item_id. Mode 4 marks an outfit as voted with the
 * given vote count in both the feed and me_outfit tables. call() always returns null.
 */
package com.fensalix.app.repositories;

import android.content.ContentValues;

import com.fensalix.app.App;
import com.fensalix.app.db.DbHelper;
import com.fensalix.app.db.FeedDataSource;
import com.fensalix.app.db.MeOutfitDataSource;
import com.fensalix.app.db.QuickAddDataSource;

import java.util.concurrent.Callable;

public final class FeedCountUpdateCallable implements Callable {

    public final int count;
    public final String key;
    public final int mode;

    public FeedCountUpdateCallable(String key, int count, int mode) {
        this.mode = mode;
        this.key = key;
        this.count = count;
    }

    @Override
    public Object call() {
        switch (mode) {
            case 0:
                DbHelper.updateQuickAddSocialLikeCount(count, key);
                break;
            case 1:
                {
                    QuickAddDataSource source = new QuickAddDataSource(App.getApp());
                    ContentValues values = new ContentValues();
                    values.put("social_comment_count", Integer.valueOf(count));
                    // update() changes only rows whose id equals key. When none match, nothing is
                    // written and no error is raised.
                    source.database.update("quick_add", values, "id=?", new String[]{key});
                }
                break;
            case 2:
                {
                    FeedDataSource source = new FeedDataSource(App.getApp());
                    ContentValues values = new ContentValues();
                    values.put("comment_count", Integer.valueOf(count));
                    source.database.update("feed", values, "id=?", new String[]{key});
                }
                break;
            case 3:
                {
                    FeedDataSource source = new FeedDataSource(App.getApp());
                    ContentValues values = new ContentValues();
                    values.put("comment_count", Integer.valueOf(count));
                    // Matching on quick_add_item_id can update several feed rows that reference
                    // the same quick-add item.
                    source.database.update("feed", values, "quick_add_item_id=?", new String[]{key});
                }
                break;
            case 4:
                {
                    FeedDataSource feedSource = new FeedDataSource(App.getApp());
                    ContentValues feedValues = new ContentValues();
                    // voted is always written as true, whatever the count. The one key matches the
                    // feed row by public_combination_id and the me_outfit row by id.
                    feedValues.put("voted", Boolean.TRUE);
                    feedValues.put("vote_count", Integer.valueOf(count));
                    feedSource.database.update("feed", feedValues, "public_combination_id=?", new String[]{key});
                    MeOutfitDataSource outfitSource = new MeOutfitDataSource(App.getApp());
                    ContentValues outfitValues = new ContentValues();
                    outfitValues.put("voted", Boolean.TRUE);
                    outfitValues.put("vote_count", Integer.valueOf(count));
                    outfitSource.database.update("me_outfit", outfitValues, "id=?", new String[]{key});
                }
                break;
            default:
                DbHelper.updateQuickAddSocialLikeCount(count, key);
        }
        return null;
    }
}
