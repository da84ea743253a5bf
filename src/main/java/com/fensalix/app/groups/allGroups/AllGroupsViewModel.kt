/*
 * Exposes one LiveData of paged list rows for the screen, fed either by browsing all categories or
 * by a search. Each call builds a new Pager, maps its output to GroupListItem rows, and swaps it
 * in as the only source of pagingItems. The previous source, tracked in lastPagingLiveData, is
 * detached first, so only the latest mode emits. The nested Factory builds the view model around a
 * repository.
 */
package com.fensalix.app.groups.allGroups

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.flatMap
import androidx.paging.map
import com.fensalix.app.groups.data.Group
import com.fensalix.app.groups.data.GroupRepository
import kotlinx.coroutines.flow.map

class AllGroupsViewModel(
    private val repository: GroupRepository
) : ViewModel() {

    val groups = MutableLiveData<List<GroupListItem>>()

    private var lastPagingLiveData: LiveData<PagingData<GroupListItem>>? = null
    val pagingItems = MediatorLiveData<PagingData<GroupListItem>>()

    /**
     * Attempts to load the all groups page
     */
    fun loadAllGroups() {
        // This flow is cached in viewModelScope before mapping, so the category pages survive
        // collector restarts while the row mapping reruns; search caches after mapping instead.
        val newPagingFlow  = Pager(
            config = PagingConfig(
                pageSize = 7 * 3
            ),
            pagingSourceFactory = {
                AllGroupsPagingDataSource(repository)
            }
        ).flow.cachedIn(viewModelScope)

        // flatMap expands each category into a header row followed by its group rows, so a
        // category with two groups becomes three items.
        val newPagingLiveData = newPagingFlow.map { pagingData: PagingData<CategoryWithGroups> ->
            pagingData.flatMap {
                val items = mutableListOf<GroupListItem>()

                items.add(GroupListItem.ItemGroupCategory(it.category))
                items.addAll(it.groups.map { g -> GroupListItem.ItemGroup(g) })

                items
            }
        }.asLiveData()

        // Removing the old source first keeps an earlier browse or search from overwriting
        // pagingItems after the switch.
        lastPagingLiveData?.let { pagingItems.removeSource(it) }
        pagingItems.addSource(newPagingLiveData) { pagingItems.value = it }
        lastPagingLiveData = newPagingLiveData
    }

    /**
     * Searches groups
     */
    fun search(query: String) {
        val pager = Pager(
            config = PagingConfig(
                pageSize = 10 * 3
            ),
            pagingSourceFactory = {
                GroupSearchPagingDataSource(query, repository, GroupSearchPagingDataSource.Target.AllGroups)
            }
        )

        val newResult = pager.flow.map { pagingData: PagingData<Group> ->
            pagingData.map {
                GroupListItem.ItemGroupSearchResult(it) as GroupListItem
            }
        }.cachedIn(viewModelScope).asLiveData()

        lastPagingLiveData?.let { pagingItems.removeSource(it) }
        pagingItems.addSource(newResult) { pagingItems.value = it }
        lastPagingLiveData = newResult
    }

    /** Factory for this view model */
    class Factory(val repository: GroupRepository) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns an AllGroupsViewModel for whatever class is requested.
            return AllGroupsViewModel(repository) as T
        }
    }
}
