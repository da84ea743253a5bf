/*
 * Writes the local state of one feed row, with the behaviour chosen by mode. Mode 0 stores the
 * flag, string and count as the reshare columns of the feed table. Mode 1 and any value outside 0
 * to 3 forward the same four fields to DbHelper.updateFeedLike; modes 2 and 3 forward them to
 * DbHelper.updateFeedLikeByQuickAddItem. Each path returns null.
 */
package com.fensalix.app.repositories;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.fensalix.app.App;
import com.fensalix.app.db.DbHelper;
import com.fensalix.app.db.FeedDataSource;

import java.util.concurrent.Callable;

public final class CommentPoster implements Callable {
    public final int mode;

    public final String reshareId;

    public final boolean isReshared;

    public final String id;

    public final int reshareCount;

    /**
     * Mode comes last in the argument list, and the fields keep their reshare names even when they
     * are forwarded to the like helpers.
     */
    public CommentPoster(String id, boolean isReshared, String reshareId, int reshareCount, int mode) {
        this.mode = mode;
        this.id = id;
        this.isReshared = isReshared;
        this.reshareId = reshareId;
        this.reshareCount = reshareCount;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0:
                FeedDataSource feedDataSource = new FeedDataSource(App.getApp());
                SQLiteDatabase sQLiteDatabase = feedDataSource.database;
                ContentValues contentValues = new ContentValues();
                contentValues.put("is_reshared", Boolean.valueOf(this.isReshared));
                contentValues.put("reshared_id", this.reshareId);
                contentValues.put("reshare_count", Integer.valueOf(this.reshareCount));
                // The row is matched on id; when none matches, the update changes nothing.
                sQLiteDatabase.update("feed", contentValues, "id=?", new String[]{this.id});
                return null;
            case 1:
                // Arguments go in the order count, id, string, flag.
                DbHelper.updateFeedLike(this.reshareCount, this.id, this.reshareId, this.isReshared);
                return null;
            case 2:
                DbHelper.updateFeedLikeByQuickAddItem(this.reshareCount, this.id, this.reshareId, this.isReshared);
                return null;
            case 3:
                DbHelper.updateFeedLikeByQuickAddItem(this.reshareCount, this.id, this.reshareId, this.isReshared);
                return null;
            default:
                DbHelper.updateFeedLike(this.reshareCount, this.id, this.reshareId, this.isReshared);
                return null;
        }
    }
}
