/*
 * Supplies a paged list of a group's accepted members and switches between a full listing and a
 * search listing according to a search status. Each Pager builds a new paging source on every load
 * and keeps the latest one, so invalidate() can force the active listing to reload. currentPager
 * follows the status through flatMapLatest. Removing a member and refreshing follow statuses run
 * on the IO dispatcher and report back through LiveData. Searches change only through
 * updateSearchStatus, which stores the status before invalidating so the rebuilt source reads the
 * new query.
 */
package com.fensalix.app.groups.groupMembers.accepted

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.fensalix.app.graphql.GraphQl
import com.fensalix.app.graphql.asResource
import com.fensalix.app.groups.data.GroupMember
import com.fensalix.app.groups.data.GroupRepository
import com.fensalix.app.groups.groupMembers.GroupMembersSearchPagingSource
import com.fensalix.app.groups.groupMembers.SearchStatus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class GroupAcceptedMembersViewModel(
    groupId: String,
    isConfigurable: Boolean
) : ViewModel() {

    /**
     * Outcome of exileUser, posted to userExiled as a fresh instance each time.
     */
    sealed class UserExiled {
        class UserExiledSuccess : UserExiled()
        class UserExiledError : UserExiled()
    }

    class Factory(
        val groupId: String,
        val isConfigurable: Boolean
    ) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            GroupAcceptedMembersViewModel(groupId, isConfigurable) as T
    }

    private val repository = GroupRepository()

    /**
     * Latest source built by the factory below, held only so invalidate() can make the pager build
     * a new one.
     */
    private var allMembersPagingSource: GroupAcceptedMembersPagingSource? = null

    private var searchPagingSource: GroupMembersSearchPagingSource? = null

    val userExiled = MutableLiveData<UserExiled>()

    /**
     * cachedIn keeps pages in viewModelScope, so collecting this flow again after a search ends
     * replays them instead of starting empty.
     */
    private val allMembersPager = Pager(
        config = PagingConfig(
            pageSize = 15
        ),
        pagingSourceFactory = {
            GroupAcceptedMembersPagingSource(
                groupId,
                repository,
                isConfigurable
            ).also { allMembersPagingSource = it }
        }
    ).flow
        .cachedIn(viewModelScope)

    private val searchStatus = MutableStateFlow<SearchStatus>(SearchStatus.Idle)

    private val searchPager = Pager(
        config = PagingConfig(
            pageSize = 15
        ),
        pagingSourceFactory = {
            val query = when (val status = searchStatus.value) {
                // Idle maps to an empty query.
                SearchStatus.Idle -> ""
                is SearchStatus.Searching -> status.query
            }
            GroupMembersSearchPagingSource(
                groupId,
                query,
                repository,
                GroupMembersSearchPagingSource.Target.AcceptedMembers(isConfigurable)
            ).also {
                searchPagingSource = it
            }
        }
    ).flow
        .cachedIn(viewModelScope)

    var updateGroupMemberItemsLiveData = MutableLiveData<List<GroupMember>>()

    @OptIn(ExperimentalCoroutinesApi::class)
    val currentPager: StateFlow<PagingData<GroupMember>> = searchStatus.flatMapLatest { searchStatus ->
        when (searchStatus) {
            SearchStatus.Idle -> allMembersPager
            is SearchStatus.Searching -> searchPager
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), PagingData.empty())

    fun exileUser(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // A status of 0 counts as success; any other status posts an error.
            asResource(GraphQl.removeMemberFromGroup(userId)) { true }.let {
                if (it.status == 0) {
                    // postValue is needed because this runs on an IO thread, not the main thread.
                    userExiled.postValue(UserExiled.UserExiledSuccess())
                } else {
                    userExiled.postValue(UserExiled.UserExiledError())
                }
            }
        }
    }

    /**
     * Only the source for the current status is invalidated; if that pager has not built a source
     * yet, nothing happens.
     */
    fun invalidate() {
        when (searchStatus.value) {
            SearchStatus.Idle -> allMembersPagingSource?.invalidate()
            is SearchStatus.Searching -> searchPagingSource?.invalidate()
        }
    }

    fun syncStatus(items: List<GroupMember>) {
        // An empty list returns early, so no empty update is posted.
        if (items.isEmpty()) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            updateGroupMemberItemsLiveData.postValue(
                repository.updateFollowingStatus(items)
            )
        }
    }

    fun updateSearchStatus(status: SearchStatus) {
        // Set before invalidating, so that invalidate() chooses the pager for the new status and
        // the rebuilt search source reads the new query.
        this.searchStatus.value = status
        invalidate()
    }
}
