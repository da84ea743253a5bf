/*
 * Backs a screen of pending join requests for one group. It exposes one paged list that switches
 * between all requests and a search over requests, and it runs accept and decline mutations. Each
 * pager's factory stores the source it builds, so invalidate() can reload whichever list the
 * current search status selects. Accept and decline results go out on one-shot flows, and each
 * success also refreshes the pending-member badges.
 */
package com.fensalix.app.groups.groupMembers.requests

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.fensalix.app.AcceptMemberToGroupMutation
import com.fensalix.app.RemoveMemberFromGroupMutation
import com.fensalix.app.GroupsWithPendingMembersQuery
import com.fensalix.app.graphql.GraphQl
import com.fensalix.app.graphql.asResource
import com.fensalix.app.groups.data.GroupRepository
import com.fensalix.app.groups.groupMembers.GroupMembersSearchPagingSource
import com.fensalix.app.groups.groupMembers.SearchStatus
import com.fensalix.app.utils.PendingMembersNotificationBadgesUtils
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class GroupRequestsViewModel(val groupId: String) : ViewModel() {
    /**
     * Passes groupId into the constructor, which the default no-argument factory cannot supply.
     */
    class Factory(private val groupId: String) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return GroupRequestsViewModel(groupId) as T
        }
    }

    private val repository = GroupRepository()

    /**
     * With no replay, results reach only collectors active at emission time; the single extra slot
     * that drops the oldest means emit never suspends on a slow collector.
     */
    val acceptMemberResponse = MutableSharedFlow<AcceptMemberRequestResponse>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val declineMemberResponse = MutableSharedFlow<DeclineMemberRequestResponse>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    sealed interface AcceptMemberRequestResponse {
        data class Success(val groupMemberId: String?) : AcceptMemberRequestResponse
        data class Error(val e: Throwable?) : AcceptMemberRequestResponse
    }

    sealed interface DeclineMemberRequestResponse {
        data class Success(val groupMemberId: String?) : DeclineMemberRequestResponse
        data class Error(val e: Throwable?) : DeclineMemberRequestResponse
    }

    private var allRequestsPagingSource: GroupRequestsPagingSource? = null
    /**
     * Pages hold 15 items. The factory runs again after every invalidation, and keeping the newest
     * source is what lets invalidate() reach it; cachedIn keeps loaded pages when currentPager
     * switches back.
     */
    private val allRequestsPager = Pager(PagingConfig(15)) {
        GroupRequestsPagingSource(
            repo = repository,
            groupId = groupId,
        ).also {
            allRequestsPagingSource = it
        }
    }.flow.cachedIn(viewModelScope)

    private val searchStatus = MutableStateFlow<SearchStatus>(SearchStatus.Idle)
    private var searchPagingSource: GroupMembersSearchPagingSource? = null
    /**
     * The query is read from searchStatus only when a source is built, so a new term takes effect
     * after the current source is invalidated; Idle maps to an empty term.
     */
    private val searchPager = Pager(PagingConfig(15)) {
        GroupMembersSearchPagingSource(
            groupId = groupId,
            searchTerm = when (val status = searchStatus.value) {
                is SearchStatus.Searching -> status.query
                SearchStatus.Idle -> ""
            },
            repository = repository,
            target = GroupMembersSearchPagingSource.Target.MemberRequests,
        ).also {
            searchPagingSource = it
        }
    }.flow.cachedIn(viewModelScope)

    /**
     * transformLatest cancels the previous emitAll when the status changes, so only the pager for
     * the newest status feeds the UI; PagingData.empty() is the value before any subscriber
     * arrives.
     */
    val currentPager = searchStatus.transformLatest {
        emitAll(
            when (it) {
                SearchStatus.Idle -> allRequestsPager
                is SearchStatus.Searching -> searchPager
            }
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), PagingData.empty())


    /**
     * Re-fetches the ids of groups that still have pending members, drops null entries, and hands
     * the list to the badge helper.
     */
    private fun updateGroupsWithPendingMembersList() {
        viewModelScope.launch {
            val resource = asResource(GraphQl.apolloClient.query(GroupsWithPendingMembersQuery())) { data ->
                    data.listGroupIdsWithPendingMembers.filterNotNull()
                }
            // Status 0 marks a successful resource; anything else leaves the badges untouched
            if (resource.status != 0) return@launch
            PendingMembersNotificationBadgesUtils.updateGroupsWithPendingMembers(
                resource.data as List<String>,
            )
        }
    }

    fun acceptMemberRequest(groupMemberId: String) {
        viewModelScope.launch {
            val resource = asResource(GraphQl.apolloClient.mutation(AcceptMemberToGroupMutation(groupMemberId = groupMemberId))) {
                it.acceptMemberToGroup.objectId
            }
            if (resource.status == 0) {
                acceptMemberResponse.emit(AcceptMemberRequestResponse.Success(resource.data as String?))
                updateGroupsWithPendingMembersList()
            } else {
                acceptMemberResponse.emit(AcceptMemberRequestResponse.Error(resource.exception))
            }
        }
    }

    fun declineMemberRequest(groupMemberId: String) {
        viewModelScope.launch {
            val resource = asResource(GraphQl.apolloClient.mutation(RemoveMemberFromGroupMutation(groupMemberId))) {
                it.removeMemberFromGroup.objectId
            }
            if (resource.status == 0) {
                declineMemberResponse.emit(DeclineMemberRequestResponse.Success(resource.data as String?))
                updateGroupsWithPendingMembersList()
            } else {
                declineMemberResponse.emit(DeclineMemberRequestResponse.Error(resource.exception))
            }
        }
    }

    /**
     * Only the source for the current status is invalidated; if that pager has not built a source
     * yet, the null check makes this a no-op.
     */
    fun invalidate() {
        when (searchStatus.value) {
            SearchStatus.Idle -> allRequestsPagingSource?.invalidate()
            is SearchStatus.Searching -> searchPagingSource?.invalidate()
        }
    }

    fun updateSearchStatus(status: SearchStatus) {
        // The status must be set before invalidate() so the rebuilt search source reads the new
        // query; for example, going from Idle to Searching("ann") switches currentPager to
        // searchPager and rebuilds its source with "ann".
        searchStatus.value = status
        invalidate()
    }
}
