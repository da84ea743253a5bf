/*
 * Runs the app's GraphQL queries about groups, members, feeds and categories through
 * GraphQl.apolloClient, wrapping each response with asResource and handing the data to a page
 * builder or mapper that produces the Resource. The enrichment methods
 * (updateUserGroupMemberStatus, updateBoughtId, updateFollowingStatus, updateLikeAndShareStatus)
 * work differently: they send one query for a batch of already loaded objects and then change
 * those objects in place. They do so only when the Resource status is 0, and they return the list
 * they were given. The repository keeps no state of its own, and several methods take the
 * signed-in user from ParseUser.getCurrentUser.
 */
package com.fensalix.app.groups.data

import com.apollographql.apollo.api.Optional
import com.fensalix.app.ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuery
import com.fensalix.app.ActivityCombinationPerTypesPerFromUserPerToUsersQuery
import com.fensalix.app.FavoriteActivityItemsPerItemsQuery
import com.fensalix.app.GroupCategoriesQuery
import com.fensalix.app.GroupDetailsQuery
import com.fensalix.app.GroupFeedQuery
import com.fensalix.app.GroupMemberPerUserPerGroupsQuery
import com.fensalix.app.GroupMembersSearchQuery
import com.fensalix.app.GroupSearchQuery
import com.fensalix.app.GroupsMembersQuery
import com.fensalix.app.GroupsPerTagQuery
import com.fensalix.app.GroupsPerUserQuery
import com.fensalix.app.Resource
import com.fensalix.app.SearchGroupsPerUserQuery
import com.fensalix.app.fragment.GroupFragment
import com.fensalix.app.fragment.UserFragment
import com.fensalix.app.graphql.GraphQl
import com.fensalix.app.graphql.asResource
import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.pojos.FeedItemItem
import com.fensalix.app.repositories.PageInfo
import com.fensalix.app.type.GroupMemberStatusType
import com.fensalix.app.type.GroupOnlyFilterInput
import com.fensalix.app.type.GroupOnlyType
import com.fensalix.app.type.GroupTypeFilterInput
import com.fensalix.app.type.GroupTypeType
import com.fensalix.app.type.SearchGroupsFiltersInput
import com.parse.ParseUser

/**
 * Group queries. Each query's data is mapped by the page builders beside this file
 * (getGroupMembersPage, GetGroupMemberRequestsPage, getUserGroupsPage, ...).
 */
class GroupRepository {

    /**
     * Maps a fragment through its toGroup extension, so callers can convert GroupFragment data
     * through the repository.
     */
    fun toGroup(fragment: GroupFragment): Group = fragment.toGroup()

    /**
     * Maps a user fragment through its toUserItem extension.
     */
    fun toUserItem(fragment: UserFragment) = fragment.toUserItem()

    /**
     * Accepted members, pageSize per page starting at the item offset pageOffset.
     */
    suspend fun getGroupMembers(groupId: String, pageSize: Int, pageOffset: Int): Resource<PageInfo<GroupMember>> =
        asResource(GraphQl.apolloClient.query(
            GroupsMembersQuery(Optional.present(pageSize), Optional.present(pageOffset), groupId, listOf("accepted"))
        )) { getGroupMembersPage(it, pageOffset, groupId) }

    /**
     * Asks for pending members, 15 per page from the item offset pageOffset;
     * GetGroupMemberRequestsPage is given this repository along with the offset and group id.
     */
    suspend fun getGroupMemberRequests(groupId: String, pageOffset: Int): Resource<PageInfo<GroupMember>> =
        asResource(GraphQl.apolloClient.query(
            GroupsMembersQuery(Optional.present(15), Optional.present(pageOffset), groupId, listOf("pending"))
        )) { GetGroupMemberRequestsPage(this, pageOffset, groupId)(it) }

    /**
     * Like getGroupMembers with 15 per page, without the signed-in user.
     */
    suspend fun getConfigurableGroupMembers(groupId: String, pageOffset: Int): Resource<PageInfo<GroupMember>> =
        asResource(GraphQl.apolloClient.query(
            GroupsMembersQuery(Optional.present(15), Optional.present(pageOffset), groupId, listOf("accepted"))
        )) { GetConfigurableGroupMembersLambda(pageOffset, this, groupId)(it) }

    /**
     * Groups the user has joined; a null cursor requests the first page.
     */
    suspend fun getUserGroups(pageOffset: String?, pageSize: Int, userId: String): Resource<PageInfo<Group>> =
        asResource(GraphQl.apolloClient.query(
            GroupsPerUserQuery(Optional.present(userId), listOf("accepted"), Optional.present(pageSize), Optional.presentIfNotNull(pageOffset))
        )) { getUserGroupsPage(it, userId, pageOffset) }

    /**
     * Reads objectId from ParseUser.getCurrentUser() directly, so a user must be signed in before
     * this is called.
     */
    suspend fun updateCurrentUserGroupMemberStatus(groups: List<Group>) =
        updateUserGroupMemberStatus(ParseUser.getCurrentUser().objectId, groups)

    /**
     * The default userId is read from the current user only when the caller omits it.
     */
    suspend fun updateUserGroupMemberStatus(
        userId: String = ParseUser.getCurrentUser().objectId,
        groups: List<Group>
    ) {
        // A single query covers all the groups, asking for the user's memberships with status
        // accepted or pending in any of the given group ids.
        val response = asResource(GraphQl.apolloClient.query(
            GroupMemberPerUserPerGroupsQuery(userId, Optional.present(groups.map { it.id }), listOf("accepted", "pending"))
        ), updateUserGroupMemberStatusGroupMemberResource())
        // The groups are left untouched unless the status is 0, which is the only case in which
        // data is read.
        if (response.status == 0) {
            // The cast relies on updateUserGroupMemberStatusGroupMemberResource producing the node
            // list.
            val nodes = response.data as List<GroupMemberPerUserPerGroupsQuery.Node>
            for (group in groups) {
                // Each group gets the status built from its matching node, or NonMember when no
                // node matches; for example, with groups A and B and a single pending node for B,
                // A becomes NonMember and B gets createGroupMemberStatus(nodeId, "pending").
                group.userMemberStatus =
                    nodes.find { it.group.objectId == group.id }
                        ?.let { createGroupMemberStatus(it.objectId, it.status) }
                        ?: GroupMemberStatus.NonMember
            }
        }
    }

    /**
     * The page size is fixed at 15; a null cursor requests the first page.
     */
    suspend fun getGroupFeeds(groupId: String, categories: List<String>, cursor: String?): Resource<PageInfo<FeedItem>> =
        asResource(GraphQl.apolloClient.query(
            GroupFeedQuery(groupId, Optional.presentIfNotNull(cursor), Optional.present(15), Optional.present(categories))
        )) { GetGroupFeedsPage(this, cursor)(it) }

    /**
     * Groups carrying any of the category's tags; a null cursor requests the first page.
     */
    suspend fun getGroups(category: List<String>, query: String?, pageSize: Int): Resource<PageInfo<Group>> =
        asResource(GraphQl.apolloClient.query(
            GroupsPerTagQuery(category, Optional.present(pageSize), Optional.presentIfNotNull(query))
        )) { getGroupsPage(it, query) }

    /**
     * Fills in purchase data on the FeedItemItem entries of a feed in place; other entries pass
     * through unchanged, and the same list is returned.
     */
    suspend fun updateBoughtId(feedItems: List<FeedItem>): List<FeedItem> {
        val filterIsInstance = feedItems.filterIsInstance<FeedItemItem>()
        // A list with no FeedItemItem entries returns early without a request.
        if (filterIsInstance.isEmpty()) return feedItems
        // Items are split by layerKey so that each layer's ids go into their own query argument.
        val itemsPerLayer = filterIsInstance.groupBy { it.quickAddItem.layerKey }
        // Gives the ids of one layer, or an empty list; for example, x in layer1 and y, z in
        // layer3 give [x] for layer1, [y, z] for layer3 and [] for the other three layers. Items
        // whose layerKey is not layer1 through layer5 are not sent.
        fun ids(layer: String) = Optional.present(itemsPerLayer[layer]?.map { it.quickAddItem.id } ?: emptyList())
        val resource = asResource(GraphQl.apolloClient.query(
            FavoriteActivityItemsPerItemsQuery(
                ParseUser.getCurrentUser().objectId,
                ids("layer1"), ids("layer2"), ids("layer3"), ids("layer4"), ids("layer5")
            )
        )) { updateBoughtIdResource(it) }
        // Nothing changes unless the status is 0.
        if (resource.status == 0) {
            // The map produced by updateBoughtIdResource is keyed by quick-add item id, which
            // matches the lookup below.
            val boughtItems = resource.data as HashMap<String, com.fensalix.app.pojos.QuickAddItemItem>
            filterIsInstance.forEach { feedItem ->
                // Items the response does not mention are left unchanged.
                boughtItems[feedItem.quickAddItem.id]?.let { bought ->
                    feedItem.quickAddItem.added = bought.added
                    // The three purchase fields are copied together from the returned item onto
                    // the feed's item.
                    feedItem.quickAddItem.addBoughtId = bought.addBoughtId
                    feedItem.quickAddItem.addBoughtUpdatedAt = bought.addBoughtUpdatedAt
                }
            }
        }
        // The input list is returned even when the query failed, so callers always get their items
        // back.
        return feedItems
    }

    /**
     * Requests three categories per page from the cursor; a null cursor is left absent, which
     * requests the first page.
     */
    suspend fun getGroupCategories(cursor: String?): Resource<PageInfo<GroupCategory>> =
        asResource(GraphQl.apolloClient.query(
            GroupCategoriesQuery(Optional.present(3), Optional.presentIfNotNull(cursor))
        )) { GetGroupCategoriesLambda(cursor)(it) }

    /**
     * No query is built here; the whole lookup is delegated to GetGroupCategoryLambda for the
     * given id.
     */
    suspend fun getGroupCategory(categoryId: String) = GetGroupCategoryLambda(categoryId)()

    /**
     * Fetches a single group and maps it with a new GetGroupDetailsLambda.
     */
    suspend fun getGroupDetails(groupId: String): Resource<Group> =
        asResource(GraphQl.apolloClient.query(GroupDetailsQuery(groupId))) { GetGroupDetailsLambda()(it) }

    /**
     * Marks in place which members the current user follows, and returns the same list.
     */
    suspend fun updateFollowingStatus(members: List<GroupMember>): List<GroupMember> {
        // An empty list returns without a request.
        if (members.isEmpty()) return members
        // followMap is passed to the mapper below and read only after the query has returned.
        val followMap = HashMap<String, String>()
        // Asks for follow activities from the current user to every member's user id in one query.
        val resource = asResource(GraphQl.apolloClient.query(
            ActivityCombinationPerTypesPerFromUserPerToUsersQuery(
                ParseUser.getCurrentUser().objectId, listOf("follow"), ArrayList(members.map { it.user.userId })
            )
        ), updateFollowingStatusResource(followMap))
        if (resource.status == 0) {
            members.forEach {
                // isFollowed is true exactly when followMap holds an entry for that user id.
                it.user.isFollowed = followMap[it.user.userId] != null
                it.user.firstName = followMap[it.user.userId]
            }
        }
        // The list is returned whether or not the query succeeded.
        return members
    }

    /**
     * Marks likes and fills mention display names on feed items in place, using the current user's
     * activity combinations.
     */
    suspend fun updateLikeAndShareStatus(returnData: List<FeedItem>): List<FeedItem> {
        // An empty list returns without a request.
        if (returnData.isEmpty()) return returnData
        // These types count as likes; every other returned type takes the mention branch below.
        val likeFilter =
            listOf("likeSharedGroupOutfit", "likeSharedGroupUserItem", "likeSharedGroupTextPost")
        val shareFilter = listOf(
            "mentionSharedGroupItem",
            "mentionSharedGroupOutfit",
            "mentionSharedTextPost"
        )
        // The feed items' text values are sent as the activity combination ids and are also the
        // keys of the returned map.
        val resource = asResource(GraphQl.apolloClient.query(
            ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuery(
                ArrayList(returnData.map { it.text }), ParseUser.getCurrentUser().objectId, likeFilter, shareFilter
            )
        ), updateLikeAndShareStatusResource())
        // Nothing changes unless the status is 0.
        if (resource.status == 0) {
            // Each text id maps to all of its matching statuses, so one item can be both liked and
            // carry mentions.
            val statusMap = resource.data as HashMap<String, MutableList<com.fensalix.app.feed.discovered.ActivityCombinationStatus>>
            // Items with no entry in the map keep their current liked and mention values.
            returnData.forEach { feedItem ->
                statusMap[feedItem.text]?.forEach { share ->
                    if (share.type in likeFilter) {
                        // The activity combination id of the like is stored in location.
                        feedItem.liked = true
                        // When several like statuses exist for one item, the last one processed
                        // sets location.
                        feedItem.location = share.acId
                    } else {
                        // Any other type is a mention: the display name goes onto each mention
                        // of the target user.
                        feedItem.mentions?.forEach {
                            // Only mentions whose userId equals the status's target user are
                            // renamed; items with null mentions are skipped.
                            if (it.userId == share.toUserId) {
                                it.displayName = share.toUserDisplayName
                            }
                        }
                    }
                }
            }
        }
        // The same list is returned, changed in place on success.
        return returnData
    }

    /**
     * Accepted members matching searchTerm, starting at the item offset skip.
     */
    suspend fun searchGroupMembers(searchTerm: String, skip: Int, groupId: String): Resource<PageInfo<GroupMember>> =
        asResource(GraphQl.apolloClient.query(
            GroupMembersSearchQuery(searchTerm, groupId, skip, GroupMemberStatusType.accepted)
        )) { searchGroupMembers(it, skip, groupId) }

    /**
     * The same search as searchGroupMembers, without the signed-in user.
     */
    suspend fun searchConfigurableGroupMembers(searchTerm: String, skip: Int, groupId: String): Resource<PageInfo<GroupMember>> =
        asResource(GraphQl.apolloClient.query(
            GroupMembersSearchQuery(searchTerm, groupId, skip, GroupMemberStatusType.accepted)
        )) { searchConfigurableGroupMembers(it, skip, groupId) }

    /**
     * Searches pending member requests matching searchTerm, starting at the item offset skip.
     */
    suspend fun searchGroupMemberRequests(searchTerm: String, skip: Int, groupId: String): Resource<PageInfo<GroupMember>> =
        asResource(GraphQl.apolloClient.query(
            GroupMembersSearchQuery(searchTerm, groupId, skip, GroupMemberStatusType.pending)
        )) { searchGroupMemberRequests(it, skip, groupId) }

    /**
     * The given user's groups matching searchTerm, 15 per page.
     */
    suspend fun searchUserGroups(searchTerm: String, skip: Int, userId: String): Resource<PageInfo<Group>> =
        asResource(GraphQl.apolloClient.query(
            SearchGroupsPerUserQuery(
                Optional.present(searchTerm), Optional.present(15), Optional.present(skip),
                Optional.present(GroupOnlyFilterInput(`in` = Optional.present(listOf(GroupOnlyType.joined, GroupOnlyType.owned)))),
                Optional.present(userId)
            )
        )) { searchUserGroups(it, userId, skip) }

    /**
     * Searches groups the current caller has joined or owns, public and private, 15 per page
     * starting at the item offset skip.
     */
    suspend fun searchMyGroups(searchTerm: String, skip: Int): Resource<PageInfo<Group>> =
        asResource(GraphQl.apolloClient.query(
            GroupSearchQuery(
                Optional.present(searchTerm), Optional.present(15), Optional.present(skip),
                Optional.present(SearchGroupsFiltersInput(
                    Optional.present(GroupOnlyFilterInput(`in` = Optional.present(listOf(GroupOnlyType.joined, GroupOnlyType.owned)))),
                    Optional.present(GroupTypeFilterInput(`in` = Optional.present(listOf(GroupTypeType.public, GroupTypeType.private))))
                ))
            )
        )) { searchMyGroups(it, skip) }

    /**
     * Same query as searchMyGroups, but the membership filter is Absent, so any public or private
     * group can match.
     */
    suspend fun searchAllGroups(searchTerm: String, skip: Int): Resource<PageInfo<Group>> =
        asResource(GraphQl.apolloClient.query(
            GroupSearchQuery(
                Optional.present(searchTerm), Optional.present(15), Optional.present(skip),
                Optional.present(SearchGroupsFiltersInput(
                    Optional.Absent,
                    Optional.present(GroupTypeFilterInput(`in` = Optional.present(listOf(GroupTypeType.public, GroupTypeType.private))))
                ))
            )
        )) { searchAllGroupsPage(it, skip) }
}
