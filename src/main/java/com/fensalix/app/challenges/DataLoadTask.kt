/*
 * Loads records by id in one of five modes, or loads followed users in any other mode, and returns
 * them from a Callable so the blocking Parse queries run on whatever thread executes it. The
 * challenge, activity and comment modes split id lists into queries of at most 500 ids and join
 * the results, and the challenge mode also drops challenges owned by hidden users. The
 * private-message mode builds a candidate list in a fixed order: recent chat partners, then
 * followees, and, only if no followee was new, the app account and users returned by the
 * discoverPeople cloud function. Duplicates are skipped at every step.
 */
package com.fensalix.app.challenges

import com.fensalix.app.App
import com.fensalix.app.challenges.models.Challenge
import com.fensalix.app.db.ActivityDataSource
import com.fensalix.app.db.ChallengeDataSource
import com.fensalix.app.db.CommentDataSource
import com.fensalix.app.db.DbHelper
import com.fensalix.app.pojos.ChatConnectionItem
import com.fensalix.app.pojos.PrivateMessageUserItem
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.repositories.PrivateMessageRepository
import com.fensalix.app.utils.BlockingUtils
import com.fensalix.app.utils.CacheUtils
import com.fensalix.app.utils.ChatUtils
import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.utils.TransformUtils
import com.parse.ParseCloud
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import java.util.concurrent.Callable

/**
 * A helper task which loads items in chunks and returns the resulting items
 */
class DataLoadTask : Callable<Any?> {
    /**
     * Selects the branch taken in call; values 0 to 4 match the companion constants, and any other
     * value reaches the followee-only else branch.
     */
    private val mode: Int
    /**
     * Ids to load, or user ids in the else branch; it is null when built by the private-message
     * constructor.
     */
    private val items: ArrayList<String>?
    /** The users already listed, left out of the followees query in PRIVATE_MESSAGE_USER_ITEM. */
    private var users: ArrayList<ParseUser>? = null

    /**
     * Use this constructor for every mode except private messages; the chunk is read as ids or
     * user ids, depending on the type.
     */
    constructor(type: Int, chunk: ArrayList<String>?) {
        mode = type
        items = chunk
    }

    /**
     * Always uses the private-message mode and leaves items null, so only the listed users carry
     * data into call.
     */
    constructor(repository: PrivateMessageRepository?, listedUsers: ArrayList<ParseUser>?) {
        mode = PRIVATE_MESSAGE_USER_ITEM
        items = null
        users = listedUsers
    }

    /**
     * Every branch queries synchronously, so a failed find or cloud call leaves this method as a
     * ParseException.
     */
    @Throws(ParseException::class)
    override fun call(): Any? {
        when (mode) {
            CHALLENGE -> {
                // Create the data source
                val dataSource = ChallengeDataSource(App.getApp())

                // Load the challenges, at most 500 ids per query
                val ids = items?.toList() ?: emptyList()
                // Single query for up to 500 ids; 1,200 ids become chunks of 500, 500 and 200,
                // three queries whose results are appended in order.
                val loadedChallenges = if (ids.size <= 500) {
                    dataSource.getChallengesByIds(ids)
                } else {
                    ids.chunked(500).flatMapTo(ArrayList()) {
                        dataSource.getChallengesByIds(it)
                    }
                }

                // Remove the challenges of hidden users
                val challenges = loadedChallenges.toMutableList()
                val iterator = challenges.iterator()
                // Fetched once before the loop, so every challenge is checked against the same
                // set.
                val hiddenUsers = BlockingUtils.getBlockingDetails().hiddenUsers

                while (iterator.hasNext()) {
                    val challenge: Challenge? = iterator.next()
                    if (challenge != null) {
                        // Check to see if the user is hidden
                        val userObjectId = challenge.owner?.userId
                        val isUserHidden = hiddenUsers.contains(userObjectId)

                        if (isUserHidden) {
                            // Removing through the iterator is what lets entries be dropped in
                            // place while the list is walked.
                            iterator.remove()
                        }
                    }
                }

                // Null entries, which the loop passes over, are dropped here so the caller gets
                // only non-null challenges.
                return challenges.toList().filterNotNull()
            }
            ACTIVITY -> {
                // Create the data source
                val dataSource = ActivityDataSource(App.getApp())

                // Load the activities, at most 500 ids per query
                val ids = items!!
                return if (ids.size <= 500) {
                    dataSource.findActivitiesByIds(ids)
                } else {
                    ids.chunked(500).flatMapTo(ArrayList()) {
                        dataSource.findActivitiesByIds(it)
                    }
                }
            }
            COMMENT -> {
                // Create the data source
                val dataSource = CommentDataSource(App.getApp())

                // Load the comments, at most 500 ids per query
                val ids = ArrayList(items.orEmpty().filterNotNull())
                return if (ids.size <= 500) {
                    dataSource.findCommentsByIds(ids)
                } else {
                    ids.chunked(500).flatMapTo(ArrayList()) {
                        dataSource.findCommentsByIds(it)
                    }
                }
            }
            FEED_ITEM -> {
                // Use the custom query method
                return DbHelper.getFeedItemsWithinLimit(items)
            }
            PRIVATE_MESSAGE_USER_ITEM -> {
                // Get the recently chatted users
                val recentChatsQuery = ParseUtils.createRecentChatsQuery()
                // find blocks until the server answers.
                val chatObjects: List<ParseObject> = recentChatsQuery.find()
                val recentChatItems: List<ChatConnectionItem> =
                    ChatUtils.createChatConnections(chatObjects)

                // Chats without a user item are dropped; the others are marked with blocked =
                // true, unlike the entries added later.
                val availableUsers = recentChatItems.mapNotNull {
                    it.userItem
                }.map {
                    val privateMessageUserItem = PrivateMessageUserItem(it).apply {
                        blocked = true
                    }
                    privateMessageUserItem
                }

                val availablePrivateMessageUsers = ArrayList<PrivateMessageUserItem>()
                availablePrivateMessageUsers.addAll(availableUsers)


                // Counts only followees that were not already in the list from recent chats.
                var fensalixUserCount = 0

                val followeesQuery =
                    ParseUtils.createFollowersQuery(MAX_USERS_PER_CHAT, users)
                val followees: List<ParseObject> = followeesQuery.find()
                // Only include valid users
                for (user in followees) {
                    // Follow rows that have no toUser pointer are skipped.
                    val toUser = user.getParseUser(USER_TO_USER_FIELD) ?: continue
                    val userItem = TransformUtils.createUserItem(toUser)
                    val privateMessageUserItem = PrivateMessageUserItem(userItem)
                    // Duplicate checks rely on how PrivateMessageUserItem defines equality.
                    if (!availablePrivateMessageUsers.contains(privateMessageUserItem)) {
                        fensalixUserCount++
                        availablePrivateMessageUsers.add(privateMessageUserItem)
                    }
                }

                // Only recommend further users when no followee was added
                if (fensalixUserCount > 0) {
                    // With at least one new followee, the account query and the cloud call are
                    // both skipped.
                    return availablePrivateMessageUsers
                }

                // Add in the fensalix account as one of the recommended users
                val fensalixAccountQuery: ParseQuery<ParseUser> =
                    ParseUtils.createFensalixAccountQuery()
                val fensalixAccounts: List<ParseUser> = fensalixAccountQuery.find()

                // Add the fensalix account if exactly one was found
                if (fensalixAccounts.size == 1) {
                    val userItem = TransformUtils.createUserItem(fensalixAccounts[0])
                    val privateMessageUserItem = PrivateMessageUserItem(userItem)
                    if (!availablePrivateMessageUsers.contains(privateMessageUserItem)) {
                        availablePrivateMessageUsers.add(privateMessageUserItem)
                    }
                }

                // Call a cloud function to get recommended users
                val params = HashMap<String, String?>()
                // Needs a logged-in user, since the current user's objectId is sent as the userId
                // parameter.
                params["userId"] = ParseUser.getCurrentUser().objectId
                // A null result from the function is allowed and adds no users.
                val recommendedUsersObject: List<ParseUser>? = ParseCloud.callFunction(
                    "discoverPeople", params
                )

                // Add the recommended users if the cloud function returned any
                if (recommendedUsersObject != null) {
                    for (userItem in recommendedUsersObject) {
                        val aUserItem = TransformUtils.createUserItem(userItem)
                        val privateMessageUserItem =
                            PrivateMessageUserItem(aUserItem)
                        if (!availablePrivateMessageUsers.contains(privateMessageUserItem)) {
                            availablePrivateMessageUsers.add(privateMessageUserItem)
                        }
                    }
                }

                return availablePrivateMessageUsers
            }
            else -> {
                // Returns only followee user items, without chat or recommendation steps.
                val followeeItems = ArrayList<UserItem>()
                val followeesQuery =
                    ParseUtils.createFollowersQuery(MAX_USERS_PER_CHAT, items?.map { CacheUtils.createEmptyParseUser(it) })
                val followees: List<ParseObject> = followeesQuery.find()
                // Only include valid users
                for (user in followees) {
                    val toUser = user.getParseUser(USER_TO_USER_FIELD) ?: continue
                    followeeItems.add(TransformUtils.createUserItem(toUser))
                }
                return followeeItems
            }
        }
    }

    companion object {
        private const val CHALLENGE = 0
        private const val ACTIVITY = 1
        private const val COMMENT = 2
        private const val FEED_ITEM = 3
        private const val PRIVATE_MESSAGE_USER_ITEM = 4
        /**
         * Passed as the first argument to both followers queries.
         */
        private const val MAX_USERS_PER_CHAT = 32
        /**
         * Name of the pointer field on follow rows that holds the followed user.
         */
        private const val USER_TO_USER_FIELD = "toUser"
    }
}
