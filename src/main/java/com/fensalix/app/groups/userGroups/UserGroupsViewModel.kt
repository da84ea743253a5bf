/*
 * Turns a user's groups or a search query into paged list items for the groups screen. Each load
 * or search builds a new Pager, maps its results through the strategy and caches them in the
 * ViewModel scope. It then points the shared pagingItems mediator at that stream, so only the most
 * recent call feeds the UI. For a user's own groups, separators split groups the current user owns
 * from the rest.
 */
package com.fensalix.app.groups.userGroups

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.flatMap
import androidx.paging.insertSeparators
import androidx.paging.map
import com.fensalix.app.groups.allGroups.GroupHolder
import com.fensalix.app.groups.allGroups.GroupListItem
import com.fensalix.app.groups.allGroups.GroupSearchPagingDataSource
import com.fensalix.app.groups.data.GroupRepository
import com.parse.ParseUser
import kotlinx.coroutines.flow.map

class UserGroupsViewModel(
    private val repository: GroupRepository,
    private val strategy: UserGroupsFragment.Strategy
) : ViewModel() {

    val groups = MutableLiveData<List<GroupListItem>>()
    val pagingItems = MediatorLiveData<PagingData<GroupListItem>>()
    /**
     * Holds the stream now attached to pagingItems, so the next call can detach it before
     * attaching its own.
     */
    private var lastPagingLiveData: LiveData<PagingData<GroupListItem>>? = null

    fun loadMyGroups() {
        val newResults: LiveData<PagingData<GroupListItem>> =
            androidx.paging.Pager(
                PagingConfig(pageSize = 15, enablePlaceholders = true),
                pagingSourceFactory = { UserGroupsPagingDataSource(repository, strategy.userId) }
            ).flow
                .map { pagingData -> pagingData.map { strategy.toListItem(it) } }
                .map {
                    // Headers are only inserted for the own-groups view; other strategies get the
                    // mapped items unchanged.
                    it.insertSeparators { before: GroupListItem?, after: GroupListItem? ->
                        val shouldAddSeparators = strategy.isMyGroups()
                        if (!shouldAddSeparators) return@insertSeparators null
                        val beforeHolder = before as GroupHolder?
                        val afterHolder = after as GroupHolder?
                        val currentUser = ParseUser.getCurrentUser()
                        val myUserId = currentUser?.objectId
                        // Ownership compares each neighbour's owner userId against the signed-in
                        // user's objectId.
                        val beforeOwnedByMe =
                            beforeHolder?.group?.owner?.userId == myUserId
                        val afterOwnedByMe =
                            afterHolder?.group?.owner?.userId == myUserId
                        // section titles are string resource ids
                        when {
                            before == null && after == null -> null // neither before or after- nothing to do
                            // Marks the point where owned groups end and other groups begin, e.g.
                            // for [A mine, B mine, C other] this id lands between B and C.
                            beforeOwnedByMe && after != null && !afterOwnedByMe -> GroupListItem.ItemGroupSection(2131886837)
                            // Only the list head is left here, because the owned-to-other boundary
                            // was handled by the previous branch.
                            before == null -> {
                                // start of the list: add the own groups header, or the empty state when there are none
                                when {
                                    afterOwnedByMe ->
                                        GroupListItem.ItemGroupSection(2131886843)
                                    // The first group is not owned, so no boundary between owned
                                    // and other groups will ever appear. The head therefore
                                    // carries the header, the empty marker and the section that
                                    // would otherwise sit at that boundary, e.g. for [C other].
                                    after != null -> GroupListItem.Composite(
                                        listOf(
                                            GroupListItem.ItemGroupSection(2131886843),
                                            GroupListItem.ItemMyOwnGroupsEmpty,
                                            GroupListItem.ItemGroupSection(2131886837)
                                        )
                                    )
                                    else -> GroupListItem.Composite(
                                        listOf(
                                            GroupListItem.ItemGroupSection(2131886843),
                                            GroupListItem.ItemMyOwnGroupsEmpty
                                        )
                                    )
                                }
                            }
                            else -> null // either after is null or both after and before are from the same group; nothing to do
                        }
                    }
                }
                .map {
                    // Expands each Composite into its items, so the adapter sees only single rows.
                    // The when has no else, so a new GroupListItem subtype needs a branch here.
                    it.flatMap { listItem: GroupListItem ->
                        when (listItem) {
                            is GroupListItem.Composite -> listItem.items
                            GroupListItem.ItemDescription,
                            is GroupListItem.ItemGroup,
                            is GroupListItem.ItemGroupCategory,
                            is GroupListItem.ItemGroupOverview,
                            is GroupListItem.ItemGroupSearchResult,
                            is GroupListItem.ItemGroupSection,
                            GroupListItem.ItemMyOwnGroupsEmpty -> listOf(listItem)
                        }
                    }

                }
                .cachedIn(viewModelScope)
                .asLiveData()
        // Detaching the old stream stops an earlier pager from overwriting pagingItems after a
        // newer load or search.
        lastPagingLiveData?.let {
            pagingItems.removeSource(it)
        }
        pagingItems.addSource(newResults) { pagingData ->
            pagingItems.value = pagingData
        }
        lastPagingLiveData = newResults
    }

    /**
     * Search pages hold 30 items and get no section separators; the results replace whatever load
     * or search was showing before.
     */
    fun searchGroups(query: String) {
        val newResults: LiveData<PagingData<GroupListItem>> =
            androidx.paging.Pager(
                PagingConfig(pageSize = 30, enablePlaceholders = true),
                pagingSourceFactory = {
                    GroupSearchPagingDataSource(query, repository, strategy.target)
                }
            ).flow
                .map { pagingData -> pagingData.map { strategy.toSearchItem(it) } }
                .cachedIn(viewModelScope)
                .asLiveData()
        lastPagingLiveData?.let {
            pagingItems.removeSource(it)
        }
        pagingItems.addSource(newResults) { pagingData ->
            pagingItems.value = pagingData
        }
        lastPagingLiveData = newResults
    }

    class Factory(private val repository: GroupRepository, private val strategy: UserGroupsFragment.Strategy) :
        ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds a UserGroupsViewModel from the repository and
         * strategy given to the factory.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return UserGroupsViewModel(repository, strategy) as T
        }
    }


}
