/*
 * Runs one batch task over a list, chosen by an integer code. Three codes load challenges from
 * Parse for the given ids, two hand the list to chat loading or block filtering, and the rest
 * write items into the local SQLite store. Each save path first collects the distinct users its
 * items refer to and stores them through DbHelper.saveUsers before storing the items. The list
 * arrives as List<Any?> and each case casts it to the type it expects, so wrong elements fail with
 * ClassCastException once they are used.
 */
package com.fensalix.app.challenges

import android.content.ContentValues
import com.fensalix.app.App
import com.fensalix.app.chats.CreateChatViewModel
import com.fensalix.app.db.ActivityDataSource
import com.fensalix.app.db.ChatConnectionDataSource
import com.fensalix.app.db.CommentDataSource
import com.fensalix.app.db.DbHelper
import com.fensalix.app.pojos.ListItem
import com.fensalix.app.utils.BlockingUtils
import com.fensalix.app.pojos.ActivityItem
import com.fensalix.app.pojos.ChatConnectionItem
import com.fensalix.app.pojos.CommentItem
import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.pojos.FeedItemItem
import com.fensalix.app.pojos.FeedItemUserChallenge
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.utils.ParseUtils
import java.util.ArrayList
import java.util.concurrent.Callable

class ChallengePersistenceTask(private val items: List<Any?>, private val operation: Int) : Callable<Any> {

    /**
     * The repository argument is discarded; this constructor only swaps the arguments into the
     * primary one.
     */
    constructor(operation: Int, repository: ChallengesRepository, items: List<Any?>) : this(items, operation)

    override fun call(): Any? {
        when (operation) {
            GET_RECENT_CHALLENGES_TASK -> {
                // The three challenge cases differ only in the ParseUtils query builder. Each
                // converts its results through ChallengesRepository.toChallengeItems.
                val query = ParseUtils.createRecentUserChallengesQuery(items.map { it as String }, 32)
                val challenges = query.find()
                return ChallengesRepository.toChallengeItems(challenges)
            }
            GET_PARTICIPATED_CHALLENGES_TASK -> {
                val query = ParseUtils.createParticipatedUserChallengesQuery(items.map { it as String }, 32)
                val challenges = query.find()
                return ChallengesRepository.toChallengeItems(challenges)
            }
            GET_POPULAR_CHALLENGES_TASK -> {
                val query = ParseUtils.createPopularUserChallengesQuery(items.map { it as String }, 32)
                val challenges = query.find()
                return ChallengesRepository.toChallengeItems(challenges)
            }
            CREATE_CHAT_LOAD_FOR_IDS -> return CreateChatViewModel.loadForIds(items)
            FILTER_FEED_LIST_DATA -> return BlockingUtils.filterListItem(items as List<ListItem>)
            SAVE_CHALLENGE_ACTIVITY -> {
                val list = ArrayList<UserItem>()
                // contains relies on UserItem equality, so a user who appears in several
                // activities is saved once. Users are written before the activity rows that refer
                // to them through user_item_id.
                for (activityItem in items as List<ActivityItem>) {
                    if (!list.contains(activityItem.user)) {
                        list.add(activityItem.user)
                    }
                }
                DbHelper.saveUsers(list)

                val activityDataSource = ActivityDataSource(App.getApp())
                // All activity rows go into one transaction. If any replace throws,
                // setTransactionSuccessful is skipped and endTransaction in finally rolls back
                // every row; otherwise it commits them all.
                activityDataSource.database.beginTransaction()
                try {
                for (activityItem in items as List<ActivityItem>) {
                    val id = activityItem.id
                    val createdAt = activityItem.createdAt
                    val user = activityItem.user
                    val feedItem = activityItem.feedItemId
                    val type = activityItem.type
                    val displayType = activityItem.template
                    val comment = activityItem.comment
                    val thumbnailUrl = activityItem.thumbnailUrl
                    val layerKey = activityItem.layerKey
                    val challengeName = activityItem.challengeName
                    val groupName = activityItem.groupName

                    val values = ContentValues().apply {
                        put("id", id)
                        // Stored as epoch milliseconds taken from Date.time.
                        put("created_at", createdAt.time)
                        put("user_item_id", user.userId)
                        put("feed_item", feedItem)
                        put("type", type)
                        put("display_type", displayType)
                        put("comment", comment)
                        put("thumbnail_url", thumbnailUrl)
                        put("layer_key", layerKey)
                        put("challenge_name", challengeName)
                        put("group_name", groupName)
                    }
                    // replace inserts the row or overwrites one that conflicts with it, so saving
                    // the same activity twice leaves a single row.
                    activityDataSource.database.replace("activity", null, values)
                }
                activityDataSource.database.setTransactionSuccessful()
                } finally {
                    activityDataSource.database.endTransaction()
                }
            }
            SAVE_CHAT_CONNECTIONS -> {
                val list = ArrayList<UserItem>()
                for (chatConnection in items as List<ChatConnectionItem>) {
                    // Connections without a user are left out of the user list, but they are still
                    // saved below.
                    if (chatConnection.userItem != null) {
                        if (!list.contains(chatConnection.userItem)) {
                            list.add(chatConnection.userItem!!)
                        }
                    }
                }
                DbHelper.saveUsers(list)

                val chatConnectionDataSource = ChatConnectionDataSource(App.getApp())
                chatConnectionDataSource.database.beginTransaction()
                try {
                for (chatConnection in items as List<ChatConnectionItem>) {
                    ChatConnectionDataSource.replaceChatConnection(chatConnectionDataSource.database, chatConnection)
                }
                chatConnectionDataSource.database.setTransactionSuccessful()
                } finally {
                    chatConnectionDataSource.database.endTransaction()
                }

                // Only this save case returns true. The activity, comment and feed saves fall
                // through to the final return null.
                return true
            }
            SAVE_COMMENTS -> {
                val list = ArrayList<UserItem>()
                for (commentItem in items as List<CommentItem>) {
                    if (commentItem.userItem != null) {
                        if (!list.contains(commentItem.userItem)) {
                            list.add(commentItem.userItem!!)
                        }
                    }
                }
                DbHelper.saveUsers(list)

                val commentDataSource = CommentDataSource(App.getApp())
                val comments = (items as List<CommentItem>).toMutableList()
                commentDataSource.database.beginTransaction()
                try {
                for (comment in comments) {
                    CommentDataSource.replaceComment(commentDataSource.database, comment)
                }
                commentDataSource.database.setTransactionSuccessful()
                } finally {
                    commentDataSource.database.endTransaction()
                }
            }
            SAVE_FEED_LIST -> {
                val clFeed = ArrayList<UserItem>()
                val qAdds = ArrayList<QuickAddItemItem>()

                // Collects the user of every item, plus user3 of each FeedItemItem and user4 of
                // each FeedItemUserChallenge. It also collects the quick-add items of each
                // FeedItemItem, skipping nulls and duplicates.
                for (feedItem in items as List<FeedItem>) {
                    if (!clFeed.contains(feedItem.user)) {
                        clFeed.add(feedItem.user)
                    }
                    if (feedItem is FeedItemItem) {
                        if (feedItem.user3 != null && !clFeed.contains(feedItem.user3)) {
                            clFeed.add(feedItem.user3)
                        }

                        if (feedItem.quickAddItem != null && !qAdds.contains(feedItem.quickAddItem)) {
                            qAdds.add(feedItem.quickAddItem)
                        }
                    }
                    if (feedItem is FeedItemUserChallenge) {
                        if (feedItem.user4 != null && !clFeed.contains(feedItem.user4)) {
                            clFeed.add(feedItem.user4)
                        }
                    }
                }

                // Saves users first, then feed items, then quick-add items, each through DbHelper,
                // with no transaction opened here around the three steps.
                DbHelper.saveUsers(clFeed)
                DbHelper.saveFeedItems(items as List<FeedItem>)
                DbHelper.saveQuickAddItems(qAdds, false, false)
            }
            else -> {
                // Any code not listed, meaning 9 or higher or negative, treats the list as users
                // and returns true.
                DbHelper.saveUsers(items as List<UserItem?>)
                return true
            }
        }
        return null
    }

    companion object {
        const val GET_RECENT_CHALLENGES_TASK = 0
        const val GET_PARTICIPATED_CHALLENGES_TASK = 1
        const val GET_POPULAR_CHALLENGES_TASK = 2
        const val CREATE_CHAT_LOAD_FOR_IDS = 3
        const val FILTER_FEED_LIST_DATA = 4
        const val SAVE_CHALLENGE_ACTIVITY = 5
        const val SAVE_CHAT_CONNECTIONS = 6
        const val SAVE_COMMENTS = 7
        const val SAVE_FEED_LIST = 8
    }
}
