package com.fensalix.app.groups.data

import com.apollographql.apollo.api.Optional
import com.fensalix.app.GroupCategoriesQuery
import com.fensalix.app.GroupDetailsQuery
import com.fensalix.app.GroupFeedQuery
import com.fensalix.app.GroupMemberPerUserPerGroupsQuery
import com.fensalix.app.GroupMembersSearchQuery
import com.fensalix.app.GroupSearchQuery
import com.fensalix.app.GroupsMembersQuery
import com.fensalix.app.GroupsPerTagQuery
import com.fensalix.app.GroupsPerUserQuery
import com.fensalix.app.JoinGroupMutation
import com.fensalix.app.LeaveGroupMutation
import com.fensalix.app.SearchGroupsPerUserQuery
import com.fensalix.app.feed.discovered.ActivityCombinationStatus
import com.fensalix.app.graphql.asResource
import com.fensalix.app.graphql.GraphQl
import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.pojos.FeedItemItem
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.type.GroupMemberStatusType
import com.fensalix.app.type.GroupOnlyFilterInput
import com.fensalix.app.type.GroupOnlyType
import com.fensalix.app.type.GroupTypeFilterInput
import com.fensalix.app.type.GroupTypeType
import com.fensalix.app.type.SearchGroupsFiltersInput
import com.parse.ParseUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GroupRepository {

    suspend fun getGroupMembers(groupId: String, limit: Int, page: Int) = GraphQl.fetchGroupMembers(
        limit,
        groupId,
        page
    ).asResource {
        // The signed-in user is left out of every page of this list, whatever their role.
        val currentUserId = ParseUser.getCurrentUser().objectId
        // Only the first page merges admins, moderators, members and pending users, in that order,
        // so elevated roles come first. Later pages read only the members field.
        if (page == 1) {
            val list = mutableListOf<GroupMember>()
            val fetchGroupMembers =
                it.data?.QueryGroupMember as GroupsMembersQuery.QueryGroupMember?
            fetchGroupMembers?.let { groupMembers ->
                groupMembers.admins.forEach {
                    if (it.user.userId != currentUserId) {
                        list.add(
                            GroupMember(
                                it.user.userId,
                                it.status.rawValue,
                                it.userImageKey,
                                it.name ?: "",
                                UserRole.Admin.value,
                                UserItem(
                                    it.user.userId,
                                    it.user.fullName,
                                    it.user.brand.toList(),
                                    it.user.userImageKey,
                                    it.user.randomImage
                                )
                            )
                        )
                    }
                }
                groupMembers.moderators.forEach {
                    if (it.user.userId != currentUserId) {
                        list.add(
                            GroupMember(
                                it.user.userId,
                                it.status.rawValue,
                                it.userImageKey,
                                it.name ?: "",
                                UserRole.Moderator.value,
                                UserItem(
                                    it.user.userId,
                                    it.user.fullName,
                                    it.user.brand.toList(),
                                    it.user.userImageKey,
                                    it.user.randomImage
                                )
                            )
                        )
                    }
                }
                groupMembers.members.forEach {
                    if (it.user.userId != currentUserId) {
                        list.add(
                            GroupMember(
                                it.user.userId,
                                it.status.rawValue,
                                it.userImageKey,
                                it.name ?: "",
                                UserRole.Member.value,
                                UserItem(
                                    it.user.userId,
                                    it.user.fullName,
                                    it.user.brand.toList(),
                                    it.user.userImageKey,
                                    it.user.randomImage
                                )
                            )
                        )
                    }
                }
                // Pending users are tagged with the Invited role, not Member.
                groupMembers.pendings.forEach {
                    if (it.user.userId != currentUserId) {
                        list.add(
                            GroupMember(
                                it.user.userId,
                                it.status.rawValue,
                                it.userImageKey,
                                it.name ?: "",
                                UserRole.Invited.value,
                                UserItem(
                                    it.user.userId,
                                    it.user.fullName,
                                    it.user.brand.toList(),
                                    it.user.userImageKey,
                                    it.user.randomImage
                                )
                            )
                        )
                    }
                }
            }
            list
        } else {
            // On pages after the first, every entry gets the Member role, and the signed-in user
            // is filtered out after mapping.
            it.data?.QueryGroupMember?.members?.toList()!!.map {
                GroupMember(
                    it.user.userId,
                    it.status.rawValue,
                    it.userImageKey,
                    it.name ?: "",
                    UserRole.Member.value,
                    UserItem(
                        it.user.userId,
                        it.user.fullName,
                        it.user.brand.toList(),
                        it.user.userImageKey,
                        it.user.randomImage
                    )
                )
            }.filter { it.userId != currentUserId }
        }
    }

    /**
     * Page size is fixed at 15, and only users with status "pending" are requested.
     */
    suspend fun getGroupMemberRequests(groupId: String, page: Int) = GraphQl.apolloClient
        .query(
            GroupsMembersQuery(
                Optional.presentIfNotNull(15),
                Optional.presentIfNotNull(page),
                groupId,
                listOf("pending")
            )
        )
        .asResource {
            // The first page builds the list from the pendings field.
            if (page == 1) {
                val list = ArrayList<GroupMember>()
                val groupMember: GroupsMembersQuery.QueryGroupMember? =
                    it.data?.QueryGroupMember as GroupsMembersQuery.QueryGroupMember?
                groupMember?.pendings?.forEach {
                    list.add(
                        GroupMember(
                            it.user.userId,
                            it.status.rawValue,
                            it.userImageKey,
                            it.name ?: "",
                            UserRole.Invited.value,
                            UserItem(
                                it.user.userId,
                                it.user.fullName,
                                it.user.brand.toList(),
                                it.user.userImageKey,
                                it.user.randomImage
                            )
                        )
                    )
                }
                list
            } else {
                it.data?.QueryGroupMember?.members?.map {
                    GroupMember(
                        it.user.userId,
                        it.status.rawValue,
                        it.userImageKey,
                        it.name ?: "",
                        UserRole.Invited.value,
                        UserItem(
                            it.user.userId,
                            it.user.fullName,
                            it.user.brand.toList(),
                            it.user.userImageKey,
                            it.user.randomImage
                        )
                    )
                }
            } as List<GroupMember>
        }

    /**
     * This matches getGroupMembers, with three differences: the page size is fixed at 15, the
     * signed-in user is kept, and pending users are never added.
     */
    suspend fun getConfigurableGroupMembers(groupId: String, page: Int) =
        GraphQl.fetchGroupMembers(15, groupId, page).asResource {
            if (page == 1) {
                val list = mutableListOf<GroupMember>()
                val fetchGroupMembers =
                    it.data?.QueryGroupMember as GroupsMembersQuery.QueryGroupMember?
                fetchGroupMembers?.let { groupMembers ->
                    groupMembers.admins.forEach {
                        list.add(
                            GroupMember(
                                it.user.userId,
                                it.status.rawValue,
                                it.userImageKey,
                                it.name ?: "",
                                UserRole.Admin.value,
                                UserItem(
                                    it.user.userId,
                                    it.user.fullName,
                                    it.user.brand.toList(),
                                    it.user.userImageKey,
                                    it.user.randomImage
                                )
                            )
                        )
                    }
                    groupMembers.moderators.forEach {
                        list.add(
                            GroupMember(
                                it.user.userId,
                                it.status.rawValue,
                                it.userImageKey,
                                it.name ?: "",
                                UserRole.Moderator.value,
                                UserItem(
                                    it.user.userId,
                                    it.user.fullName,
                                    it.user.brand.toList(),
                                    it.user.userImageKey,
                                    it.user.randomImage
                                )
                            )
                        )
                    }
                    groupMembers.members.forEach {
                        list.add(
                            GroupMember(
                                it.user.userId,
                                it.status.rawValue,
                                it.userImageKey,
                                it.name ?: "",
                                UserRole.Member.value,
                                UserItem(
                                    it.user.userId,
                                    it.user.fullName,
                                    it.user.brand.toList(),
                                    it.user.userImageKey,
                                    it.user.randomImage
                                )
                            )
                        )
                    }
                }
                list
            } else {
                it.data?.QueryGroupMember?.members?.toList()!!.map {
                    GroupMember(
                        it.user.userId,
                        it.status.rawValue,
                        it.userImageKey,
                        it.name ?: "",
                        UserRole.Member.value,
                        UserItem(
                            it.user.userId,
                            it.user.fullName,
                            it.user.brand.toList(),
                            it.user.userImageKey,
                            it.user.randomImage
                        )
                    )
                }
            }
        }


    suspend fun getUserGroups(
        searchTerm: String?,
        page: Int,
        userId: String
    ) = GraphQl.apolloClient.query(
        GroupsPerUserQuery(
            Optional.presentIfNotNull(userId),
            listOf("accepted"),
            Optional.presentIfNotNull(page),
            Optional.presentIfNotNull(searchTerm)
        )
    ).asResource {
        // A missing group image key or name becomes an empty string. Missing brands become an
        // empty list.
        it.data?.queryGroupMember?.nodes?.toList()?.map {
            Group(
                it.group.justPhotos,
                it.group.groupImageKey ?: "",
                it.group.id,
                it.group.categoryName,
                it.group.name ?: "",
                it.group.numberOfMembers,
                it.group.orderKey,
                UserItem(it.group.user?.userId, it.group.user?.fullName, it.group.brands?.toList()?: listOf(), it.group.groupImageKey?: ""))
        }
    }

    /**
     * This changes userMemberStatus on the passed groups in place and returns nothing. One query
     * covers all group ids and asks only for "accepted" and "pending" memberships.
     */
    suspend fun updateUserGroupMemberStatus(
        userId: String = ParseUser.getCurrentUser().objectId,
        groups: List<Group>
    ) {
        val response =
            GraphQl.apolloClient.query(
                GroupMemberPerUserPerGroupsQuery(
                    userId,
                    Optional.presentIfNotNull(groups.map { it.id }),
                    listOf("accepted", "pending")
                )
            )
                .asResource {
                    it.data?.nodes?.toList()
                }
        // The statuses are written only when the query status is 0. Otherwise every group keeps
        // its previous status.
        if (response.status == 0) {
            for (group in groups) {
                // A group with no membership row in the response is marked NonMember. A group with
                // a row gets the status built from that row's objectId and status.
                group.userMemberStatus =
                    response.data?.find { it.group.id == group.id }
                        ?.let { createGroupMemberStatus(it.objectId, it.status) }
                        ?: GroupMemberStatus.NonMember
            }
        }
    }


    suspend fun getGroupFeeds(
        groupId: String,
        categories: List<String>,
        nextPageToken: String?
    ) =
        GraphQl.apolloClient.query(
            GroupFeedQuery(
                groupId = groupId,
                types = Optional.presentIfNotNull(categories),
                nextPageToken = Optional.presentIfNotNull(nextPageToken),
                size = Optional.presentIfNotNull(15)
            )
        ).asResource {
            // A null nextPageToken becomes Optional.Absent through presentIfNotNull, so passing
            // null requests the first page. The page size is fixed at 15.
            it.data?.groupPostOrganization?.nodes?.toList()
        }

    /**
     * The size and the token go through presentIfNotNull, so a null token sends no token at all.
     */
    suspend fun getGroups(categories: List<String>, nextPageToken: String?, size: Int) =
        GraphQl.apolloClient.query(
            GroupsPerTagQuery(
                tags = categories,
                size = Optional.presentIfNotNull(size),
                nextPageToken = Optional.presentIfNotNull(nextPageToken)
            )
        ).asResource {
            it.data?.groupOrganizations?.nodes?.toList()
        }

    /**
     * Bought fields are written into the given FeedItemItem objects in place, and the same list is
     * returned. Other FeedItem types pass through untouched.
     */
    suspend fun updateBoughtId(feedItems: List<FeedItem>): List<FeedItem> {
        // An empty list makes no network call.
        if (feedItems.isEmpty()) return feedItems
        val filterIsInstance = feedItems.filterIsInstance<FeedItemItem>()
        // A list with no FeedItemItem entries also returns early without a request.
        if (filterIsInstance.isEmpty()) return feedItems
        // Item ids are sent in five buckets keyed by layerKey "layer1" to "layer5". An item whose
        // layerKey is outside those five is never queried, so it keeps its current bought fields.
        val itemsPerLayer = filterIsInstance.groupBy { it.quickAddItem.layerKey }
        val resource = GraphQl.fetchBoughtItems(
            itemsPerLayer["layer1"]?.map { it.quickAddItem.id } ?: emptyList(),
            itemsPerLayer["layer2"]?.map { it.quickAddItem.id } ?: emptyList(),
            itemsPerLayer["layer3"]?.map { it.quickAddItem.id } ?: emptyList(),
            itemsPerLayer["layer4"]?.map { it.quickAddItem.id } ?: emptyList(),
            itemsPerLayer["layer5"]?.map { it.quickAddItem.id } ?: emptyList()
        ).asResource { response ->
            HashMap<String, QuickAddItemItem>().apply {
                // The result is keyed by node id. If the same id appears twice, the later node
                // wins.
                response.data?.boughtItems?.forEach { node ->
                    put(node.id, QuickAddItemItem().also { item ->
                        item.id = node.id
                        item.boughtId = node.boughtId
                        item.isBought = node.isBought
                        item.boughtCount = node.boughtCount
                    })
                }
            }
        }
        // If the request fails, every item keeps its previous bought values.
        if (resource.status == 0) {
            val boughtItems = resource.data ?: HashMap()
            feedItems.forEach { feedItem ->
                if (feedItem is FeedItemItem) {
                    val boughtItem = boughtItems[feedItem.quickAddItem.id]
                    // Items the response does not mention are left unchanged, not reset to "not
                    // bought".
                    if (boughtItem != null) {
                        val quickAddItem = feedItem.quickAddItem
                        quickAddItem.boughtId = boughtItem.boughtId
                        quickAddItem.isBought = boughtItem.isBought
                        quickAddItem.boughtCount = boughtItem.boughtCount
                    }
                }
            }
        }
        return feedItems
    }

    /**
     * Categories are fetched three per page. The result is a pair of the category list and the
     * token for the next page.
     */
    suspend fun getGroupCategories(nextPageToken: String?) =
        GraphQl.apolloClient.query(
            GroupCategoriesQuery(
                size = Optional.presentIfNotNull(3),
                nextPageToken = Optional.presentIfNotNull(nextPageToken)
            )
        )
            .asResource {
                // A missing category list becomes empty, so the first page then holds only the
                // "all" entry.
                val categories = it.data?.qualifiedGroupCategories

                    ?.map {
                        GroupCategory(
                            it.id,
                            it.name
                        )
                    } ?: emptyList()
                // The first page starts with an empty "all" category
                Pair(
                    if (nextPageToken == null) listOf<GroupCategory>(GroupCategory())
                        .union(
                            categories
                        ).toList() else categories,
                    it.data?.qualifiedGroupCategories?.lastOrNull()?.id
                )
            }

    /**
     * This fetches every category unpaged, because both size and token are Absent, and searches
     * locally by id. It runs on the IO dispatcher.
     */
    suspend fun getGroupCategory(categoryId: String?) = withContext(Dispatchers.IO) {
        val result = GraphQl.apolloClient.query(
            GroupCategoriesQuery(
                size = Optional.Absent,
                nextPageToken = Optional.Absent
            )
        ).execute()
        // The result is null when the response has GraphQL errors, when no category matches, or
        // when categoryId is null and no category has a null id.
        if (result.hasErrors()) null
        else result.data?.qualifiedGroupCategories?.find { it.id == categoryId }?.let {
            GroupCategory(
                it.id,
                it.name
            )
        }
    }

    suspend fun getGroupDetails(groupId: String) =
        GraphQl.apolloClient.query(GroupDetailsQuery(id = groupId)).asResource {
            // A missing group gives null data rather than an error resource.
            val get = it.data?.groupOrganization
            get?.let {
                Group(
                    id = it.id,
                    name = it.name ?: "",
                    ownerId = it.user?.userId,
                    description = it.description ?: "",
                    keywords = it.keywords?.toList(),
                    numberOfMembers = it.numberOfMembers,
                    userItem = it.user?.let { user ->
                        UserItem(
                            user.userId, user.fullName, user.brand.toList(),
                            user.randomImage
                        )
                    },
                    membershipTypeValue = it.membershipType.rawValue,
                    groupImageKey = it.groupImageKey,
                    categoryId = it.category.id,
                    category = it.category.name,
                    termsAndConditions = it.termsAndConditions.markdownTexts.systemText.text
                        ?: "",
                    mission = it.mission,
                    tags = it.tags?.toList(),
                    backgroundImageKey = it.backgroundImageKey,
                    location = it.location,
                    faqList = it.faqs.toQuestionsAndAnswers()
                )
            }
        }

    /**
     * This returns the raw Apollo response, not a resource, so the caller has to inspect the
     * errors and data itself.
     */
    suspend fun joinGroup(
        groupId: String,
        note: String
    ) = withContext(Dispatchers.IO) {
        GraphQl.apolloClient.mutation(
            JoinGroupMutation(
                objectId = groupId,
                note = note
            )
        ).execute()
    }

    /**
     * Like joinGroup, this returns the raw Apollo response on the IO dispatcher.
     */
    suspend fun leaveGroup(
        groupId: String
    ) = withContext(Dispatchers.IO) {
        GraphQl.apolloClient.mutation(
            LeaveGroupMutation(
                objectId = groupId
            )
        ).execute()
    }

    /**
     * Follow state is written into each member's UserItem in place, and the same list is returned.
     */
    suspend fun updateFollowingStatus(members: List<GroupMember>): List<GroupMember> {
        val followMap = HashMap<String, String?>()
        val resource =
            GraphQl.fetchFollowActivityCombinations(members.map { it.user.userId } as ArrayList<String>)
                .asResource {
                    it.data?.queryActivityCombinations?.nodes?.forEach {
                        // followMap maps a target user id to its activity combination id. If one
                        // user appears twice, the later entry wins.
                        followMap[it.toUserId] = it.acId
                    }
                }
        // If the request fails, every member keeps its previous follow state.
        if (resource.status == 0) {
            members.forEach {
                // A member counts as followed only when the response held an activity combination
                // id for that user.
                it.user.isFollowed = followMap[it.user.userId] != null
                it.user.firstName = followMap[it.user.userId]
            }
        }
        return members
    }

    /**
     * Like and mention state is written into the feed items in place, and the same list is
     * returned on both success and failure. Each item's text is used as the activity id in the
     * query.
     */
    suspend fun updateLikeAndShareStatus(returnData: List<FeedItem>): List<FeedItem> {
        // An empty list returns before any request is made.
        if (returnData.isEmpty()) return returnData
        val actIds = returnData.map { it.text } as ArrayList<String>
        val likeFilter =
            listOf("likeSharedGroupOutfit", "likeSharedGroupUserItem", "likeSharedGroupTextPost")
        val shareFilter = listOf(
            "mentionSharedGroupItem",
            "mentionSharedGroupOutfit",
            "mentionSharedTextPost"
        )

        val resource =
            GraphQl.fetchActivityCombinationsPerActivityCombinationId(
                actIds,
                likeFilter,
                shareFilter
            ).asResource {
                // This groups the returned statuses by actId, keeping their response order, so one
                // feed item can receive several statuses.
                val map = HashMap<String?, List<ActivityCombinationStatus>>()
                it.data?.queryActivityCombinations?.nodes?.forEach {
                    if (map[it.actId] == null)
                        map[it.actId] =
                            mutableListOf(ActivityCombinationStatus(it.acId, it.type, it.toUserId, it.toUserDisplayName))
                    else (map[it.actId] as MutableList<ActivityCombinationStatus>).add(
                        ActivityCombinationStatus(it.acId, it.type, it.toUserId, it.toUserDisplayName)
                    )
                }
                map
            }

        if (resource.status == 0) {
            resource.data?.let {
                returnData.forEach { feedItem ->
                    it[feedItem.text]?.forEach { share ->
                        when (share.type) {
                            "likeSharedGroupOutfit", "likeSharedGroupUserItem", "likeSharedGroupTextPost" -> {
                                // The activity combination id of the like is stored in location.
                                // If an item has several likes, the last one in response order
                                // wins.
                                feedItem.liked = true
                                feedItem.location = share.acId
                            }

                            else -> {
                                // Any type that is not a like is treated as a mention. It copies
                                // the display name onto each mention whose userId matches the
                                // target user.
                                feedItem.mentions?.forEach {
                                    if (it.userId == share.toUserId) {
                                        it.displayName = share.toUserDisplayName
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return returnData
        } else {
            return returnData
        }
    }


    suspend fun searchGroupMembers(
        searchTerm: String,
        page: Int,
        groupId: String
    ) = GraphQl.apolloClient.query(
        GroupMembersSearchQuery(
            searchTerm,
            groupId,
            page,
            GroupMemberStatusType.accepted
        )
    ).asResource {
        // Only accepted members are searched, all mapped to the Member role. The signed-in user is
        // dropped from the results.
        it.data?.queryGroupMembers?.nodes?.map { node ->
            GroupMember(
                node.user.userId,
                node.status.rawValue,
                node.userImageKey,
                node.name ?: "",
                UserRole.Member.value,
                UserItem(
                    node.user.userId,
                    node.user.fullName,
                    node.user.brand.toList(),
                    node.user.userImageKey,
                    node.user.randomImage
                )
            )
        }?.filter { it.userId != ParseUser.getCurrentUser().objectId }
    }

    /**
     * This is the same search as searchGroupMembers, but it keeps the signed-in user.
     */
    suspend fun searchConfigurableGroupMembers(
        searchTerm: String,
        page: Int,
        groupId: String
    ) = GraphQl.apolloClient.query(
        GroupMembersSearchQuery(
            searchTerm,
            groupId,
            page,
            GroupMemberStatusType.accepted
        )
    ).asResource {
        it.data?.queryGroupMembers?.nodes?.map { node ->
            GroupMember(
                node.user.userId,
                node.status.rawValue,
                node.userImageKey,
                node.name ?: "",
                UserRole.Member.value,
                UserItem(
                    node.user.userId,
                    node.user.fullName,
                    node.user.brand.toList(),
                    node.user.userImageKey,
                    node.user.randomImage
                )
            )
        }
    }

    /**
     * Only pending users are searched, and each result gets the Invited role.
     */
    suspend fun searchGroupMemberRequests(
        searchTerm: String,
        page: Int,
        groupId: String
    ) = GraphQl.apolloClient.query(
        GroupMembersSearchQuery(
            searchTerm,
            groupId,
            page,
            GroupMemberStatusType.pending
        )
    ).asResource {
        it.data?.queryGroupMembers?.nodes?.map { node ->
            GroupMember(
                node.user.userId,
                node.status.rawValue,
                node.userImageKey,
                node.name ?: "",
                UserRole.Invited.value,
                UserItem(
                    node.user.userId,
                    node.user.fullName,
                    node.user.brand.toList(),
                    node.user.userImageKey,
                    node.user.randomImage
                )
            )
        }
    }


    /**
     * This restricts the search to groups the user has joined or owns, 15 per page. A null userId
     * is sent as Absent.
     */
    suspend fun searchUserGroups(
        searchTerm: String,
        page: Int,
        userId: String?
    ) = GraphQl.apolloClient.query(

        SearchGroupsPerUserQuery(
            Optional.presentIfNotNull(searchTerm),
            Optional.presentIfNotNull(15),
            Optional.presentIfNotNull(page),
            Optional.presentIfNotNull(
                GroupOnlyFilterInput(
                    Optional.Present(listOf(GroupOnlyType.joined, GroupOnlyType.owned))
                )
            ),
            Optional.presentIfNotNull(userId)
        )
    ).asResource {

        it.data?.searchGroupsPerUser?.nodes?.map { node ->
            Group(
                node.need,
                node.groupImageKey!!,
                node.id,
                node.category.name,
                node.name ?: "",
                node.numberOfMembers ?: 0,
                node.orderKey,
                UserItem(
                    node.user?.userId,
                    node.user?.fullName,
                    node.user?.brand.toList(),
                    node.groupImageKey!!
                ),
            )
        }
    }


    /**
     * This restricts the search to groups the user has joined or owns, both public and private, 15
     * per page.
     */
    suspend fun searchMyGroups(searchTerm: String, page: Int) = GraphQl.apolloClient.query(

        GroupSearchQuery(
            Optional.presentIfNotNull(searchTerm),
            Optional.presentIfNotNull(15),
            Optional.presentIfNotNull(page),
            Optional.presentIfNotNull(
                SearchGroupsFiltersInput(
                    Optional.presentIfNotNull(
                        GroupOnlyFilterInput(
                            Optional.Present(listOf(GroupOnlyType.joined, GroupOnlyType.owned))

                        )

                    ),
                    Optional.presentIfNotNull(
                        GroupTypeFilterInput(
                            Optional.Present(listOf(GroupTypeType.public, GroupTypeType.private))

                        )
                    )
                )
            )


        )
    ).asResource {
        it.data?.searchGroup?.nodes?.map { node ->
            Group(
                node.need,
                node.groupImageKey!!,
                node.id,
                node.category.name, node.name ?: "",
                node.numberOfMembers ?: 0,
                node.orderKey,
                UserItem(
                    node.user?.userId,
                    node.user?.fullName,
                    node.user?.brand.toList(),
                    node.groupImageKey!!
                )
            )
        }
    }


    /**
     * The joined/owned filter is Absent here, so the search covers every public and private group,
     * 15 per page.
     */
    suspend fun searchAllGroups(searchTerm: String, page: Int) = GraphQl.apolloClient.query(

        GroupSearchQuery(
            Optional.presentIfNotNull(searchTerm),
            Optional.presentIfNotNull(15),
            Optional.presentIfNotNull(page),
            Optional.presentIfNotNull(

                SearchGroupsFiltersInput(
                    Optional.Absent,
                    Optional.presentIfNotNull(
                        GroupTypeFilterInput(
                            Optional.Present(listOf(GroupTypeType.public, GroupTypeType.private))

                        )
                    )
                )
            )


        )
    ).asResource {
        it.data?.searchGroup?.nodes?.map { node ->
            Group(
                node.need,
                node.groupImageKey!!,
                node.id,
                node.category.name, node.name ?: "",
                node.numberOfMembers ?: 0,
                node.orderKey,
                UserItem(
                    node.user?.userId,
                    node.user?.fullName,
                    node.user?.brand.toList(),
                    node.groupImageKey!!
                )
            )
        }
    }

}
