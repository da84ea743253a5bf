/*
 * Owns the pager for the discoverer list and republishes its data through pagingItems, a mediator
 * whose source is swapped on every load. loadDiscoverers marks the next source as a fresh refresh.
 * syncBlockAndFollowingStatus instead keeps the loaded rows minus hidden users and invalidates the
 * current source. createPagingSource then seeds the replacement with those rows and the last
 * cursor. The refresh flag, lastItems and nextPageKey carry this state between calls; the flag is
 * read and cleared in the factory, so a refresh affects only the next source created.
 */
package com.fensalix.app.feed.discoverer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import com.fensalix.app.feed.discovered.DiscoveredFeedRepository
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.utils.BlockingUtils
import com.fensalix.app.utils.SnackbarMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DiscovererViewModel : ViewModel() {

    private var discovererPagingSource: DiscovererPagingSource? = null
    val snackbarMessage = SnackbarMessage()
    private val discoveredFeedRepository = DiscoveredFeedRepository()
    val pagingItems = MediatorLiveData<PagingData<UserItem>>()
    private var lastPagingLiveData: LiveData<PagingData<UserItem>>? = null
    var updateUserItemsLiveData = MutableLiveData<List<UserItem>>()
    private var lastItems = listOf<UserItem>()
    private var nextPageKey: String? = ""
    private var refresh = true

    var activityCombinationId: String? = null

    fun loadDiscoverers() {
        refresh = true
        // Each call makes a new Pager cached in viewModelScope; the previous LiveData is detached
        // from pagingItems so only the newest pager publishes.
        val newPagingLiveData = Pager(PagingConfig(pageSize = 30), pagingSourceFactory = ::createPagingSource).flow.cachedIn(viewModelScope).asLiveData()
        lastPagingLiveData?.let { pagingItems.removeSource(it) }
        pagingItems.addSource(newPagingLiveData) { publishPagingData(it) }
        lastPagingLiveData = newPagingLiveData
    }

    fun syncBlockAndFollowingStatus(items: List<UserItem>) {
        if (items.isNotEmpty()) {
            viewModelScope.launch(Dispatchers.IO) {
                // Follow status is posted before the block filter runs, so the screen can rebind
                // rows without waiting for it.
                updateUserItemsLiveData.postValue(discoveredFeedRepository.updateFollowingStatus(items))
                val blockingDetails = BlockingUtils.getBlockingDetails()
                val tempUserItems = mutableListOf<UserItem>()
                // Example: 60 loaded rows with one hidden user leave 59 items to seed the next
                // source.
                for (userItem in items) {
                    if (!blockingDetails.isUserHidden(userItem.userId)) {
                        tempUserItems.add(userItem)
                    }
                }
                withContext(Dispatchers.Main) { invalidateWithItems(tempUserItems) }
            }
        }
    }

    private fun createPagingSource(): PagingSource<String, UserItem> {
        val source =
            DiscovererPagingSource(activityCombinationId ?: "", discoveredFeedRepository)
        discovererPagingSource = source
        // After an invalidation that is not a refresh, start from the kept items
        if (!refresh) {
            source.nextPageKey = nextPageKey
            source.cachedItems = lastItems
            // The cache is used only when rows were kept and the key differs from its initial
            // value; a null key from a last page also enables it, giving one page with no further
            // loads.
            source.useCachedItems = nextPageKey != "" && lastItems.isNotEmpty()
        }
        refresh = false
        return discovererPagingSource!!
    }

    private fun publishPagingData(pagingData: PagingData<UserItem>) {
        pagingItems.value = pagingData
    }

    private fun invalidateWithItems(items: List<UserItem>) {
        lastItems = items
        // The cursor is read before invalidating, from the source that loaded the current rows.
        nextPageKey = discovererPagingSource?.nextPageKey
        discovererPagingSource?.invalidate()
    }
}
