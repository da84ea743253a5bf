/*
 * Stores and reads rows of the quick_add table in SQLite and maps them to and from
 * QuickAddItemItem objects. Writes go through upsertQuickAdd, which inserts a row and falls back
 * to an update by id; upsertItem and upsertItems wrap it in a transaction. Reads go through
 * queryItems, which fetches rows for a list of ids, keeps the caller's id order, and then fills
 * each item's owner and buyer with one batched lookup in UserDataSource. queryInChunks and
 * mapItemsById split long id lists and key the results by id.
 */
package com.fensalix.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fensalix.app.pojos.QuickAddItemItem;
import com.fensalix.app.pojos.UserItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class QuickAddDataSource {
	/**
	 * Kept so that queryItems can open a UserDataSource for the user lookup.
	 */
	public final Context context;
	/**
	 * Writable handle from the shared DatabaseHandler instance, used by every instance method
	 * here.
	 */
	public final SQLiteDatabase database;

	public QuickAddDataSource(Context context) {
		this.context = context;
		DatabaseHandler databaseHandler = DatabaseHandler.getInstance(context);
		database = databaseHandler.getWritableDatabase();
	}

	/**
	 * Requires a non-null createdAt, since its getTime() is called without a check. Each optional
	 * column (sort_date, like_created_at, add_updated_at, shop_user, item_type) is only put when
	 * its value is non-null. A skipped column keeps its stored value on update and gets the column
	 * default on insert.
	 */
	public static void upsertQuickAdd(SQLiteDatabase database,
			String id,
			Date createdAt,
			Date sortDate,
			float price,
			float oldPrice,
			String name,
			String shopDisplayName,
			String shopId,
			String imageNoBorderUrl,
			String imageSingleItemViewUrl,
			String imageIphone,
			String layerKey,
			boolean added,
			boolean liked,
			boolean flagged,
			int orgWidth,
			int orgHeight,
			int width,
			int height,
			int marginX,
			int marginY,
			boolean hideLayer3,
			String likeId,
			Date likeCreatedAt,
			String addBoughtId,
			List<String> labels,
			String typeId,
			String colorId,
			String displayNameDesigner,
			String designerId,
			String shippingCosts,
			String returnCosts,
			String typeDisplayName,
			String subTypeDisplayName,
			String currency,
			Date addBoughtUpdatedAt,
			boolean upsertAdd,
			boolean upsertLike,
			String ownerId,
			int socialLikeCnt,
			int socialCommentCnt,
			String description,
			int addCnt,
			UserItem buyer,
			String sizeInfo,
			String materialInfo,
			boolean onSale,
			String type,
			boolean available,
			String itemId) {

		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("created_at", createdAt.getTime());
		if (sortDate != null) values.put("sort_date", sortDate.getTime());
		values.put("price", price);
		values.put("old_price", oldPrice);
		values.put("quick_add_name", name);
		values.put("shop_display_name", shopDisplayName);
		values.put("shop_id", shopId);
		values.put("image_url", imageNoBorderUrl);
		values.put("image_single_item_view_url", imageSingleItemViewUrl);
		values.put("image_iphone", imageIphone);
		values.put("layer_key", layerKey);
		values.put("org_width", orgWidth);
		values.put("org_height", orgHeight);
		values.put("width", width);
		values.put("height", height);
		values.put("margin_x", marginX);
		values.put("margin_y", marginY);
		values.put("hide_layer_3", hideLayer3);
		values.put("item_id", itemId);

		// Only update liked and flagged property when requested
		if (upsertLike) {
			// The flagged value is stored in the owned column, and cursorToItem reads it back into
			// flagged.
			values.put("liked", liked);
			values.put("owned", flagged);
			values.put("like_id", likeId);
			if (likeCreatedAt != null)values.put("like_created_at", likeCreatedAt.getTime());
		}

		// With upsertAdd false, the added, add_id and add_updated_at columns are not part of the
		// values, so the update leaves an existing row's add state as it was.
		if (upsertAdd) {
			values.put("added", added);
			values.put("add_id", addBoughtId);
			if (addBoughtUpdatedAt != null) values.put("add_updated_at", addBoughtUpdatedAt.getTime());
		}

		values.put("social_comment_count", socialCommentCnt);
		values.put("social_like_count", socialLikeCnt);
		// Labels are stored as one pipe-separated string; cursorToItem splits them back with
		// DatabaseHandler.splitPipeSeparated.
		values.put("extra_urls", DatabaseHandler.joinPipeSeparated(labels));
		values.put("type_id", typeId);
		values.put("color_id", colorId);
		values.put("display_name_designer", displayNameDesigner);
		// The designerId value goes into the product_url column, and cursorToItem reads that
		// column back into designerId.
		values.put("product_url", designerId);
		values.put("shipping_costs", shippingCosts);
		values.put("return_costs", returnCosts);
		values.put("display_name_type", typeDisplayName);
		values.put("display_name_subtype", subTypeDisplayName);
		values.put("currency", currency);
		values.put("owner", ownerId);
		values.put("description", description);
		values.put("add_count", addCnt);
		// The buyer's userId goes into shop_user; cursorToItem reads it into likeUserId, and
		// queryItems later resolves that id into item.buyer.
		if(buyer != null) values.put("shop_user", buyer.userId);
		values.put("branch_title", sizeInfo);
		values.put("branch_description", materialInfo);
		values.put("is_trackable", onSale);
		values.put("is_available", available);
		if (type != null)values.put("item_type", type);

		// With CONFLICT_IGNORE, an insert that hits an existing row returns -1 instead of
		// throwing. The update by id then overwrites only the columns present in values. An insert
		// that fails for another reason also returns -1 and leads to the same update.
		long result = database.insertWithOnConflict("quick_add", null, values, SQLiteDatabase.CONFLICT_IGNORE);
		if (result == -1) {
			database.update("quick_add", values, "id=?", new String[]{id});
		}
	}

	/**
	 * Reads the cursor's current row by column name; getColumnIndexOrThrow throws
	 * IllegalArgumentException if the query did not select a column. The owner and buyer fields
	 * are not set here and stay unresolved until queryItems fills them.
	 */
	public static QuickAddItemItem cursorToItem(Cursor cursor) {
		QuickAddItemItem item = new QuickAddItemItem();
		item.id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
		item.note = cursor.getString(cursor.getColumnIndexOrThrow("item_id"));
		item.createdAt = new Date(cursor.getLong(cursor
				.getColumnIndexOrThrow("created_at")));
		// A NULL column reads as 0 through getLong. A stored 0 or a NULL therefore becomes a null
		// sortDate, and the same rule applies to like_created_at and add_updated_at. created_at
		// has no such check, so a 0 there becomes the epoch date.
		long sortDateVal = cursor.getLong(cursor.getColumnIndexOrThrow("sort_date"));

		item.sortDate = (sortDateVal == 0) ? null : new Date(sortDateVal);
		item.price = cursor.getFloat(cursor.getColumnIndexOrThrow("price"));
		item.oldPrice = cursor.getFloat(cursor
				.getColumnIndexOrThrow("old_price"));
		item.name = cursor.getString(cursor
				.getColumnIndexOrThrow("quick_add_name"));
		item.shopDisplayName = cursor.getString(cursor
				.getColumnIndexOrThrow("shop_display_name"));
		item.shopId = cursor.getString(cursor.getColumnIndexOrThrow("shop_id"));
		item.imageNoBorderUrl = cursor.getString(cursor
				.getColumnIndexOrThrow("image_url"));
		item.imageSingleItemViewUrl = cursor.getString(cursor
				.getColumnIndexOrThrow("image_single_item_view_url"));
		item.imageIphone = cursor.getString(cursor
				.getColumnIndexOrThrow("image_iphone"));
		item.layerKey = cursor.getString(cursor
				.getColumnIndexOrThrow("layer_key"));
		// Booleans are read as integers; any value above 0 counts as true, and 0 or NULL counts as
		// false.
		item.added = cursor.getInt(cursor.getColumnIndexOrThrow("added")) > 0;
		item.liked = cursor.getInt(cursor.getColumnIndexOrThrow("liked")) > 0;
		item.flagged = cursor.getInt(cursor.getColumnIndexOrThrow("owned")) > 0;
		item.orgWidth = cursor
				.getInt(cursor.getColumnIndexOrThrow("org_width"));
		item.orgHeight = cursor.getInt(cursor
				.getColumnIndexOrThrow("org_height"));
		item.width = cursor.getInt(cursor.getColumnIndexOrThrow("width"));
		item.height = cursor.getInt(cursor.getColumnIndexOrThrow("height"));
		item.marginX = cursor.getInt(cursor.getColumnIndexOrThrow("margin_x"));
		item.marginY = cursor.getInt(cursor.getColumnIndexOrThrow("margin_y"));
		item.hideLayer3 = cursor.getInt(cursor
				.getColumnIndexOrThrow("hide_layer_3")) > 0;

		item.likeId = cursor.getString(cursor.getColumnIndexOrThrow("like_id"));
		long likeCreatedAtVal = cursor.getLong(cursor.getColumnIndexOrThrow("like_created_at"));
		item.likeCreatedAt = likeCreatedAtVal == 0 ? null : new Date(likeCreatedAtVal);

		item.addBoughtId = cursor
				.getString(cursor.getColumnIndexOrThrow("add_id"));
		item.labels = DatabaseHandler.splitPipeSeparated(cursor.getString(cursor
				.getColumnIndexOrThrow("extra_urls")));
		item.typeId = cursor.getString(cursor.getColumnIndexOrThrow("type_id"));
		item.colorId = cursor
				.getString(cursor.getColumnIndexOrThrow("color_id"));
		item.displayNameDesigner = cursor.getString(cursor
				.getColumnIndexOrThrow("display_name_designer"));
		item.designerId = cursor.getString(cursor
				.getColumnIndexOrThrow("product_url"));
		item.shippingCosts = cursor.getString(cursor
				.getColumnIndexOrThrow("shipping_costs"));
		item.returnCosts = cursor.getString(cursor
				.getColumnIndexOrThrow("return_costs"));
		item.typeDisplayName = cursor.getString(cursor
				.getColumnIndexOrThrow("display_name_type"));
		item.subTypeDisplayName = cursor.getString(cursor
				.getColumnIndexOrThrow("display_name_subtype"));
		item.currency = cursor.getString(cursor
				.getColumnIndexOrThrow("currency"));
		long addBoughtUpdatedAtVal = cursor.getLong(cursor.getColumnIndexOrThrow("add_updated_at"));
		item.addBoughtUpdatedAt = addBoughtUpdatedAtVal == 0 ? null : new Date(addBoughtUpdatedAtVal);
		item.ownerId = cursor.getString(cursor
				.getColumnIndexOrThrow("owner"));
		item.socialCommentCnt = cursor.getInt(cursor
				.getColumnIndexOrThrow("social_comment_count"));
		item.socialLikeCnt = cursor.getInt(cursor
				.getColumnIndexOrThrow("social_like_count"));
		item.description = cursor.getString(cursor
				.getColumnIndexOrThrow("description"));
		item.addCnt = cursor.getInt(cursor.getColumnIndexOrThrow("add_count"));
		item.likeUserId = cursor.getString(cursor.getColumnIndexOrThrow("shop_user"));
		item.sizeInfo = cursor.getString(cursor.getColumnIndexOrThrow("branch_title"));
		item.materialInfo = cursor.getString(cursor.getColumnIndexOrThrow("branch_description"));
		item.onSale = cursor.getInt(cursor.getColumnIndexOrThrow("is_trackable")) > 0;
		// The is_available column maps to visible, which upsertItem and upsertItems pass back as
		// the available argument.
		item.visible = cursor.getInt(cursor.getColumnIndexOrThrow("is_available")) > 0;
		item.type = cursor.getString(cursor.getColumnIndexOrThrow("item_type"));

		return item;
	}

	/**
	 * Runs one upsert in its own transaction. Only the two flags decide whether the add and like
	 * columns are written.
	 */
	public final void upsertItem(QuickAddItemItem item,
							boolean doAddUpsert,
							boolean doLikeUpsert) {
		database.beginTransaction();
		try {

		upsertQuickAdd(database,
				item.id,
				item.createdAt,
				item.sortDate,
				item.price,
				item.oldPrice,
				item.name,
				item.shopDisplayName,
				item.shopId,
				item.imageNoBorderUrl,
				item.imageSingleItemViewUrl,
				item.imageIphone,
				item.layerKey,
				item.added,
				item.liked,
				item.flagged,
				item.orgWidth,
				item.orgHeight,
				item.width,
				item.height,
				item.marginX,
				item.marginY,
				item.hideLayer3,
				item.likeId,
				item.likeCreatedAt,
				item.addBoughtId,
				item.labels,
				item.typeId,
				item.colorId,
				item.displayNameDesigner,
				item.designerId,
				item.shippingCosts,
				item.returnCosts,
				item.typeDisplayName,
				item.subTypeDisplayName,
				item.currency,
				item.addBoughtUpdatedAt,
				doAddUpsert,
				doLikeUpsert,
				item.ownerId,
				item.socialLikeCnt,
				item.socialCommentCnt,
				item.description,
				item.addCnt,
				item.buyer,
				item.sizeInfo,
				item.materialInfo,
				item.onSale,
				item.type,
				item.visible,
				item.note);

		// Marks success only after upsertQuickAdd returns. If it throws, endTransaction in the
		// finally block rolls the write back.
		database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * Wraps the whole list in one transaction, so an exception on any item rolls back every item
	 * written before it. This also avoids a separate commit for each row.
	 */
	public final void upsertItems(List<QuickAddItemItem> items,
							 boolean doAddUpsert,
							 boolean doLikeUpsert) {
		database.beginTransaction();
		try {

		for(QuickAddItemItem item : items) {
			upsertQuickAdd(database,
					item.id,
					item.createdAt,
					item.sortDate,
					item.price,
					item.oldPrice,
					item.name,
					item.shopDisplayName,
					item.shopId,
					item.imageNoBorderUrl,
					item.imageSingleItemViewUrl,
					item.imageIphone,
					item.layerKey,
					item.added,
					item.liked,
					item.flagged,
					item.orgWidth,
					item.orgHeight,
					item.width,
					item.height,
					item.marginX,
					item.marginY,
					item.hideLayer3,
					item.likeId,
					item.likeCreatedAt,
					item.addBoughtId,
					item.labels,
					item.typeId,
					item.colorId,
					item.displayNameDesigner,
					item.designerId,
					item.shippingCosts,
					item.returnCosts,
					item.typeDisplayName,
					item.subTypeDisplayName,
					item.currency,
					item.addBoughtUpdatedAt,
					doAddUpsert,
					doLikeUpsert,
					item.ownerId,
					item.socialLikeCnt,
					item.socialCommentCnt,
					item.description,
					item.addCnt,
					item.buyer,
					item.sizeInfo,
					item.materialInfo,
					item.onSale,
					item.type,
					item.visible,
					item.note);
		}

		database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * Each queryItems call binds one SQL parameter per id, so long lists are split into slices of
	 * at most 500 ids. For example, 1201 ids become slices 0 to 500, 500 to 1000 and 1000 to 1201,
	 * of sizes 500, 500 and 201. The results are joined in that order, so the output follows the
	 * input order, including null slots for ids with no row.
	 */
	public final ArrayList<QuickAddItemItem> queryInChunks(ArrayList<String> ids) {
		if (ids.size() <= 500) {
			return queryItems(ids);
		}

		ids.size();
		ArrayList<List<String>> idChunks = new ArrayList<List<String>>();

		for (int i = 0; i < ids.size(); i += 500) {
			int end = Math.min(ids.size(), i + 500);
			Math.min(ids.size(), i + 500);
			// The sublist is copied into a new ArrayList, so each chunk does not depend on the ids
			// list as a view.
			idChunks.add(new ArrayList<String>(ids.subList(i, end)));
		}

		ArrayList<QuickAddItemItem> quickAddList = new ArrayList<QuickAddItemItem>();
		for (List<String> list : idChunks) {
			list.size();
			quickAddList.addAll(queryItems(list));
		}

		return quickAddList;
	}

	/**
	 * Null slots for ids with no row are dropped. A duplicated id ends up as a single key.
	 */
	public final HashMap<String, QuickAddItemItem> mapItemsById(ArrayList<String> ids) {
		HashMap<String, QuickAddItemItem> quickAddMap = new HashMap<String, QuickAddItemItem>();
		for (QuickAddItemItem item : queryInChunks(ids)) {
			if (item != null) {
				quickAddMap.put(item.id, item);
			}
		}
		return quickAddMap;
	}

	/**
	 * Null ids are removed first, so the result has one slot per non-null input id, in input
	 * order. An id with no matching row leaves its slot null.
	 */
	public final ArrayList<QuickAddItemItem> queryItems(List<String> ids) {
		ArrayList<String> cleanedIds = new ArrayList<String>();
		for (String id : ids) {
			if (id != null) {
				cleanedIds.add(id);
			}
		}

		// Builds one placeholder per id, giving "?, ?, ?" for three ids. The ids are then bound as
		// arguments and never concatenated into the SQL.
		StringBuilder sqlPlaceholders = new StringBuilder();
		for (int i = 0; i < cleanedIds.size(); i++) {
			if (sqlPlaceholders.length() > 0) {
				sqlPlaceholders.append(", ");

			}
			sqlPlaceholders.append("?");
		}
		String sql = "SELECT * FROM quick_add WHERE quick_add.id IN("
				+ sqlPlaceholders.toString() + ")";

		Cursor cursor = database.rawQuery(sql,
				cleanedIds.toArray(new String[cleanedIds.size()]));
		ArrayList<QuickAddItemItem> quickAddList = new ArrayList<QuickAddItemItem>();
		ArrayList<String> userIds = new ArrayList<>();
		// Pre-fills the list with nulls so that rows, which come back in any order, can be placed
		// at their id's position with set.
		for (int i = 0; i < cleanedIds.size(); i++) {
			quickAddList.add(null);
		}

		if (cursor.moveToFirst()) {
			do {
				QuickAddItemItem item = cursorToItem(cursor);
				// indexOf returns the first match, so if an id appears twice in the input, only
				// its first slot is filled and the later one stays null.
				quickAddList.set(cleanedIds.indexOf(item.id), item);
				// Collects distinct owner and liking-user ids across all rows, so that users are
				// loaded in one call instead of once per item.
				if (item.ownerId != null && !userIds.contains(item.ownerId))
					userIds.add(item.ownerId);
				if (item.likeUserId != null && !userIds.contains(item.likeUserId)) {
					userIds.add(item.likeUserId);
				}
			} while (cursor.moveToNext());
		}

		// The cursor is closed before the user lookup, so only one cursor is open at a time.
		cursor.close();

		UserDataSource dataSource = new UserDataSource(context);
		HashMap<String, UserItem> users = dataSource.getUsersMapById(userIds);

		for (QuickAddItemItem item : quickAddList) {
			// If a user id has no entry in the returned map, get returns null and the owner or
			// buyer stays null.
			if(item != null && item.ownerId != null) item.owner = users.get(item.ownerId);
			if(item != null && item.likeUserId != null) item.buyer = users.get(item.likeUserId);
		}

		return quickAddList;

	}

}
