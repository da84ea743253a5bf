/*
 * Persists comments in the comment table of the local cache and loads them back by id with their
 * authors attached. replaceComment flattens a CommentItem into one row and serializes its mention
 * list to JSON with the shared Gson instance. findCommentsByIds reads the rows for a list of ids
 * and rebuilds each mention list with DatabaseHandler.mentionListType. It places each comment at
 * its id's position, then fetches all authors with a single UserDataSource call.
 */
package com.fensalix.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fensalix.app.App;
import com.fensalix.app.pojos.CommentItem;
import com.fensalix.app.pojos.UserItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CommentDataSource {
	public final Context context;
	public final SQLiteDatabase database;

	public CommentDataSource(App app) {
		context = app;
		database = DatabaseHandler.getInstance(app).getWritableDatabase();
	}

	/**
	 * createdAt and userItem must be non-null. Booleans are stored as 1 or 0, and the date is
	 * stored as epoch milliseconds.
	 */
	public static void replaceComment(SQLiteDatabase database, CommentItem comment) {
		String id = comment.id;
		Date createdAt = comment.createdAt;
		UserItem user = comment.userItem;
		String text = comment.comment;
		boolean posting = comment.posting;
		boolean creator = comment.creator;
		int likeCount = comment.likeCount;
		boolean liked = comment.liked;
		String likeId = comment.likeId;
		List mentions = comment.mentions;
		String itemUrl = comment.itemUrl;
		int type = comment.type;

		ContentValues values = new ContentValues();
		values.put(DatabaseHandler.COLUMN_ID, id);
		values.put(DatabaseHandler.COLUMN_CREATED_AT, createdAt.getTime());
		values.put(DatabaseHandler.COLUMN_USER_ITEM_ID, user.userId);
		values.put(DatabaseHandler.COLUMN_COMMENT, text);
		values.put(DatabaseHandler.COLUMN_POSTING, posting);
		values.put(DatabaseHandler.COLUMN_CREATOR, creator);
		values.put(DatabaseHandler.COLUMN_LIKE_COUNT, likeCount);
		values.put(DatabaseHandler.COLUMN_LIKED, liked);
		values.put(DatabaseHandler.COLUMN_LIKE_ID, likeId);
		// Gson writes a null list as the text null, which fromJson turns back into a null list on
		// read.
		values.put(DatabaseHandler.COLUMN_MENTIONS, DatabaseHandler.gson.toJson(mentions));
		values.put(DatabaseHandler.COLUMN_ITEM_URL, itemUrl);
		values.put(DatabaseHandler.COLUMN_TYPE, type);

		// INSERT OR REPLACE on the id primary key: an existing comment with the same id is deleted
		// and rewritten whole, so no old column value survives.
		database.replace(DatabaseHandler.TABLE_COMMENT, null, values);
	}

	/**
	 * Returns a list with the same length and order as ids, holding null where no row exists. For
	 * ids [x, y] with only y cached, the result is [null, commentY]. ids must hold Strings for the
	 * array cast below.
	 */
	public final ArrayList findCommentsByIds(List ids) {
		StringBuilder placeholders = new StringBuilder();
		for (int i = 0; i < ids.size(); i++) {
			if (placeholders.length() > 0)
				placeholders.append(", ");
			placeholders.append("?");
		}
		String query = "SELECT * " +
				"FROM " + DatabaseHandler.TABLE_COMMENT + " " +
				"WHERE " + DatabaseHandler.TABLE_COMMENT + ".id IN(" + placeholders.toString() + ")";
		String[] selectionArgs = (String[]) ids.toArray(new String[ids.size()]);
		Cursor cursor = this.database.rawQuery(query, selectionArgs);

		// results are placed at the position of their id in the requested list
		ArrayList items = new ArrayList();
		// Null slots let set() write at any index. A duplicated id fills only its first position,
		// because indexOf returns the first match.
		for (int i = 0; i < ids.size(); i++) {
			items.add(null);
		}
		ArrayList userIds = new ArrayList();
		if (cursor.moveToFirst()) {
			do {
				CommentItem item = new CommentItem();
				item.id = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHandler.COLUMN_ID));
				item.createdAt = new Date(cursor.getLong(cursor.getColumnIndexOrThrow(DatabaseHandler.COLUMN_CREATED_AT)));
				item.userItemId = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHandler.COLUMN_USER_ITEM_ID));
				item.comment = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHandler.COLUMN_COMMENT));
				// posting is read back with getInt, so any positive stored value counts as true.
				item.posting = cursor.getInt(cursor.getColumnIndexOrThrow(DatabaseHandler.COLUMN_POSTING)) > 0;
				item.creator = cursor.getInt(cursor.getColumnIndexOrThrow(DatabaseHandler.COLUMN_CREATOR)) > 0;
				item.likeCount = cursor.getInt(cursor.getColumnIndexOrThrow(DatabaseHandler.COLUMN_LIKE_COUNT));
				item.liked = cursor.getInt(cursor.getColumnIndexOrThrow(DatabaseHandler.COLUMN_LIKED)) > 0;
				item.likeId = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHandler.COLUMN_LIKE_ID));
				String mentionsString = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHandler.COLUMN_MENTIONS));
				// The TypeToken-derived type makes Gson build MentionItem elements instead of
				// generic maps.
				item.mentions = (List) DatabaseHandler.gson.fromJson(mentionsString, DatabaseHandler.mentionListType);
				item.itemUrl = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHandler.COLUMN_ITEM_URL));
				item.type = cursor.getInt(cursor.getColumnIndexOrThrow(DatabaseHandler.COLUMN_TYPE));

				if (!userIds.contains(item.userItemId))
					userIds.add(item.userItemId);

				items.set(ids.indexOf(item.id), item);
			} while (cursor.moveToNext());
		}
		cursor.close();

		UserDataSource userDataSource = new UserDataSource(this.context);
		HashMap userMap = userDataSource.getUsersMapById(userIds);

		for (int i = 0; i < items.size(); i++) {
			CommentItem item = (CommentItem) items.get(i);
			// Slots for ids with no row are skipped. A user id missing from the map leaves
			// userItem null.
			if (item != null)
				item.userItem = (UserItem) userMap.get(item.userItemId);
		}

		return items;
	}
}
