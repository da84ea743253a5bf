/*
 * Holds the category being viewed and publishes its groups as paged list items through one
 * LiveData. Each loadGroups call builds a new pager over the category's tags and points that
 * LiveData at it.
 */
package com.fensalix.app.groups.groupsCategory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.fensalix.app.groups.allGroups.GroupListItem
import com.fensalix.app.groups.data.Group
import com.fensalix.app.groups.data.GroupCategory
import com.fensalix.app.groups.data.GroupRepository
import com.fensalix.app.utils.SnackbarMessage
import kotlinx.coroutines.flow.map

class GroupCategoryViewModel : ViewModel() {

    var groupCategory: GroupCategory? = null

    val snackbarMessage = SnackbarMessage()
    private val groupRepository = GroupRepository()
    /**
     * Kept so that the next loadGroups call can detach it from pagingItems.
     */
    private var lastPagingLiveData : LiveData<PagingData<GroupListItem>>? = null
    val pagingItems = MediatorLiveData<PagingData<GroupListItem>>()

    fun loadGroups() {
        val categoryGroupPager = Pager(
            PagingConfig(
                pageSize = 30
            )
        ) { CategoryGroupPagingDataSource(groupCategory?.tags ?: emptyList(), groupRepository) }
        // Every group becomes a search-result item, and cachedIn keeps the loaded pages in
        // viewModelScope, so an observer after rotation gets them without reloading.
        val newPagingLiveData = categoryGroupPager.flow
            .map { pagingData ->
                pagingData.map<Group, GroupListItem> { group ->
                    GroupListItem.ItemGroupSearchResult(group)
                }
            }
            .cachedIn(viewModelScope)
            .asLiveData()

        // Stop listening to previous LiveData.
        lastPagingLiveData?.let {
            // Removing the old source first stops an earlier pager from overwriting the new data.
            pagingItems.removeSource(it)
        }
        // Start listening to the new LiveData.
        pagingItems.addSource(newPagingLiveData,  {pagingItems.value = it})

        lastPagingLiveData = newPagingLiveData
    }
}
