/*
 * Pages the discovered feed, hides items whose user is hidden by the cached blocking details, and
 * applies likes, unlikes and reports to feed items. loadFeedItems builds a Pager whose factory
 * records each new paging source. invalidateWithItems stores the current items and that source's
 * cursor, then invalidates it, so the factory seeds the next source with them. Like changes update
 * the item at once and post it through updateItemLiveData, then run background work and roll the
 * change back on error. Subscriptions go into one CompositeDisposable that is disposed in
 * onCleared.
 */
package com.fensalix.app.feed.discovered

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter

import com.fensalix.app.R
import com.fensalix.app.repositories.CommentRepository
import com.fensalix.app.repositories.FeedItemCallable
import com.fensalix.app.repositories.FeedRepository
import com.fensalix.app.utils.BlockingUtils
import com.fensalix.app.utils.SingleLiveEvent
import com.fensalix.app.utils.SnackbarMessage
import com.fensalix.app.utils.trackDiscoveredOutfitLiked
import com.parse.ParseObject

import io.reactivex.CompletableObserver
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.flow.map

class DiscoveredFeedViewModel : ViewModel() {
    /**
     * Emits the same item object after each optimistic change and again when its background call
     * finishes or fails.
     */
    val updateItemLiveData = SingleLiveEvent<FeedItemDiscovered>()
    val pagingItems = MediatorLiveData<PagingData<FeedItemDiscovered>>()
    val snackbarMessage = SnackbarMessage()

    private val discoveredFeedRepository: DiscoveredFeedRepository = DiscoveredFeedRepository()
    private val feedRepository: FeedRepository = FeedRepository()
    private val commentRepository: CommentRepository = CommentRepository()

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Replaced by the pager's factory each time it creates a source, so this is always the newest
     * one.
     */
    private var discoverFeedPagingSource: DiscoverFeedPagingSource? = null

    /**
     * Tells the factory whether the source it is building should skip seeding. loadFeedItems sets
     * it, and each factory call clears it, so only the first source after loadFeedItems starts
     * unseeded.
     */
    private var refresh = true
    private var lastItems = listOf<FeedItemDiscovered>()
    private var nextPageKey: String? = ""

    private var lastPagingLiveData: LiveData<PagingData<FeedItemDiscovered>>? = null

    /**
     * Both fields are assigned before invalidate() so that the source built after invalidation can
     * read them. If no source exists yet, nextPageKey becomes null and nothing is invalidated.
     */
    fun invalidateWithItems(items: List<FeedItemDiscovered>) {
        lastItems = items
        nextPageKey = discoverFeedPagingSource?.nextCursor
        discoverFeedPagingSource?.invalidate()
    }

    fun loadFeedItems() {
        refresh = true
        val pager =
            Pager(
                PagingConfig(30, 62),
                pagingSourceFactory = {
                    DiscoverFeedPagingSource(discoveredFeedRepository)
                        .also { pagingSource ->
                            discoverFeedPagingSource = pagingSource
                            // After an invalidation, continue from the stored cursor and show the previous items meanwhile
                            if (!refresh) {
                                val nextPageKey = this.nextPageKey
                                val lastItems = this.lastItems
                                // Needs a stored cursor unlike the field's initial value and a
                                // non-empty item list. With an empty list, no cached page is
                                // offered even if a cursor was stored.
                                val hasUserUpload =
                                    nextPageKey != "" && lastItems.isNotEmpty()
                                pagingSource.nextCursor = nextPageKey
                                pagingSource.cachedItems = lastItems
                                pagingSource.hasCachedPage = hasUserUpload
                            }
                            refresh = false
                        }
                }
            )
        // Blocking details are read again for every PagingData emission, so each new emission
        // applies the current hidden-user set. cachedIn keeps the filtered pages in
        // viewModelScope.
        val newPagingLiveData = pager
            .flow
            .map { paging ->
                val blockingDetails = BlockingUtils.getCachedBlockingDetails()
                paging.filter { feedItem ->
                    val userId = feedItem.user?.userId
                    !blockingDetails.isUserHidden(userId)
                }
            }
            .cachedIn(viewModelScope)
            .asLiveData()

        // Removing the old source first means pagingItems follows only the latest pager when
        // loadFeedItems runs more than once.
        lastPagingLiveData?.let { pagingItems.removeSource(it) }

        pagingItems.addSource(newPagingLiveData) { pagingItems.value = it }

        lastPagingLiveData = newPagingLiveData
    }

    /**
     * Disposing here keeps pending like and unlike callbacks from running after the view model is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    fun reportOutfit(
        reason: String?,
        feedItem: FeedItemDiscovered
    ) {
        // The report is handed off without waiting for a result, and the snackbar is shown
        // immediately.
        CommentRepository.reportFeedItem(feedItem, reason)
        snackbarMessage.value = R.string.outfit_has_been_reported
    }

    fun updateLike(feedItem: FeedItemDiscovered) {
        // Only two states act: liked with a location means unlike, and not liked without a
        // location means like. Any other pair, such as liked while location is still null during a
        // pending like, is ignored. Example: liked=false, likeCount=4, location=null becomes liked
        // with count 5. On success the location is set, and on error the item returns to 4.
        when {
            feedItem.liked && feedItem.location != null -> {
                feedItem.liked = false
                feedItem.likeCount--
                updateItemLiveData.postValue(feedItem)

                // Captured before the call, because onComplete clears the field.
                val objectId = feedItem.location!!
                // No schedulers are applied here. postValue is used throughout because it may be
                // called from any thread.
                FeedRepository
                    .fetchInBackground(objectId)
                    .subscribe(object : CompletableObserver {
                        override fun onComplete() {
                            // Clearing location lets the next tap take the like branch.
                            feedItem.location = null
                            updateItemLiveData.postValue(feedItem)
                            FeedRepository.sendHashtagInBackground(feedItem.likeCount, feedItem.text, null, false)
                        }

                        override fun onError(e: Throwable) {
                            feedItem.liked = true
                            feedItem.likeCount++
                            updateItemLiveData.postValue(feedItem)
                        }

                        override fun onSubscribe(d: Disposable) {
                            compositeDisposable.add(d)
                        }
                    })
            }

            !feedItem.liked && feedItem.location == null -> {
                feedItem.liked = true
                feedItem.likeCount++
                updateItemLiveData.postValue(feedItem)

                // The callable runs on the io scheduler, and the results are delivered on the main
                // thread. If the result cannot be cast to ParseObject, the call goes to onError.
                Single
                    .fromCallable { FeedItemCallable(feedItem, 5).call() as ParseObject }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SingleObserver<ParseObject> {
                        override fun onSuccess(parseObject: ParseObject) {
                            // Keeping the new object's id is what makes a later tap take the
                            // unlike branch with this id.
                            feedItem.location = parseObject.objectId
                            updateItemLiveData.postValue(feedItem)
                            trackDiscoveredOutfitLiked(feedItem.text)
                            FeedRepository.sendHashtagInBackground(feedItem.likeCount, feedItem.text, parseObject.objectId, true)
                        }

                        override fun onError(e: Throwable) {
                            feedItem.location = null
                            feedItem.liked = false
                            feedItem.likeCount--
                            updateItemLiveData.postValue(feedItem)
                        }

                        override fun onSubscribe(d: Disposable) {
                            compositeDisposable.add(d)
                        }
                    })
            }
        }
    }
}
