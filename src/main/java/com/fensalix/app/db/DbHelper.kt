/*
 * Reads and writes the app's local SQLite cache through static methods: most open a data source
 * for one table, run a query, update or transactional write, and return model objects. Read
 * methods first map rows, then gather the user and quick-add ids those rows refer to into lists
 * without duplicates and resolve each kind with one batch lookup, attaching the results to the
 * models. Write methods for chat activities and quick-add items store the main rows first, then
 * the users and quick-add items they carry. Suspend methods move their work to Dispatchers.IO,
 * while the rest run on the caller's thread.
 */
package com.fensalix.app.db

import android.database.sqlite.SQLiteException
import android.content.ContentValues
import com.fensalix.app.App
import com.fensalix.app.challenges.models.Challenge
import com.fensalix.app.challenges.models.ChallengeStatus
import com.fensalix.app.challenges.models.ChallengeWinner
import com.fensalix.app.challenges.models.ChallengeWinners
import com.fensalix.app.exceptions.CrashlyticsException
import com.fensalix.app.pojos.ChatActivityItem
import com.fensalix.app.pojos.ChatConnectionItem
import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.pojos.FeedItemItem
import com.fensalix.app.pojos.FeedItemOutfit
import com.fensalix.app.pojos.FeedItemUserChallenge
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.utils.CrashUtils
import com.fensalix.app.utils.PrefUtils
import com.fensalix.app.utils.TransformUtils
import com.parse.ParseUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

object DbHelper {

    /**
     * Clean up the database storage. SQLite doesn't free up space after rows are deleted, therefore
     * we have to vacuum.
     */
    @Suppress("TooGenericExceptionCaught")
    @JvmStatic
    fun vacuumDatabase() {
        // Tables are dropped before VACUUM so the space their rows held is released when the file
        // is rebuilt, and createTables runs afterwards so later queries find the tables again.
        val db = DatabaseHandler.getInstance(App.getApp()).writableDatabase
        DatabaseHandler.dropTables(db, false)
        // Vacuum it up!
        try {
            // A failed VACUUM is only logged; execution still reaches createTables, so the tables
            // are recreated whether or not the vacuum worked.
            db.execSQL("VACUUM")
        } catch (e: SQLiteException) {
            CrashUtils.logException(CrashlyticsException("Exception while vacuuming: ${e.message}"))
        }
        DatabaseHandler.createTables(db, false)
    }

    /**
     * Sets status on the chat_activity rows whose id matches; an unknown id updates nothing and
     * raises no error.
     */
    @JvmStatic
    fun updateChatActivityStatus(status: Int, chatActivityId: String) {
        val dataSource = ChatActivityDataSource(App.getApp())
        val values = ContentValues()
        values.put("status", status)
        dataSource.database.update("chat_activity", values, "id=?", arrayOf(chatActivityId))
    }

    /**
     * Returns one page of up to 32 activities of a connection, newest first. With
     * lowerBoundCreatedAt null the newest rows are read; passing the createdAt of the oldest item
     * already shown returns the next rows strictly older than it, since the bound uses
     * created_at<?. Example: for a connection with 70 rows, three calls that each pass the
     * previous page's last createdAt yield 32, 32 and 6 items.
     */
    @JvmStatic
    fun getChatActivity(chatConnectionId: String, lowerBoundCreatedAt: Date?): ArrayList<ChatActivityItem> {
        val context = App.getApp()
        val dataSource = ChatActivityDataSource(context)
        val selectionArgs: Array<String>
        val selection: String
        if (lowerBoundCreatedAt != null) {
            // The bound is passed as epoch milliseconds, the same unit that getLong turns back
            // into a Date when created_at is read below.
            selectionArgs = arrayOf(chatConnectionId, lowerBoundCreatedAt.time.toString())
            selection = "chat_connection_id=? AND created_at<?"
        } else {
            selectionArgs = arrayOf(chatConnectionId)
            selection = "chat_connection_id=?"
        }
        val cursor = dataSource.database.query(
            "chat_activity", null, selection, selectionArgs, null, null, "created_at DESC", 32.toString()
        )
        val chatActivities = ArrayList<ChatActivityItem>()
        val userIds = ArrayList<String>()
        val quickAddItemIds = ArrayList<String>()
        // Each row maps to a ChatActivityItem by column name; getColumnIndexOrThrow throws if a
        // column is missing. group_is_private is read as an integer, and any value above zero
        // counts as true.
        if (cursor.moveToFirst()) {
            do {
                val item = ChatActivityItem()
                item.id = cursor.getString(cursor.getColumnIndexOrThrow("id"))
                item.createdAt = Date(cursor.getLong(cursor.getColumnIndexOrThrow("created_at")))
                item.type = cursor.getString(cursor.getColumnIndexOrThrow("type"))
                item.chatConnectionId = cursor.getString(cursor.getColumnIndexOrThrow("chat_connection_id"))
                item.message = cursor.getString(cursor.getColumnIndexOrThrow("message"))
                item.userItemId = cursor.getString(cursor.getColumnIndexOrThrow("user_item_id"))
                item.imageUrl = cursor.getString(cursor.getColumnIndexOrThrow("image_url"))
                item.status = cursor.getInt(cursor.getColumnIndexOrThrow("status"))
                item.quickAddItemId = cursor.getString(cursor.getColumnIndexOrThrow("quick_add_item_id"))
                item.layer1Id = cursor.getString(cursor.getColumnIndexOrThrow("layer_1_id"))
                item.layer2Id = cursor.getString(cursor.getColumnIndexOrThrow("layer_2_id"))
                item.layer3Id = cursor.getString(cursor.getColumnIndexOrThrow("layer_3_id"))
                item.layer4Id = cursor.getString(cursor.getColumnIndexOrThrow("layer_4_id"))
                item.layer5Id = cursor.getString(cursor.getColumnIndexOrThrow("layer_5_id"))
                item.reactionType = cursor.getString(cursor.getColumnIndexOrThrow("reaction_type"))
                item.publicCombinationId = cursor.getString(cursor.getColumnIndexOrThrow("public_combination_id"))
                item.activityCombinationId = cursor.getString(cursor.getColumnIndexOrThrow("activity_combination_id"))
                item.posterId = cursor.getString(cursor.getColumnIndexOrThrow("poster"))
                item.content = cursor.getString(cursor.getColumnIndexOrThrow("content"))
                item.challengeName = cursor.getString(cursor.getColumnIndexOrThrow("challenge_name"))
                item.groupMemberCount = cursor.getString(cursor.getColumnIndexOrThrow("group_member_count"))
                item.groupIsPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("group_is_private")) > 0
                chatActivities.add(item)
                // Referenced user ids, from both user_item_id and poster, go into one list and
                // quick-add ids into another, each without duplicates, so the lookups below run
                // once per distinct id rather than once per row.
                item.userItemId?.let {
                    if (!userIds.contains(it)) {
                        userIds.add(it)
                    }
                }
                item.posterId?.let {
                    if (!userIds.contains(it)) {
                        userIds.add(it)
                    }
                }
                item.quickAddItemId?.let {
                    if (!quickAddItemIds.contains(it)) {
                        quickAddItemIds.add(it)
                    }
                }
            } while (cursor.moveToNext())
        }
        cursor.close()
        // One batch lookup runs per kind after all rows are read; an id absent from the returned
        // map leaves the item's user, poster or quickAddItem null rather than failing.
        val users = UserDataSource(context).getUsersMapById(userIds)
        val quickAddItems = QuickAddDataSource(context).mapItemsById(quickAddItemIds)
        for (item in chatActivities) {
            item.userItemId?.let { item.user = users[it] }
            item.posterId?.let { item.poster = users[it] }
            item.quickAddItemId?.let { item.quickAddItem = quickAddItems[it] }
        }
        cursor.close()
        return chatActivities
    }

    /**
     * Writes all activities in one transaction. If any replaceChatActivity call throws,
     * endTransaction runs without setTransactionSuccessful, so no row is kept, and the exception
     * leaves before any user or quick-add item is saved.
     */
    @JvmStatic
    fun saveChatActivities(list: List<ChatActivityItem>) {
        val dataSource = ChatActivityDataSource(App.getApp())
        dataSource.database.beginTransaction()
        try {
            list.forEach { ChatActivityDataSource.replaceChatActivity(dataSource.database, it) }
            dataSource.database.setTransactionSuccessful()
        } finally {
            dataSource.database.endTransaction()
        }
        // After the activity rows, the attached users (user and poster) and quick-add items are
        // collected without duplicates, compared by equality, and saved in separate batches.
        // Quick-add items go first, and saveQuickAddItems also saves their owners and buyers.
        val userItems = mutableListOf<UserItem?>()
        val quickAddItems = mutableListOf<QuickAddItemItem>()

        list.forEach { chatActivityItem ->
            if (!userItems.contains(chatActivityItem.user)) {
                userItems.add(chatActivityItem.user)
            }

            chatActivityItem.poster?.let {
                if (!userItems.contains(it)) {
                    userItems.add(it)
                }
            }

            chatActivityItem.quickAddItem?.let {
                if (!quickAddItems.contains(it)) {
                    quickAddItems.add(it)
                }
            }
        }
        saveQuickAddItems(quickAddItems)
        saveUsers(userItems)
    }

    /**
     * Single-item form: the row commits in its own transaction, then its user is passed to
     * saveUser, which skips null, and its quick-add item is saved with both flags false.
     */
    @JvmStatic
    fun saveChatActivity(item: ChatActivityItem) {
        val dataSource = ChatActivityDataSource(App.getApp())
        dataSource.database.beginTransaction()
        try {
            ChatActivityDataSource.replaceChatActivity(dataSource.database, item)
            dataSource.database.setTransactionSuccessful()
        } finally {
            dataSource.database.endTransaction()
        }
        saveUser(item.user)
        item.quickAddItem?.let { saveQuickAddItem(it, false, false) }
    }

    /**
     * Reads the chat_connection rows with this id through readChatConnections and returns the
     * first mapped item; no match gives null.
     */
    @JvmStatic
    fun getChatConnection(chatConnectionId: String): ChatConnectionItem? {
        val dataSource = ChatConnectionDataSource(App.getApp())
        val cursor = dataSource.database.query(
            "chat_connection", null, "id=?", arrayOf(chatConnectionId), null, null, null
        )
        if (cursor.moveToFirst()) {
            val items = dataSource.readChatConnections(cursor)
            cursor.close()
            return items[0] as ChatConnectionItem?
        }
        cursor.close()
        return null
    }

    /**
     * Looks only at rows with deleted=0, so connections flagged by deleteChatConnection are not
     * returned; if several rows match, the first mapped one is returned.
     */
    @JvmStatic
    fun getChatConnectionByUser(userId: String): ChatConnectionItem? {
        val dataSource = ChatConnectionDataSource(App.getApp())
        val cursor = dataSource.database.query(
            "chat_connection", null, "user_item_id=? AND deleted=?", arrayOf(userId, "0"), null, null, null
        )
        if (cursor.moveToFirst()) {
            val items = dataSource.readChatConnections(cursor)
            cursor.close()
            return items[0] as ChatConnectionItem?
        }
        cursor.close()
        return null
    }

    /**
     * Flags the row instead of removing it: the Boolean true is bound as 1, so the deleted=0
     * filter in getChatConnectionByUser skips this connection afterwards.
     */
    @JvmStatic
    fun deleteChatConnection(id: String) {
        val dataSource = ChatConnectionDataSource(App.getApp())
        val values = ContentValues()
        values.put("deleted", true)
        dataSource.database.update("chat_connection", values, "id=?", arrayOf(id))
    }

    /**
     * Writes the connection in its own transaction, committed only if replaceChatConnection
     * returns without throwing.
     */
    @JvmStatic
    fun saveChatConnection(item: ChatConnectionItem) {
        val dataSource = ChatConnectionDataSource(App.getApp())
        dataSource.database.beginTransaction()
        try {
            ChatConnectionDataSource.replaceChatConnection(dataSource.database, item)
            dataSource.database.setTransactionSuccessful()
        } finally {
            dataSource.database.endTransaction()
        }
    }

    /**
     * Returns true when at least one row with this id was updated and false when none matched, so
     * callers can tell that the connection is not cached. A null lastActiveAt leaves updated_at as
     * it was; otherwise it is written as epoch milliseconds.
     */
    @JvmStatic
    fun updateChatConnectionUnreadCount(id: String, lastActiveAt: Date?, unreadCount: Int): Boolean {
        val dataSource = ChatConnectionDataSource(App.getApp())
        val values = ContentValues()
        values.put("unread_count", unreadCount)
        if (lastActiveAt != null) {
            values.put("updated_at", lastActiveAt.time)
        }
        return dataSource.database.update("chat_connection", values, "id=?", arrayOf(id)) != 0
    }

    /**
     * A null item is ignored; otherwise the item is saved in a transaction of its own.
     */
    @JvmStatic
    fun saveFeedItem(item: FeedItem?) {
        if (item != null) {
            val dataSource = FeedDataSource(App.getApp())
            dataSource.database.beginTransaction()
            try {
                FeedDataSource.saveFeedItem(dataSource.database, item)
                dataSource.database.setTransactionSuccessful()
            } finally {
                dataSource.database.endTransaction()
            }
        }
    }

    /**
     * A null list becomes empty, in which case the transaction commits no rows. All items share
     * one transaction, so an exception from any saveFeedItem call discards the whole batch. The
     * list is copied before iterating.
     */
    @JvmStatic
    fun saveFeedItems(list: List<FeedItem>?) {
        val dataSource = FeedDataSource(App.getApp())
        val items = ArrayList(list.orEmpty())
        dataSource.database.beginTransaction()
        try {
            items.forEach { FeedDataSource.saveFeedItem(dataSource.database, it) }
            dataSource.database.setTransactionSuccessful()
        } finally {
            dataSource.database.endTransaction()
        }
    }

    /**
     * Updates every feed row sharing the original activity id, so all rows for that activity show
     * the same like state. A null likeId writes NULL to like_id.
     */
    @JvmStatic
    fun updateFeedLike(likeCount: Int, originalActivityId: String, likeId: String?, liked: Boolean) {
        val dataSource = FeedDataSource(App.getApp())
        val values = ContentValues()
        values.put("liked", liked)
        values.put("like_id", likeId)
        values.put("like_count", likeCount)
        dataSource.database.update("feed", values, "org_ac_id=?", arrayOf(originalActivityId))
    }

    /**
     * Same write as updateFeedLike, but rows are matched by quick_add_item_id, so all feed rows
     * for one quick-add item get the same like values.
     */
    @JvmStatic
    fun updateFeedLikeByQuickAddItem(likeCount: Int, quickAddItemId: String, likeId: String?, liked: Boolean) {
        val dataSource = FeedDataSource(App.getApp())
        val values = ContentValues()
        values.put("liked", liked)
        values.put("like_id", likeId)
        values.put("like_count", likeCount)
        dataSource.database.update("feed", values, "quick_add_item_id=?", arrayOf(quickAddItemId))
    }

    /**
     * Reads one feed row, then fills in its related users and quick-add item from their own
     * tables. The poster, an item's owner and quick-add item, and a user challenge's owner are
     * resolved.
     */
    @JvmStatic
    fun getFeedItem(id: String): FeedItem? {
        val context = App.getApp()
        val dataSource = FeedDataSource(context)
        val cursor = dataSource.database.query("feed", null, "id=?", arrayOf(id), null, null, null)
        if (cursor.moveToFirst()) {
            val item = FeedDataSource.readFeedItem(cursor)
            // readFeedItem can return null for a row it cannot map, and that is treated as not
            // found.
            if (item == null) {
                cursor.close()
                return null
            }
            val userIds = ArrayList<String>()
            val quickAddItemIds = ArrayList<String>()
            val isItemFeedItem = item is FeedItemItem
            // readFeedItem fills the ids: posterId, an item's addedById (its owner) and
            // quickAddItemId, and a user challenge's userId (its owner).
            if (item is FeedItemItem) {
                val quickAddItemId = item.quickAddItemId
                if (quickAddItemId != null && !quickAddItemIds.contains(quickAddItemId)) {
                    quickAddItemIds.add(quickAddItemId)
                }
                val itemOwnerId = item.addedById
                if (itemOwnerId != null && !userIds.contains(itemOwnerId)) {
                    userIds.add(itemOwnerId)
                }
            }
            item.posterId?.let { userIds.add(it) }
            if (item is FeedItemUserChallenge) {
                item.userId?.let { userIds.add(it) }
            }
            cursor.close()
            // Both lookups run after the cursor is closed; an id with no cached row leaves the
            // matching field null.
            val users = UserDataSource(context).getUsersMapById(userIds)
            val quickAddItems = QuickAddDataSource(context).mapItemsById(quickAddItemIds)
            // Example: for a FeedItemItem posted by A and owned by B, when both are cached, user
            // becomes A and user3 becomes B. A FeedItemUserChallenge with userId C sets user4 to
            // C.
            item.user = users[item.posterId]
            if (isItemFeedItem) {
                val feedItemItem = item as FeedItemItem
                feedItemItem.addedById?.let { feedItemItem.user3 = users[it] }
                feedItemItem.quickAddItemId?.let { feedItemItem.quickAddItem = quickAddItems[it] }
            }
            if (item is FeedItemUserChallenge) {
                item.userId?.let { item.user4 = users[it] }
            }
            return item
        }
        cursor.close()
        return null
    }

    /**
     * Loads feed items for up to 500 ids in one call. Longer lists are split into consecutive
     * chunks of at most 500, and the results are appended in chunk order. Example: 1203 ids give
     * chunks of 500, 500 and 203. A null list is treated as empty.
     */
    @JvmStatic
    fun getFeedItemsWithinLimit(activityIds: ArrayList<String>?): ArrayList<FeedItem> {
        val feedDataSource = FeedDataSource(App.getApp())
        val ids = ArrayList(activityIds.orEmpty())
        if (ids.size <= 500) {
            return feedDataSource.loadFeedItems(ids)
        }
        // Query the ids in chunks of at most 500
        val partitionedIdsList = ArrayList<ArrayList<String>>()
        var start = 0
        while (start < ids.size) {
            val end = minOf(start + 500, ids.size)
            // Each chunk is copied out of subList, so it no longer depends on ids.
            partitionedIdsList.add(ArrayList(ids.subList(start, end)))
            start = end
        }
        val feedItems = ArrayList<FeedItem>()

        partitionedIdsList.forEach { idList ->
            feedItems.addAll(feedDataSource.loadFeedItems(idList))
        }
        return feedItems
    }

    /**
     * Null ids become an empty list before queryInChunks splits the query.
     */
    @JvmStatic
    fun getQuickAddItems(ids: ArrayList<String>?): ArrayList<QuickAddItemItem> {
        return QuickAddDataSource(App.getApp()).queryInChunks(ArrayList(ids.orEmpty()))
    }

    @JvmStatic
    fun getQuickAddItemMap(ids: ArrayList<String>): HashMap<String, QuickAddItemItem> {
        return QuickAddDataSource(App.getApp()).mapItemsById(ArrayList(ids))
    }

    /**
     * Returns null when no quick_add row has this id.
     */
    @JvmStatic
    fun getQuickAddItem(quickAddItemId: String): QuickAddItemItem? {
        val context = App.getApp()
        val dataSource = QuickAddDataSource(context)
        val cursor = dataSource.database.query("quick_add", null, "id=?", arrayOf(quickAddItemId), null, null, null)
        if (cursor.moveToFirst()) {
            // Both owner and buyer are resolved in a single lookup. An id with no cached user
            // leaves its field null.
            val item = QuickAddDataSource.cursorToItem(cursor)
            cursor.close()
            val userIds = ArrayList<String>()
            item.ownerId?.let { userIds.add(it) }
            item.likeUserId?.let { userIds.add(it) }
            val users = UserDataSource(context).getUsersMapById(userIds)
            item.ownerId?.let { item.owner = users[it] }
            item.likeUserId?.let { item.buyer = users[it] }
            return item
        }
        cursor.close()
        return null
    }

    /**
     * Writes the like state of the matching quick-add rows. like_id is overwritten even with null,
     * while like_created_at changes only when a date is given.
     */
    @JvmStatic
    fun updateQuickAddLike(quickAddItemId: String, liked: Boolean, owned: Boolean, likeId: String?, likeCreatedAt: Date?) {
        val dataSource = QuickAddDataSource(App.getApp())
        val values = ContentValues()
        values.put("liked", liked)
        values.put("owned", owned)
        values.put("like_id", likeId)
        if (likeCreatedAt != null) {
            values.put("like_created_at", likeCreatedAt.time)
        }
        dataSource.database.update("quick_add", values, "id=?", arrayOf(quickAddItemId))
    }

    /**
     * Writes the add state. add_updated_at changes only when addUploadedAt is non-null.
     * getAddedQuickAddItems lists only rows with added=1 and add_updated_at above zero, ordered by
     * that column, so the values written here decide which items appear there and in what order.
     */
    @JvmStatic
    fun updateQuickAddAdded(quickAddItemId: String, added: Boolean, addId: String?, addUploadedAt: Date?, addCount: Int) {
        val dataSource = QuickAddDataSource(App.getApp())
        val values = ContentValues()
        values.put("added", added)
        values.put("add_id", addId)
        if (addUploadedAt != null) {
            values.put("add_updated_at", addUploadedAt.time)
        }
        values.put("add_count", addCount)
        dataSource.database.update("quick_add", values, "id=?", arrayOf(quickAddItemId))
    }

    @JvmStatic
    fun updateQuickAddSocialLikeCount(socialLikeCount: Int, quickAddItemId: String) {
        val dataSource = QuickAddDataSource(App.getApp())
        val values = ContentValues()
        values.put("social_like_count", socialLikeCount)
        dataSource.database.update("quick_add", values, "id=?", arrayOf(quickAddItemId))
    }

    /**
     * Lists items marked as added, newest add first, with add_id ascending breaking ties. Example:
     * layerKey "top" builds "layer_key=? AND add_updated_at>? AND added=?" with args ["top", "0",
     * "1"]; null builds "add_updated_at>? AND added=?" with ["0", "1"].
     */
    @JvmStatic
    fun getAddedQuickAddItems(layerKey: String?): ArrayList<QuickAddItemItem> {
        val dataSource = QuickAddDataSource(App.getApp())
        // Date(0L) makes the lower bound 0 epoch milliseconds, so rows without a positive add time
        // are excluded.
        val minUpdatedAt = Date(0L)
        val selectionArgs = ArrayList<String>()
        val layerSelection = if (layerKey != null) {
            selectionArgs.add(layerKey)
            "layer_key=?"
        } else {
            ""
        }
        val selection = (if (layerSelection.isNotEmpty()) "$layerSelection AND " else layerSelection) +
            "add_updated_at>? AND added=?"
        selectionArgs.add(minUpdatedAt.time.toString())
        selectionArgs.add("1")
        val cursor = dataSource.database.query(
            "quick_add", null, selection, selectionArgs.toTypedArray(), null, null, "add_updated_at DESC, add_id ASC"
        )
        val items = ArrayList<QuickAddItemItem>()
        val userIds = ArrayList<String>()
        if (cursor.moveToFirst()) {
            do {
                val item = QuickAddDataSource.cursorToItem(cursor)
                items.add(item)
                // Owner and buyer ids are gathered without duplicates so one batch lookup serves
                // every row; an id with no cached user leaves owner or buyer null.
                item.ownerId?.let {
                    if (!userIds.contains(it)) {
                        userIds.add(it)
                    }
                }
                item.likeUserId?.let {
                    if (!userIds.contains(it)) {
                        userIds.add(it)
                    }
                }
            } while (cursor.moveToNext())
        }
        val users = UserDataSource(dataSource.context).getUsersMapById(userIds)
        for (item in items) {
            item.ownerId?.let { item.owner = users[it] }
            item.likeUserId?.let { item.buyer = users[it] }
        }
        cursor.close()
        return items
    }

    /**
     * Upserts the item with the given flags, then saves its owner and buyer through
     * saveUsersOfQuickAddItem. Both flags default to false.
     */
    @JvmStatic
    fun saveQuickAddItem(addedQuickAddItem: QuickAddItemItem, isAddedFlag: Boolean = false, isOwnedFlag: Boolean = false) {
        // The item is written first, then its owner and buyer.
        QuickAddDataSource(App.getApp()).upsertItem(addedQuickAddItem, isAddedFlag, isOwnedFlag)
        saveUsersOfQuickAddItem(addedQuickAddItem)
    }

    /**
     * Same writes as saveQuickAddItem with both flags false, but moved to Dispatchers.IO,
     * suspending until done.
     */
    @JvmStatic
    suspend fun addQuickAddItemToCacheAsync(item: QuickAddItemItem) {
        withContext(Dispatchers.IO) {
            QuickAddDataSource(App.getApp()).upsertItem(item, false, false)
            saveUsersOfQuickAddItem(item)
        }
    }

    /**
     * Batch form: all items go to one upsertItems call, then the distinct owners and buyers of all
     * items are saved together.
     */
    @JvmStatic
    fun saveQuickAddItems(quickAddItems: List<QuickAddItemItem>, isAddedFlag: Boolean = false, isOwnedFlag: Boolean = false) {
        QuickAddDataSource(App.getApp()).upsertItems(quickAddItems, isAddedFlag, isOwnedFlag)
        saveUsersOfQuickAddItems(quickAddItems)
    }

    /**
     * Unlike saveQuickAddItems with its defaults, this passes true as the added flag; the work
     * runs on Dispatchers.IO.
     */
    @JvmStatic
    suspend fun addQuickAddItemsToCacheAsync(list: List<QuickAddItemItem>) {
        withContext(Dispatchers.IO) {
            QuickAddDataSource(App.getApp()).upsertItems(list, true, false)
            saveUsersOfQuickAddItems(list)
        }
    }

    /**
     * Null ids become an empty copy before the lookup.
     */
    @JvmStatic
    fun getUsers(userIds: ArrayList<String>?): ArrayList<UserItem> {
        return UserDataSource(App.getApp()).getUsersByIds(ArrayList(userIds.orEmpty()))
    }

    /**
     * The signed-in user is built from ParseUser.getCurrentUser() instead of being read from the
     * user table; other ids are read through UserDataSource. A null id returns null.
     */
    @JvmStatic
    fun getUser(userId: String?): UserItem? {
        if (userId == null) {
            return null
        }
        return if (userId == ParseUser.getCurrentUser().objectId) {
            TransformUtils.createUserItem(ParseUser.getCurrentUser())
        } else {
            UserDataSource(App.getApp()).getUser(userId)
        }
    }

    /**
     * Updates follow state and follower count on user rows with this id; a null followingId writes
     * NULL.
     */
    @JvmStatic
    fun updateUserFollowing(followerCount: Int, id: String, followingId: String?, following: Boolean) {
        val dataSource = UserDataSource(App.getApp())
        val values = ContentValues()
        values.put("following", following)
        values.put("following_id", followingId)
        values.put("follower_count", followerCount)
        dataSource.database.update("user", values, "id=?", arrayOf(id))
    }

    /**
     * Null users are skipped; otherwise the user is inserted with the flag false.
     */
    @JvmStatic
    fun saveUser(user: UserItem?) {
        if (user != null) {
            UserDataSource(App.getApp()).insertUser(user, false)
        }
    }

    /**
     * Copies the list and passes the flag through to insertUsers.
     */
    @JvmStatic
    fun saveUsers(users: ArrayList<UserItem>, flag: Boolean) {
        UserDataSource(App.getApp()).insertUsers(ArrayList(users), flag)
    }

    /**
     * Accepts a null list, treated as empty, and a list that may hold nulls. The entries are
     * copied and handed on unchanged with the flag false.
     */
    @JvmStatic
    fun saveUsers(users: List<UserItem?>?) {
        UserDataSource(App.getApp()).insertUsers(ArrayList(users.orEmpty()), false)
    }

    /**
     * owner and buyer are collected once each across all items, compared by equality, before
     * one batched save.
     */
    @JvmStatic
    fun saveUsersOfQuickAddItems(quickAddItems: List<QuickAddItemItem>) {
        val users: MutableList<UserItem> = mutableListOf()
        quickAddItems.forEach { quickAddItem ->
            quickAddItem.owner?.let { user ->
                if (!users.contains(user)) {
                    users.add(quickAddItem.owner!!)
                }
            }
            quickAddItem.buyer?.let { otherUser ->
                if (!users.contains(otherUser)) {
                    users.add(quickAddItem.buyer!!)
                }
            }
        }
        // A quick-add item without owner or buyer leaves the list empty, and saveUsers is still
        // called with it.
        saveUsers(users)
    }

    @JvmStatic
    fun saveUsersOfQuickAddItem(quickAddItem: QuickAddItemItem) {
        // The owner is added first, and the buyer is skipped if it equals the owner, so one item
        // never makes the same user be saved twice.
        val users: MutableList<UserItem> = mutableListOf()
        quickAddItem.owner?.let { user ->
            if (!users.contains(user)) {
                users.add(quickAddItem.owner!!)
            }
        }
        quickAddItem.buyer?.let { otherUser ->
            if (!users.contains(otherUser)) {
                users.add(quickAddItem.buyer!!)
            }
        }
        saveUsers(users)
    }

    /**
     * Hands the whole list to autoSave, then sets the has-auto-saved preference to whether the
     * list is non-empty, so an empty list clears the flag. The preference is written only after
     * autoSave returns.
     */
    @JvmStatic
    suspend fun autoSave(items: ArrayList<AutoSaveSticker>) {
        withContext(Dispatchers.IO) {
            val dataSource = AutoSaveStickersDataSource(App.getApp())
            dataSource.autoSave(items)
            if (items.isEmpty()) {
                PrefUtils.setHasAutoSavedItem(App.getApp(), false)
            } else {
                PrefUtils.setHasAutoSavedItem(App.getApp(), true)
            }
        }
    }

    /**
     * Reads the stickers that getAllOfCurrentUser returns, on Dispatchers.IO.
     */
    @JvmStatic
    suspend fun getAutoSavedStickers(): List<AutoSaveSticker> {
        return withContext(Dispatchers.IO) {
            val dataSource = AutoSaveStickersDataSource(App.getApp())
            dataSource.getAllOfCurrentUser()
        }
    }

    /**
     * Clears the stored stickers, then resets the auto-save wallpaper preference to null and the
     * has-auto-saved flag to false, in that order, on Dispatchers.IO.
     */
    @JvmStatic
    suspend fun clearAutoSaveHistory() {
        withContext(Dispatchers.IO) {
            val dataSource = AutoSaveStickersDataSource(App.getApp())
            dataSource.clearForCurrentUser()
            PrefUtils.setAutoSaveWallpaper(App.getApp(), null)
            PrefUtils.setHasAutoSavedItem(App.getApp(), false)
        }
    }

    /**
     * Builds a Challenge from its contest row, its owner and its winners. The owner comes from
     * getUser, so a challenge owned by the signed-in user gets an owner built from ParseUser. A
     * null id or a missing contest row returns null.
     */
    @JvmStatic
    fun getChallenge(challengeId: String?): Challenge? {
        if (challengeId == null) {
            return null
        }

        val context = App.getApp()
        val challengeDS = ChallengeDataSource(context)
        val challengeCursor = challengeDS.database.query(
            "contest", null, "id=?", arrayOf(challengeId), null, null, null
        )
        val partialChallenge: ChallengeWithoutOwner

        if (challengeCursor.moveToFirst()) {
            partialChallenge = ChallengeDataSource.readChallengeWithoutOwner(challengeCursor)
        } else {
            challengeCursor.close()
            return null
        }

        val owner = getUser(partialChallenge.ownerId)
        val challenge = partialChallenge.challenge

        val challengeWinnerDS = ChallengeWinnerDataSource(context)
        val winnerCursor = challengeWinnerDS.database.rawQuery(
            "SELECT\n    *\nFROM\n    challenge_winner\nWHERE\n    challenge_winner.challenge_id = ?",
            arrayOf(challenge.id)
        )
        // readPartialWinner yields a key and value pair for each challenge_winner row; toMap keeps
        // the last value if a key repeats.
        val winners = buildList {
            if (winnerCursor.moveToFirst()) {
                do {
                    add(ChallengeWinnerDataSource.readPartialWinner(winnerCursor))
                } while (winnerCursor.moveToNext())
            }
        }.toMap()
        winnerCursor.close()

        // Winner outfits are loaded with getFeedItemsWithinLimit, and only FeedItemOutfit results
        // are kept. A winner whose outfit is not cached, or is cached as another feed type, gets a
        // null feedItem.
        val outfitIds = winners.map { (_, v) -> v.outfitId }
        val feedOutfits = getFeedItemsWithinLimit(ArrayList(outfitIds)).mapNotNull { it as? FeedItemOutfit }
        val resolvedWinners = winners.mapValuesTo(mutableMapOf()) { (_, v) ->
            ChallengeWinner(
                outfitId = v.outfitId,
                ownerId = v.ownerId,
                ownerPictureUrl = v.ownerPictureUrl,
                ownerDisplayName = v.ownerDisplayName,
                ownerUsername = v.ownerUsername,
                feedItem = feedOutfits.firstOrNull { it.id == v.outfitId },
            )
        }
        // Keys 1, 2 and 3 fill first, second and third; any other key is dropped and a missing
        // place stays null. Example: winners with keys 1 and 3 give a null second.
        val challengeWinners = ChallengeWinners(
            first = resolvedWinners[1],
            second = resolvedWinners[2],
            third = resolvedWinners[3],
        )
        val ownedChallenge = challenge.copy(owner = owner)
        // Selecting and Closed are rebuilt to carry the winners read above; Open and Undefined
        // carry no winners and are kept as read.
        val updatedStatus = when (ownedChallenge.status) {
            is ChallengeStatus.Selecting -> ChallengeStatus.Selecting(challengeWinners)
            is ChallengeStatus.Closed -> ChallengeStatus.Closed(challengeWinners)
            ChallengeStatus.Open, ChallengeStatus.Undefined -> ownedChallenge.status
        }
        val updatedChallenge = ownedChallenge.copy(status = updatedStatus)
        challengeCursor.close()
        return updatedChallenge
    }
}
