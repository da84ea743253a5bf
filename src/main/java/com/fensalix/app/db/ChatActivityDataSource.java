/*
 * Writes one chat activity into the chat_activity table of the local cache, replacing any existing
 * row with the same id. The static replaceChatActivity flattens the item into ContentValues. It
 * stores the creation date as epoch milliseconds and keeps the user, poster and quick-add item
 * only by their ids.
 */
package com.fensalix.app.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.fensalix.app.App;
import com.fensalix.app.pojos.ChatActivityItem;
import com.fensalix.app.pojos.QuickAddItemItem;
import com.fensalix.app.pojos.UserItem;

import java.util.Date;

public class ChatActivityDataSource {
	public final SQLiteDatabase database;

	public ChatActivityDataSource(App app) {
		// Holds the shared writable database from DatabaseHandler. replaceChatActivity does not
		// use it, since it takes its database as a parameter and can be called without an
		// instance.
		database = DatabaseHandler.getInstance(app).getWritableDatabase();
	}

	/**
	 * createdAt and user must be non-null, since getTime() and userId are read from them
	 * unconditionally.
	 */
	public static void replaceChatActivity(SQLiteDatabase database, ChatActivityItem chatActivity) {
		String id = chatActivity.id;
		Date createdAt = chatActivity.createdAt;
		String type = chatActivity.type;
		String chatConnectionId = chatActivity.chatConnectionId;
		String message = chatActivity.message;
		UserItem user = chatActivity.user;
		String imageUrl = chatActivity.imageUrl;
		int status = chatActivity.status;
		QuickAddItemItem quickAddItem = chatActivity.quickAddItem;
		String layer1Id = chatActivity.layer1Id;
		String layer2Id = chatActivity.layer2Id;
		String layer3Id = chatActivity.layer3Id;
		String layer4Id = chatActivity.layer4Id;
		String layer5Id = chatActivity.layer5Id;
		String reactionType = chatActivity.reactionType;
		String publicCombinationId = chatActivity.publicCombinationId;
		String activityCombinationId = chatActivity.activityCombinationId;
		UserItem poster = chatActivity.poster;
		String content = chatActivity.content;
		String challengeName = chatActivity.challengeName;
		String groupMemberCount = chatActivity.groupMemberCount;
		Boolean groupIsPrivate = chatActivity.groupIsPrivate;

		ContentValues values = new ContentValues();
		values.put(DatabaseHandler.COLUMN_ID, id);
		values.put(DatabaseHandler.COLUMN_CREATED_AT, createdAt.getTime());
		values.put(DatabaseHandler.COLUMN_TYPE, type);
		values.put(DatabaseHandler.COLUMN_CHAT_CONNECTION_ID, chatConnectionId);
		values.put(DatabaseHandler.COLUMN_MESSAGE, message);
		values.put(DatabaseHandler.COLUMN_USER_ITEM_ID, user.userId);
		values.put(DatabaseHandler.COLUMN_IMAGE_URL, imageUrl);
		values.put(DatabaseHandler.COLUMN_STATUS, status);
		values.put(DatabaseHandler.COLUMN_LAYER_1_ID, layer1Id);
		values.put(DatabaseHandler.COLUMN_LAYER_2_ID, layer2Id);
		values.put(DatabaseHandler.COLUMN_LAYER_3_ID, layer3Id);
		values.put(DatabaseHandler.COLUMN_LAYER_4_ID, layer4Id);
		values.put(DatabaseHandler.COLUMN_LAYER_5_ID, layer5Id);
		values.put(DatabaseHandler.COLUMN_REACTION_TYPE, reactionType);
		values.put(DatabaseHandler.COLUMN_PUBLIC_COMBINATION_ID, publicCombinationId);
		values.put(DatabaseHandler.COLUMN_ACTIVITY_COMBINATION_ID, activityCombinationId);
		values.put(DatabaseHandler.COLUMN_CONTENT, content);
		values.put(DatabaseHandler.COLUMN_CHALLENGE_NAME, challengeName);
		values.put(DatabaseHandler.COLUMN_GROUP_MEMBER_COUNT, groupMemberCount);
		// A null groupIsPrivate is written as an explicit NULL, so the column's DEFAULT 0 does not
		// apply to it.
		values.put(DatabaseHandler.COLUMN_GROUP_IS_PRIVATE, groupIsPrivate);

		// When poster or quickAddItem is null, its column is left out of the values. Because
		// replace deletes and reinserts the whole row, that column becomes NULL rather than
		// keeping an earlier value.
		if (poster != null) {
			values.put(DatabaseHandler.COLUMN_POSTER, poster.userId);
		}

		if (quickAddItem != null) {
			values.put(DatabaseHandler.COLUMN_QUICK_ADD_ITEM_ID, quickAddItem.id);
		}

		// replace performs an INSERT OR REPLACE keyed on the id primary key.
		database.replace(DatabaseHandler.TABLE_CHAT_ACTIVITY, null, values);
	}
}
