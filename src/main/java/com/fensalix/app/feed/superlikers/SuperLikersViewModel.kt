/*
 * Builds a paged LiveData of a post's superlikers and exposes it through one MediatorLiveData,
 * pagingItems, that the screen keeps observing. postId must be set before loadSuperLikers, or the
 * call does nothing. Each call builds a fresh Pager and swaps pagingItems over to it, so observers
 * see only the newest pager's data.
 */
package com.fensalix.app.feed.superlikers

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.fensalix.app.pojos.UserItem

@StabilityInferred(parameters = 0)
class SuperLikersViewModel : ViewModel() {

    private val repository = SuperLikersRepository()

    private var superLikersPagingSource: SuperLikersPagingSource? = null

    var postId: String? = null
    val pagingItems = MediatorLiveData<PagingData<UserItem>>()

    fun loadSuperLikers() {
        val postId = postId ?: return
        // Pages hold 30 items. The factory records each new paging source in
        // superLikersPagingSource, so the field always holds the latest one. cachedIn keeps loaded
        // pages in viewModelScope, so collecting again does not reload them.
        val liveData =
            Pager(
                config = PagingConfig(30),
                pagingSourceFactory = {
                    SuperLikersPagingSource(postId, repository)
                        .also { superLikersPagingSource = it }
                }
            ).flow.cachedIn(viewModelScope).asLiveData()
        // The previous source has to be removed first, or its later emissions would keep
        // overwriting pagingItems alongside the new pager's.
        lastPagingLiveData?.also {
            pagingItems.removeSource(it)
        }
        pagingItems.addSource(liveData) { pagingItems.value = it }
        lastPagingLiveData = liveData
    }

    // used to remove old, stale requests and their observers, from the paging flow
    private var lastPagingLiveData: LiveData<PagingData<UserItem>>? = null
}
