/*
 * Turns GraphQL results into discoverer lists and discovered-post feed items, then adds per-user
 * follow status and per-post like, reshare and mention details from further queries.
 * getDiscoverers maps one page of discoverers, passes them through updateFollowingStatus and drops
 * hidden users. fetchDiscoveredFeed builds FeedItemDiscovered objects from already-fetched query
 * data, saves the posters and discoverers, enriches the items through updateLikeAndShareStatus,
 * then saves the items. Both paths reuse the companion's UserFragment.toUserItem mapping, and the
 * enrichment steps mutate the items they receive in place.
 */
package com.fensalix.app.feed.discovered

import com.apollographql.apollo.api.Optional
import com.fensalix.app.DiscoverersListQuery
import com.fensalix.app.DiscoveredPostsQuery
import com.fensalix.app.Resource
import com.fensalix.app.db.DbHelper
import com.fensalix.app.fragment.ActivityCombinationFragment
import com.fensalix.app.fragment.DiscoveredPostFragment
import com.fensalix.app.fragment.PublicCombinationFragment
import com.fensalix.app.fragment.UserFragment
import com.fensalix.app.graphql.GraphQl
import com.fensalix.app.graphql.asResource
import com.fensalix.app.pojos.MentionItem
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.repositories.PageInfo
import com.fensalix.app.utils.BlockingUtils

class DiscoveredFeedRepository {

    /**
     * Requests a page of 30 activity combinations for acId, starting after cursor when one is
     * given, and returns the mapped users wrapped in a Resource.
     */
    suspend fun getDiscoverers(acId: String, cursor: String?): Resource<PageInfo<UserItem>> {
        // The hidden-user set is read once, before the query, and applied after follow status is
        // filled in.
        val hiddenUsers = BlockingUtils.getCachedBlockingDetails().hiddenUsers
        val discoverersDef = asResource(GraphQl.getApolloClient()
            .query(DiscoverersListQuery(acId, Optional.present(30), Optional.presentIfNotNull(cursor)))) {
                // The raw edge count is taken before null nodes and hidden users are removed, so a
                // full page still reports more results even when some users are filtered out.
                val count = it.activityCombinations.edges?.size ?: 0
                var users = it.activityCombinations.edges?.mapNotNull {  edge ->
                    edge?.node?.activityCombinationFragment?.fromUser?.userFragment?.toUserItem()
                } ?: listOf()
                // Follow status is added to every mapped user, including those about to be hidden.
                users = updateFollowingStatus(users)
                val visibleUsers = users.filter{
                    it.userId !in hiddenUsers
                }
                // The second argument is true when the server returned at least 30 edges; for
                // example, 30 edges with 4 hidden users yields 26 users and true, while 12 edges
                // yields false. The start and end cursors are taken straight from the response.
                PageInfo(
                    ArrayList(visibleUsers),
                    count >= 30,
                    false,
                    it.activityCombinations.pageInfo.startCursor,
                    it.activityCombinations.pageInfo.endCursor
                )
            }
        return discoverersDef
    }

    /**
     * Looks up follow combinations for all given users in one query and writes the result onto the
     * same UserItem objects, returning the list it was given.
     */
    suspend fun updateFollowingStatus(users: List<UserItem>): List<UserItem> {
        // Maps a followed user's id to the id of the follow combination; if two edges name the
        // same user, the later one wins.
        val map = HashMap<String, String>()
        val toUserIds = users.map {
            it.userId
        }
        val followDef = asResource(GraphQl.fetchFollowActivityCombinations(
            ArrayList(toUserIds)
        )) {
            it.activityCombinations.edges?.forEach { edge ->
                val toUserId: String? = edge?.node?.toUser?.userFragment?.objectId
                val acID: String? = edge?.node?.objectId
                // Edges missing either id are skipped, so those users stay unfollowed.
                if (toUserId != null && acID != null) {
                    map[toUserId] = acID
                }
            }
        }
        // The users are changed only when the lookup's status is 0; otherwise every user keeps
        // whatever follow fields it already had.
        if (followDef.status == 0) {
            users.forEach {
                val item = map[it.userId]
                // A user counts as followed only when an entry exists in the map, and firstName
                // receives that combination id, or null when there is none.
                it.isFollowed = item != null
                it.firstName = item
            }
        }
        return users
    }

    companion object {
        /**
         * Copies a UserFragment into a fresh UserItem, and every nullable count falls back to 0.
         */
        private fun UserFragment.toUserItem(): UserItem {
            val user = UserItem()
            user.userId = objectId
            user.name = displayName
            // A username is set, prefixed with "@", only when hasUsername is exactly true; if it
            // is null or false, the field keeps its default.
            if(hasUsername == true) {
                user.username = "@$username"
            }
            user.location = about
            // Several UserItem fields receive differently named source values, and the same
            // mapping is used for both discoverers and feed users.
            user.lastName = facebookId
            user.isShop = (isBrand == true)
            user.shares = commentCount?.toInt() ?: 0
            user.followers = totalLikeCount?.toInt() ?: 0
            user.saves = inviteFriendCount?.toInt() ?: 0
            user.items = followingCount?.toInt() ?: 0
            user.posts = followerCount?.toInt() ?: 0
            user.createdAt = createdAt

            // Role values arrive untyped, so only the ones that are strings are kept, and a null
            // list becomes empty.
            user.roles = userRoles?.mapNotNull {
                it?.onElement?.value as? String
            } ?: listOf()
            user.avatarUrl = profilePicture?.url
            user.bio = banner?.url
            val subscription = subscriber?.subscriberFragment?.type
            // Any subscription type other than "premium", including none, leaves subscribed false.
            user.subscribed = subscription == "premium"
            return user
        }
    }

    /**
     * Maps the posts in already-fetched query data into feed items without further paging; the
     * only network call is the like and share lookup.
     */
    suspend fun fetchDiscoveredFeed(data: DiscoveredPostsQuery.Data): PageInfo<FeedItemDiscovered> {
        val posts: MutableList<DiscoveredPostFragment> =
            ArrayList()
        val edges =
            data.discoveredPosts.edges
        // Null edges, nodes and fragments are skipped, so the output can be shorter than the edge
        // list.
        edges?.forEach { it?.node?.discoveredPostFragment?.let { it1 -> posts.add(it1) } }
        val discoveredFeedItems: MutableList<FeedItemDiscovered> =
            ArrayList()
        var feedItem: FeedItemDiscovered
        var post: ActivityCombinationFragment
        var activityCombination: PublicCombinationFragment?
        for (nodeItem in posts) {
            feedItem =
                FeedItemDiscovered()
            // Each discovered post wraps an activity combination, and most of the item's fields
            // come from it or from its public combination, which may be null.
            post = nodeItem.post.activityCombinationFragment
            activityCombination = post.publicCombination?.publicCombinationFragment
            // The fields follow FeedUtils' outfit mapping: text holds the activity combination
            // id, source the type and url the caption.
            feedItem.id = post.objectId
            feedItem.text = post.objectId
            val target = post.type
            feedItem.source = target
            // liked2 marks a contest outfit, and only for that type are the rank, votes, contest
            // id and staff-pick flag copied, each defaulting to 0, null or false.
            feedItem.liked2 =
                (target == "shareContestOutfit")
            if (feedItem.liked2) {
                feedItem.commentCount2 = activityCombination?.rank?.toInt() ?: 0
                feedItem.likeCount2 = activityCombination?.votes?.toInt() ?: 0
                feedItem.createdDate = activityCombination?.contest?.objectId
                feedItem.isPublic = activityCombination?.isStaffPicked ?: false
            }
            // The plain image is preferred; the rich image is used only when the plain one is
            // absent, and if both are missing, imageUrl is left unset. The thumbnail below follows
            // the same rule.
            if (activityCombination?.image != null) {
                feedItem.imageUrl = activityCombination.image.url
            } else if (activityCombination?.richImage != null) {
                feedItem.imageUrl = activityCombination.richImage.url
            }
            if (activityCombination?.imageThumbnail != null) {
                feedItem.thumbnailUrl = activityCombination.imageThumbnail.url
            } else if (activityCombination?.richImageThumbnail != null) {
                feedItem.thumbnailUrl = activityCombination.richImageThumbnail.url
            }

            feedItem.outfitId = activityCombination?.objectId
            feedItem.url = post.content
            feedItem.likeCount = activityCombination?.likeCount?.toInt() ?: 0
            feedItem.viewCount = post.reshares?.toInt() ?: 0
            // The five layers fill topItem, bottomItem, shoesItem, accessoryItem and bagItem in
            // that order, and a missing layer leaves its slot unset. onSale is true only when the
            // shop is present and trackable.
            if (activityCombination?.layer1 != null) {
                feedItem.topItem = QuickAddItemItem().apply {
                    this.onSale = activityCombination.layer1.shop?.isTrackable == true
                    this.shopDisplayName = activityCombination.layer1.shop?.shopNameKey
                    this.id = activityCombination.layer1.objectId
                }
            }
            if (activityCombination?.layer2 != null) {
                feedItem.bottomItem = QuickAddItemItem().apply {
                    this.onSale = activityCombination.layer2.shop?.isTrackable == true
                    this.shopDisplayName = activityCombination.layer2.shop?.shopNameKey
                    this.id = activityCombination.layer2.objectId
                }
            }
            if (activityCombination?.layer3 != null) {
                feedItem.shoesItem = QuickAddItemItem().apply {
                    this.onSale = activityCombination.layer3.shop?.isTrackable == true
                    this.shopDisplayName = activityCombination.layer3.shop?.shopNameKey
                    this.id = activityCombination.layer3.objectId
                }
            }
            if (activityCombination?.layer4 != null) {
                feedItem.accessoryItem = QuickAddItemItem().apply {
                    this.onSale = activityCombination.layer4.shop?.isTrackable == true
                    this.shopDisplayName = activityCombination.layer4.shop?.shopNameKey
                    this.id = activityCombination.layer4.objectId
                }
            }
            if (activityCombination?.layer5 != null) {
                feedItem.bagItem = QuickAddItemItem().apply {
                    this.onSale = activityCombination.layer5.shop?.isTrackable == true
                    this.shopDisplayName = activityCombination.layer5.shop?.shopNameKey
                    this.id = activityCombination.layer5.objectId
                }
            }
            // The wallpaper's own thumbnail takes precedence over the custom one.
            if (activityCombination?.wallpaper?.thumbnailImage != null) {
                feedItem.hashtags = activityCombination.wallpaper.thumbnailImage.url
            } else if (activityCombination?.wallpaperCustomThumbnailImage != null) {
                feedItem.hashtags = activityCombination.wallpaperCustomThumbnailImage.url
            }

            // mentioned user ids arrive as untyped values; only strings are used
            post.mentions?.let { mentions ->
                val mentionedUserIds = mentions.mapNotNull {
                    it?.onElement?.value as? String
                }
                mentionedUserIds.forEach { userId ->
                    feedItem.addMention(MentionItem().apply {
                        this.userId = userId
                    })
                }
            }
            // User-challenge outfits are flagged, and the contest name and id go into category and
            // style only when a contest is attached.
            if (target == "shareUserChallengeOutfit") {
                feedItem.userChallenge = true
                if (activityCombination?.contest != null) {
                    feedItem.category = activityCombination.contest.name
                    feedItem.style = activityCombination.contest.objectId
                }
            }

            feedItem.createdAt = post.createdAt
            // No separate update time is mapped, so updatedAt copies createdAt.
            feedItem.updatedAt = feedItem.createdAt
            // Unlike the other counts, the repost counts are not null-checked before conversion.
            feedItem.shareCount = nodeItem.repostCount.toInt()
            feedItem.postId =
                nodeItem.objectId
            feedItem.discoveredCount =
                nodeItem.totalRepostCount.toInt()
            // The poster is optional and may leave user null, but the discoverer is always mapped.
            feedItem.user = nodeItem.poster?.userFragment?.toUserItem()
            feedItem.discoverer =
                nodeItem.discoverer.userFragment.toUserItem()
            discoveredFeedItems.add(feedItem)
        }
        // Posters and discoverers are saved together, and a user appearing on several posts is
        // added once per appearance.
        val users = ArrayList<UserItem>()
        discoveredFeedItems.forEach {
            it.user?.let { it1 -> users.add(it1) }
            it.discoverer?.let { it1 -> users.add(it1) }
        }
        DbHelper.saveUsers(users)
        // Like and reshare status is filled in before the items are saved, so the stored items
        // include it.
        val items = updateLikeAndShareStatus(discoveredFeedItems)
        DbHelper.saveFeedItems(items)
        // The second argument is true whenever this page produced any items, so paging stops only
        // after an empty page. No start cursor is supplied.
        return PageInfo(
            items,
            items.isNotEmpty(),
            false,
            null,
            data.discoveredPosts.pageInfo.endCursor
        )
    }

    /**
     * Groups the status combinations returned for all items by the post's combination id, then
     * marks likes, reshares and mention display names on the matching items.
     */
    private suspend fun updateLikeAndShareStatus(feedItems: List<FeedItemDiscovered>): List<FeedItemDiscovered> {
        // An empty list returns at once, without querying.
        if (feedItems.isEmpty()) {
            return feedItems
        }
        val acIds = ArrayList<String>()
        // text holds each item's activity combination id, as set in fetchDiscoveredFeed, so it is
        // the lookup key.
        feedItems.forEach { acIds.add(it.text) }
        val likablePostTypes: List<String> = listOf<String>(
            "likeSharedOutfit",
            "likeSharedUserChallengeOutfit",
            "reshareOutfit",
            "reshareUserChallengeOutfit"
        )
        val mentionsTypes: List<String> = listOf<String>(
            "mentionShareOutfit",
            "mentionShareItem",
            "mentionShareUserChallenge"
        )

        val likeDef = asResource(GraphQl.fetchActivityCombinationsPerActivityCombinationId(
            acIds,
            likablePostTypes,
            mentionsTypes
        )) {
            val map = HashMap<String, MutableList<ActivityCombinationStatus>>()
            it.activityCombinations.edges?.forEach {
                it?.node?.let { node ->
                    val acID = node.activityCombination?.objectId ?: return@let
                    if (map[acID] == null) {
                        map[acID] = ArrayList()
                    }
                    // Each entry keeps its own id as acId, and the parent id is stored in orgAcId,
                    // which is the same value as the map key.
                    map[acID]?.add(
                        ActivityCombinationStatus(
                            acId = node.objectId,
                            createdAt = node.createdAt,
                            type = node.type,
                            orgAcId = node.activityCombination?.objectId,
                            toUserId = node.toUser?.objectId,
                            toUserDisplayName = node.content,
                        )
                    )
                }
            }
            map
        }
        // Items are changed only when the status is 0; otherwise they are returned as mapped.
        if (likeDef.status == 0) {
            feedItems.forEach { feedItem ->
                @Suppress("UNCHECKED_CAST")
                (likeDef.data as Map<String, List<ActivityCombinationStatus>>?)?.get(feedItem.text)?.forEach {
                    // For example, statuses [like L1, reshare R1] for the same post set liked with
                    // location L1, and reshared with resharedId R1. If several statuses share a
                    // type, the last one wins.
                    when(it.type){
                        "likeSharedOutfit", "likeSharedUserChallengeOutfit" -> {
                            feedItem.liked = true
                            feedItem.location = it.acId
                        }
                        "reshareOutfit", "reshareUserChallengeOutfit" -> {
                            feedItem.reshared = true
                            feedItem.resharedId = it.acId
                        }
                        else -> {
                            // Any other type is treated as a mention, and its content is copied as
                            // the display name onto every mention whose user id matches its target
                            // user.
                            feedItem.mentions?.forEachIndexed { index, mention ->
                                if (mention.userId == it.toUserId) {
                                    mention.displayName = it.toUserDisplayName
                                }
                            }
                        }
                    }
                }
            }
        }
        return feedItems
    }
}
