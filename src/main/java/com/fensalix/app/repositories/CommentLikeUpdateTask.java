/*
 * Marks one cached comment row as liked, storing the given like id and like count in the comment
 * table of the local SQLite database.
 */
package com.fensalix.app.repositories;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.fensalix.app.App;
import com.fensalix.app.db.CommentDataSource;

import java.util.concurrent.Callable;

public final class CommentLikeUpdateTask implements Callable {
    public final String id;

    public final String likeId;

    public final int likeCount;

    /**
     * The count comes first in the argument list, unlike the field order.
     */
    public CommentLikeUpdateTask(int likeCount, String id, String likeId) {
        this.id = id;
        this.likeId = likeId;
        this.likeCount = likeCount;
    }

    @Override
    public final Object call() {
        CommentDataSource commentDataSource = new CommentDataSource(App.getApp());
        SQLiteDatabase sQLiteDatabase = commentDataSource.database;
        ContentValues contentValues = new ContentValues();
        contentValues.put("liked", Boolean.TRUE);
        contentValues.put("like_id", this.likeId);
        contentValues.put("like_count", Integer.valueOf(this.likeCount));
        // Rows are matched on id; if none match, nothing changes and no error is raised.
        sQLiteDatabase.update("comment", contentValues, "id=?", new String[]{this.id});
        return null;
    }
}
