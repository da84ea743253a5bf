/*
 * Runs one blocking task for a single id, chosen by an integer operation code fixed at
 * construction. Depending on the code, the id names a challenge, combination, feed item, chat
 * connection, quick-add item, cache key or sticker type. Remote cases build a Parse query through
 * ParseUtils and run it synchronously, and local cases go through DbHelper or a data source's
 * SQLite database. A few cases defer to the chat view models. Results differ by code: Optional
 * wrappers, plain items, Unit, true or null.
 */
package com.fensalix.app.challenges

import android.content.ContentValues
import com.fensalix.app.App
import com.fensalix.app.chats.ChatViewModel
import com.fensalix.app.chats.CreateChatViewModel
import com.fensalix.app.db.ChallengeDataSource
import com.fensalix.app.db.ChallengeWinnerDataSource
import com.fensalix.app.db.DbHelper
import com.fensalix.app.db.FeedDataSource
import com.fensalix.app.db.MeOutfitDataSource
import com.fensalix.app.db.QuickAddDataSource
import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.pojos.FeedItemOutfit
import com.fensalix.app.pojos.MeOutfitItem
import com.fensalix.app.pojos.Optional
import com.fensalix.app.pojos.OutfitCollection
import com.fensalix.app.utils.CacheUtils
import com.fensalix.app.utils.getFeedListData
import com.fensalix.app.utils.updateFeedListData
import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.utils.TransformUtils
import com.parse.ParseException
import com.parse.ParseObject
import com.fensalix.app.pojos.QuickAddItemItem
import com.parse.ParseUser
import java.util.concurrent.Callable

/**
 * Runs a Parse query or a local database task for a single id, selected by the operation code.
 */
class ChallengeOperation(private val challengeId: String?, private val operation: Int) : Callable<Any> {

    /**
     * Keeps no state apart from the two constructor values, so one instance repeats the same task
     * every time it is called. Cases that use challengeId!! throw NullPointerException for a null
     * id before any query or database work starts.
     */
    override fun call(): Any? {
        when (operation) {
            FETCH_CHALLENGE -> {
                val query = ParseUtils.createChallengeQuery(challengeId)
                val results = query.find()

                // Only an exact single match counts: zero results, or for example two results,
                // both give an empty Optional rather than an error.
                return if (results.size == 1) {
                    Optional(TransformUtils.createChallengeItem(results[0]))
                } else Optional<Any?>(null)
            }
            DELETE_CHALLENGE -> {
                // Nothing is removed on the server here. A placeholder object for the id gets an
                // ACL that allows only master-key access, and saving it applies that ACL to the
                // challenge.
                val challenge = CacheUtils.createEmptyChallenge(challengeId)
                challenge.acl = ParseUtils.createACLMasterKeyOnly()
                challenge.save()
                return null
            }
            DELETE_CHALLENGE_ITEM -> {
                // A null id skips both deletes. The contest row and its winner rows are removed in
                // two separate statements with no shared transaction.
                if (challengeId != null) {
                    ChallengeDataSource(App.getApp()).database.delete(
                            "contest",
                            "id=?",
                            arrayOf(challengeId)
                    )

                    ChallengeWinnerDataSource(App.getApp()).database.delete(
                            "challenge_winner",
                            "challenge_id = ?",
                            arrayOf(challengeId)
                    )
                }
                return null
            }
            GET_CHAT_CONNECTION_BY_ID -> {
                return ChatViewModel.loadChatConnectionById(challengeId!!)
            }
            CHECK_USER_ALLOWED -> {
                return ChatViewModel.checkUserAllowed(challengeId)
            }
            CREATE_CHAT_LOAD_FOR_ID -> {
                return CreateChatViewModel.loadForId(challengeId)
            }
            DELETE_CHALLENGE_OUTFIT -> {
                val combinationId = challengeId
                val combinationQuery = ParseUtils.createPublicCombinationQuery(combinationId)
                // getFirst runs before any sticker is touched, so an id with no matching
                // combination throws here and the stickers stay in place.
                val combination = combinationQuery.getFirst()

                // delete stickers first
                val emptyChallenge = CacheUtils.createEmptyPublicCombination(combinationId)
                // Stickers are looked up through a placeholder combination built from the id, not
                // the fetched object. Each sticker is deleted with its own request before the
                // combination itself is deleted.
                val stickersQuery = ParseUtils.createStickersQuery(emptyChallenge)
                val stickerResult = stickersQuery.find()
                for (sticker in stickerResult) {
                    sticker.delete()
                }

                // delete the combination second
                combination.delete()
                // Unlike the other delete cases, this one returns Unit instead of null.
                return Unit
            }
            FETCH_USER_OUTFIT -> {
                val userId = ParseUser.getCurrentUser().objectId
                val existingCollectionQuery = ParseUtils.createOutfitCollectionByIdQuery(userId, challengeId)
                // The current user's objectId is passed along with the id, and the first result is
                // cast to OutfitCollection.
                return existingCollectionQuery.getFirst() as OutfitCollection
            }
            FETCH_FEED_ITEM -> {
                val combinationQuery = ParseUtils.createPublicCombinationQuery(challengeId)
                return TransformUtils.createFeedItemOutfit(null, combinationQuery.getFirst())
            }
            GET_FEED_ITEM -> {
                return DbHelper.getFeedItem(challengeId!!) as FeedItemOutfit
            }
            ADD_QUERY_TASK -> {
                val query = ParseUtils.createCollectionQuery(challengeId)

                return query.find()
            }
            GET_CHAT_CONNECTION -> {
                return DbHelper.getChatConnection(challengeId!!)
            }
            DELETE_CHAT_CONNECTION -> {
                DbHelper.deleteChatConnection(challengeId!!)
                return true
            }
            DELETE_FEED_ITEM -> {
                // The feed row is kept with its deleted column set to true instead of being
                // removed.
                FeedDataSource(App.getApp()).database.run {
                    update("feed", ContentValues().apply {
                        put("deleted", true)
                    }, "id=?", arrayOf(challengeId))
                }
                return null
            }
            REMOVE_QUICK_ADD -> {
                QuickAddDataSource(App.getApp()).database
                        .delete("quick_add",
                                "id=?",
                                arrayOf(challengeId))
                return null
            }
            REMOVE_QUICK_ADD_FEED -> {
                // Matches on quick_add_item_id, not the row id, so it removes every feed row that
                // points at the quick-add item. Together with REMOVE_QUICK_ADD (14), this clears
                // both tables for one id.
                FeedDataSource(App.getApp()).database
                        .delete("feed",
                                "quick_add_item_id=?",
                                arrayOf(challengeId))
                return null
            }
            GET_QUICK_ADD_ITEM -> {
                return Optional<QuickAddItemItem>(DbHelper.getQuickAddItem(challengeId!!))
            }
            DELETE_ACTIVITY_COMBINATION -> {
                val activity = CacheUtils.createEmptyActivityCombination(challengeId)
                activity.delete()
                return null
            }
            GET_FEED_ITEM_OPTIONAL -> {
                return Optional<FeedItem>(DbHelper.getFeedItem(challengeId!!))
            }
            FETCH_FEED_ITEM_QUERY_TASK -> {
                val feedItemQuery = ParseUtils.createFeedSingleQuery(challengeId)
                val feedItems = feedItemQuery.find()

                // A second query is built from the posts and outfits found by the first, and
                // updateFeedListData merges its results into the same data before the first built
                // item is returned. No match gives plain null, not an empty Optional.
                return if (feedItems.size > 0) {
                    val feedListData = getFeedListData(feedItems, emptyList())
                    updateFeedListData(feedListData,
                            ParseUtils.createFeedSecondaryQuery(feedListData.posts as List<ParseObject>, feedListData.outfits as List<ParseObject>).find())
                    feedListData.itemList.get(0) as FeedItem
                } else {
                    null
                }
            }
            DELETE_ACTIVITY_ITEM -> {
                val activity = CacheUtils.createEmptyActivityItem(challengeId)
                activity.delete()
                return null
            }
            // Runs the same steps as DELETE_ACTIVITY_COMBINATION, so codes 17 and 21 behave
            // identically.
            DELETE_ACTIVITY_ITEM_COMBINATION -> {
                val activity = CacheUtils.createEmptyActivityCombination(challengeId)
                activity.delete()
                return null
            }
            GET_MY_OUTFIT -> {
                val outfit: MeOutfitItem = MeOutfitDataSource(App.getApp()).loadMeOutfit(challengeId)
                return outfit
            }
            GET_CHALLENGE_ITEM -> {
                return DbHelper.getChallenge(challengeId)
            }
            GET_CHALLENGE_ITEM_QUICK_ADD -> {
                return DbHelper.getQuickAddItem(challengeId!!)
            }
            GET_CHALLENGE_ITEM_STATUS -> {
                val query = ParseUtils.createChallengeQuery(challengeId)
                val results = query.find()

                return if (results.size == 1) {
                    // Uses the same single-match rule as FETCH_CHALLENGE, but wraps only the built
                    // item's status.
                    Optional(TransformUtils.createChallengeItem(results[0]).status)
                } else Optional<Any?>(null)
            }
            GET_OUTFIT_IMAGE -> {
                val cacheKey = challengeId
                return App.getApp().getBitmap(cacheKey!!)
            }
            GET_STICKER_BY_TYPE -> {
                var result: Boolean
                try {
                    val query = ParseUtils.createSingleStickerByTypeQuery(challengeId)
                    // Only whether getFirst throws matters, and the fetched sticker is discarded.
                    // A ParseException gives false, while any other exception type propagates to
                    // the caller.
                    query.first
                    result = true
                } catch (e: ParseException) {
                    result = false
                }
                return result
            }
            FETCH_QUICK_ADD_ITEM -> {
                // Same result as GET_CHALLENGE_ITEM_QUICK_ADD (24): the item is returned directly,
                // whereas GET_QUICK_ADD_ITEM (16) wraps it in an Optional.
                return DbHelper.getQuickAddItem(challengeId!!)
            }
            else -> {
                // Any code not listed, such as -1 or 29, lands here and behaves exactly like
                // DELETE_ACTIVITY_ITEM (20).
                val activity = CacheUtils.createEmptyActivityItem(challengeId)
                activity.delete()
                return null
            }
        }

    }

    /**
     * These codes are private, so callers must pass the matching raw integers 0 to 28. Changing a
     * value here silently remaps every existing call that uses that number.
     */
    companion object {
        private val FETCH_CHALLENGE = 0
        private val DELETE_CHALLENGE = 1
        private val DELETE_CHALLENGE_ITEM = 2
        private val GET_CHAT_CONNECTION_BY_ID = 3
        private val CHECK_USER_ALLOWED = 4
        private val CREATE_CHAT_LOAD_FOR_ID = 5
        private val DELETE_CHALLENGE_OUTFIT = 6
        private val FETCH_USER_OUTFIT = 7
        private val FETCH_FEED_ITEM = 8
        private val GET_FEED_ITEM = 9
        private val ADD_QUERY_TASK = 10
        private val GET_CHAT_CONNECTION = 11
        private val DELETE_CHAT_CONNECTION = 12
        private val DELETE_FEED_ITEM = 13
        private val REMOVE_QUICK_ADD = 14
        private val REMOVE_QUICK_ADD_FEED = 15
        private val GET_QUICK_ADD_ITEM = 16
        private val DELETE_ACTIVITY_COMBINATION = 17
        private val GET_FEED_ITEM_OPTIONAL = 18
        private val FETCH_FEED_ITEM_QUERY_TASK = 19
        private val DELETE_ACTIVITY_ITEM = 20
        private val DELETE_ACTIVITY_ITEM_COMBINATION = 21
        private val GET_MY_OUTFIT = 22
        private val GET_CHALLENGE_ITEM = 23
        private val GET_CHALLENGE_ITEM_QUICK_ADD = 24
        private val GET_CHALLENGE_ITEM_STATUS = 25
        private val GET_OUTFIT_IMAGE = 26
        private val GET_STICKER_BY_TYPE = 27
        private val FETCH_QUICK_ADD_ITEM = 28
    }
}
