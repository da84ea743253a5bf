/*
 * Stores and reads chat connections in the chat_connection table of the local cache.
 * replaceChatConnection writes one item with INSERT OR REPLACE keyed on its id.
 * readChatConnections turns a cursor over that table into items, then resolves their users in one
 * UserDataSource lookup. Both methods pair item fields with columns whose names differ, for
 * example connectionType with unread_count and isBlocked with is_fashion_match, so the pairing
 * must change in both together.
 */
package com.fensalix.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fensalix.app.App;
import com.fensalix.app.pojos.ChatConnectionItem;
import com.fensalix.app.pojos.UserItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ChatConnectionDataSource {
	public final Context context;
	public final SQLiteDatabase database;

	public ChatConnectionDataSource(App app) {
		context = app;
		database = DatabaseHandler.getInstance(app).getWritableDatabase();
	}

	public static void replaceChatConnection(SQLiteDatabase database, ChatConnectionItem chatConnection) {
		String id = chatConnection.id;
		// The item's createdAt goes into the updated_at column as epoch milliseconds, and it must
		// be non-null.
		Date updatedAt = chatConnection.createdAt;
		UserItem user = chatConnection.userItem;
		int unreadCount = chatConnection.connectionType;
		String pendingName = chatConnection.message;
		boolean isUser1 = chatConnection.isInitiator;
		boolean isFashionMatch = chatConnection.isBlocked;
		String user1Status = chatConnection.userStatus;
		String user2Status = chatConnection.otherStatus;

		ContentValues values = new ContentValues();
		values.put(DatabaseHandler.COLUMN_ID, id);
		values.put(DatabaseHandler.COLUMN_UPDATED_AT, updatedAt.getTime());
		// Without a user, user_item_id is omitted, so the replaced row holds NULL there and
		// readChatConnections skips the user lookup for it.
		if (user != null)
			values.put(DatabaseHandler.COLUMN_USER_ITEM_ID, user.userId);
		values.put(DatabaseHandler.COLUMN_UNREAD_COUNT, unreadCount);
		values.put(DatabaseHandler.COLUMN_PENDING_NAME, pendingName);
		values.put(DatabaseHandler.COLUMN_IS_USER_1, isUser1);
		values.put(DatabaseHandler.COLUMN_IS_FASHION_MATCH, isFashionMatch);
		values.put(DatabaseHandler.COLUMN_USER_1_PRIVACY, user1Status);
		values.put(DatabaseHandler.COLUMN_USER_2_PRIVACY, user2Status);

		database.replace(DatabaseHandler.TABLE_CHAT_CONNECTION, null, values);
	}

	/**
	 * Consumes and closes the given cursor, so callers must not use it afterwards. The cursor must
	 * contain every column read below, because getColumnIndexOrThrow throws otherwise. Items keep
	 * the cursor's row order.
	 */
	public final ArrayList readChatConnections(Cursor cursor) {
		ArrayList items = new ArrayList();
		ArrayList userIds = new ArrayList();

		if (cursor.moveToFirst()) {
			do {
				ChatConnectionItem item = new ChatConnectionItem();
				item.id = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHandler.COLUMN_ID));
				item.createdAt = new Date(cursor.getLong(cursor.getColumnIndexOrThrow(DatabaseHandler.COLUMN_UPDATED_AT)));
				item.userId = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHandler.COLUMN_USER_ITEM_ID));
				item.connectionType = cursor.getInt(cursor.getColumnIndexOrThrow(DatabaseHandler.COLUMN_UNREAD_COUNT));
				item.message = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHandler.COLUMN_PENDING_NAME));
				// Booleans were written as 1 or 0, and any positive value reads as true.
				item.isInitiator = cursor.getInt(cursor.getColumnIndexOrThrow(DatabaseHandler.COLUMN_IS_USER_1)) > 0;
				item.isBlocked = cursor.getInt(cursor.getColumnIndexOrThrow(DatabaseHandler.COLUMN_IS_FASHION_MATCH)) > 0;
				item.userStatus = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHandler.COLUMN_USER_1_PRIVACY));
				item.otherStatus = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHandler.COLUMN_USER_2_PRIVACY));

				items.add(item);

				if (item.userId != null && !userIds.contains(item.userId))
					userIds.add(item.userId);
			} while (cursor.moveToNext());
		}
		cursor.close();

		UserDataSource userDataSource = new UserDataSource(this.context);
		HashMap userMap = userDataSource.getUsersMapById(userIds);

		for (int i = 0; i < items.size(); i++) {
			ChatConnectionItem item = (ChatConnectionItem) items.get(i);
			// An item whose user id has no entry in the map gets a null userItem.
			if (item.userId != null) {
				item.userItem = (UserItem) userMap.get(item.userId);
			}
		}

		return items;
	}
}
