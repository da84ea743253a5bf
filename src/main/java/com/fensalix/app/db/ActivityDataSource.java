/*
 * Loads activity rows from the local SQLite cache by id and attaches each one's user. The
 * constructor opens the shared writable database through DatabaseHandler. findActivitiesByIds then
 * runs a parameterized IN query and maps each row into an ActivityItem, placed in the slot that
 * matches its requested id. After the cursor is closed, it fetches all referenced users in one
 * UserDataSource call.
 */
package com.fensalix.app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fensalix.app.App;
import com.fensalix.app.pojos.ActivityItem;
import com.fensalix.app.pojos.UserItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ActivityDataSource {
	public final Context context;
	public final SQLiteDatabase database;

	public ActivityDataSource(App app) {
		context = app;
		// Opening the database here can run the helper's create or upgrade step, the first time
		// any data source is built.
		database = DatabaseHandler.getInstance(app).getWritableDatabase();
	}

	/**
	 * Returns a list exactly as long as ids and in the same order, with null for ids that have no
	 * row. For ids [a, b, c] where only a and c are cached, the result is [itemA, null, itemC].
	 * Every element of ids must be a String for the array cast below.
	 */
	public final ArrayList findActivitiesByIds(List ids) {
		StringBuilder placeholders = new StringBuilder();
		for (int i = 0; i < ids.size(); i++) {
			if (placeholders.length() > 0)
				placeholders.append(", ");
			placeholders.append("?");
		}
		String query = "SELECT * " +
				"FROM " + DatabaseHandler.TABLE_ACTIVITY + " " +
				"WHERE " + DatabaseHandler.TABLE_ACTIVITY + ".id IN(" + placeholders.toString() + ")";
		String[] selectionArgs = (String[]) ids.toArray(new String[ids.size()]);
		Cursor cursor = this.database.rawQuery(query, selectionArgs);

		// results are placed at the position of their id in the requested list
		ArrayList items = new ArrayList();
		// Pre-filling with nulls lets set() below write at any index. If an id appears twice in
		// ids, indexOf picks its first position, so the later duplicate stays null.
		for (int i = 0; i < ids.size(); i++) {
			items.add(null);
		}

		ArrayList userIds = new ArrayList();
		ArrayList feedItemIds = new ArrayList();
		if (cursor.moveToFirst()) {
			do {
				ActivityItem item = new ActivityItem();
				item.id = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHandler.COLUMN_ID));
				item.createdAt = new Date(cursor.getLong(cursor.getColumnIndexOrThrow(DatabaseHandler.COLUMN_ACTIVITY_CREATED_AT)));
				item.userId = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHandler.COLUMN_ACTIVITY_USER));
				item.feedItemId = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHandler.COLUMN_ACTIVITY_FEED_ITEM));
				item.type = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHandler.COLUMN_ACTIVITY_TYPE));
				item.template = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHandler.COLUMN_ACTIVITY_DISPLAY_TYPE));
				item.comment = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHandler.COLUMN_ACTIVITY_COMMENT));
				item.thumbnailUrl = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHandler.COLUMN_THUMBNAIL_URL));
				item.layerKey = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHandler.COLUMN_LAYER_KEY));
				item.challengeName = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHandler.COLUMN_CHALLENGE_NAME));
				item.groupName = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHandler.COLUMN_GROUP_NAME));

				// User ids are collected without duplicates so they can be fetched in one batch
				// once the cursor is closed.
				if (!userIds.contains(item.userId))
					userIds.add(item.userId);
				if (item.feedItemId != null && !feedItemIds.contains(item.feedItemId))
					feedItemIds.add(item.feedItemId);

				items.set(ids.indexOf(item.id), item);
			} while (cursor.moveToNext());
		}
		cursor.close();

		UserDataSource userDataSource = new UserDataSource(this.context);
		HashMap userMap = userDataSource.getUsersMapById(userIds);

		// An item whose user id has no entry in the map keeps a null user.
		for (int i = 0; i < items.size(); i++) {
			ActivityItem item = (ActivityItem) items.get(i);
			if (item != null) {
				item.user = (UserItem) userMap.get(item.userId);
			}
		}

		return items;
	}
}
