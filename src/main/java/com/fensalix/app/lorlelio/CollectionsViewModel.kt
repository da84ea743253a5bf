/*
 * Holds the state behind the collections screens: the collection list, the current collection, its
 * paged outfits, an outfit's item breakdown, post screenshots, blocking details and outfit copies.
 * Each is a private mutable field exposed as read-only LiveData. Work runs through the repository
 * as RxJava chains, and each chain's disposable goes into one CompositeDisposable that onCleared
 * disposes. Updates build a new Loaded object from the current Loaded value, so calls that edit a
 * list return early unless that list has loaded. One-shot signals such as errors, post data and
 * outfit options go through SingleLiveEvent.
 */
package com.fensalix.app.lorlelio

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.fensalix.app.savetoFavourite
import com.fensalix.app.pojos.FeedItemOutfit
import com.fensalix.app.pojos.OutfitCollection
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.deleteFavouriteItem
import com.fensalix.app.repositories.PostToFeedRepository
import com.fensalix.app.utils.BlockingDetails
import com.fensalix.app.utils.BlockingUtils
import com.fensalix.app.utils.ImageUtils
import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.utils.SingleLiveEvent
import com.fensalix.app.utils.trackItemAdded
import com.fensalix.app.utils.trackItemRemoved
import com.parse.ParseObject
import com.parse.ParseUser
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Gets its repository from the constructor, which Factory fills in.
 */
class CollectionsViewModel(
    private val collectionRepository: OutfitCollectionRepository
) : ViewModel() {
    internal companion object {
        /**
         * Still read by loadOutfitsForCollection and loadMoreOutfits to decide whether paging has
         * finished; a page shorter than this marks the end.
         */
        @Deprecated("This is controlled by the back-end now")
        const val OUTFITS_IN_COLLECTION_PAGE_SIZE = 20
        /**
         * Timber tag shared by the log helpers below.
         */
        private const val TAG = "CollectionsViewModel"

        /** Copies the outfit into the collection; the result is the saved copy. */
        @JvmStatic
        fun copyOutfitToCollectionRequest(outfitId: String, collectionId: String): Any =
            PostToFeedRepository.postCombinationToFeed(outfitId, null, collectionId).first

        /**
         * Each log helper only logs the error under TAG and returns the Timber call's result typed
         * as Any.
         */
        @JvmStatic
        fun logCheckItemInCollectionsError(error: Throwable): Any = Timber.tag(TAG).e(error, "check item in collections")

        @JvmStatic
        fun logReloadOutfitError(error: Throwable): Any = Timber.tag(TAG).e(error, "reload outfit")

        @JvmStatic
        fun logDeleteCollectionError(error: Throwable): Any = Timber.tag(TAG).e(error, "delete collection")
    }

    /**
     * Collects the subscriptions started here so onCleared can cancel them together.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * The list of all collections: Loading, then Loaded, with Adding while an optimistic save
     * runs.
     */
    private val lorleLio = MutableLiveData<CollectionsState>()
    /**
     * The collection being viewed; set directly by setCurrentOutfitCollection, and set to Deleted
     * once a delete succeeds.
     */
    private val outfitCollection = MutableLiveData<CollectionState>()
    /**
     * Paged outfits of one collection; Loaded carries the collection id, whether paging is done
     * and an optional position to scroll to.
     */
    private val outfitsState = MutableLiveData<OutfitsState>()
    private val outfitBreakdownState = MutableLiveData<OutfitBreakdownState>()
    /**
     * One-shot flag raised by most failure paths; reloadOutfit(pos) only prints the stack trace,
     * and loadScreenshotForPost reports through PostData instead.
     */
    private val error = SingleLiveEvent<Boolean>()
    private val postData = SingleLiveEvent<PostData>()
    private val blockingDetails = MutableLiveData<BlockingDetails>()
    /**
     * Progress of copying an outfit into another collection, keyed by the target collection id.
     */
    private val outfitCopyState = MutableLiveData<OutfitCopyState>()
    /**
     * Requests the screen must act on, each delivered once.
     */
    private val outfitOption = SingleLiveEvent<OutfitOption>()

    fun getLorleLioLiveData(): LiveData<CollectionsState> = lorleLio

    fun getOutfitCollectionLiveData(): LiveData<CollectionState> = outfitCollection

    fun getOutfitsStateLiveData(): LiveData<OutfitsState> = outfitsState

    fun getBlockingDetailsLiveData(): LiveData<BlockingDetails> = blockingDetails

    fun getOutfitCopyStateLiveData(): LiveData<OutfitCopyState> = outfitCopyState

    /** Options from the outfit options dialog that only the screen can carry out. */
    fun getOutfitOptionLiveData(): LiveData<OutfitOption> = outfitOption

    /**
     * Looks the outfit up by id in the loaded list and reloads it by index; does nothing for a
     * null id, an unloaded list or an id not in the list.
     */
    fun reloadOutfit(publicCombinationId: String?) {
        if (publicCombinationId == null) return
        val state = outfitsState.value as? OutfitsState.Loaded ?: return
        val index = state.items.indexOfFirst { it.outfitId == publicCombinationId }
        if (index < 0) return
        reloadOutfit(index)
    }

    fun setCurrentOutfitCollection(collection: OutfitCollection) {
        this.outfitCollection.value = CollectionState.Loaded(collection)
    }

    /**
     * Marks the list Loading when subscribed, then Loaded with the repository's result; on failure
     * the state stays Loading and the error flag is raised.
     */
    fun loadLorleLio() {
        collectionRepository.loadCollectionInBackground("outfits")
            .doOnSubscribe {
                lorleLio.value = CollectionsState.Loading
            }
            .subscribe({ collection ->
                lorleLio.value = CollectionsState.Loaded(collection)
            }, { ex ->
                ex.message.run {
                    ex.printStackTrace()
                    error.value = true
                }
            }).also { compositeDisposable.add(it) }
    }

    fun saveCollection(item: OutfitCollection) {
        // Throws IllegalArgumentException unless the collection list has loaded, since the new
        // list is built from it.
        require(lorleLio.value is CollectionsState.Loaded)
        val oldList = lorleLio.value as CollectionsState.Loaded
        // The new collection goes at the end here, whereas addNewCollection puts it first.
        val newList = oldList.items + listOf(item)
        collectionRepository.persistCollectionAsync(item)
            .doOnSubscribe {
                // The list with the new item shows as Adding while the save runs, then Loaded on
                // success, or the old Loaded list is restored on failure.
                lorleLio.value = CollectionsState.Adding(newList)
            }
            .subscribe({
                lorleLio.value = CollectionsState.Loaded(newList)
            }, { ex ->
                lorleLio.value = oldList
                ex.message.run {
                    ex.printStackTrace()
                    error.value = true
                }
            }).also { compositeDisposable.add(it) }
    }

    fun deleteCollection(toDelete: OutfitCollection) {
        // The repository supplies the delete as a callable, run on the io scheduler; state changes
        // only after it succeeds.
        Completable.fromCallable(collectionRepository.getDeleteCollectionCallable(toDelete))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                removeDeletedCollection(toDelete)
            }, { ex ->
                ex.message.run {
                    ex.printStackTrace()
                    error.value = true
                }
            }).also { compositeDisposable.add(it) }
    }

    private fun removeDeletedCollection(collection: OutfitCollection) {
        // Deleted is set even when the list isn't loaded, so observers of the current collection
        // learn of the delete either way.
        outfitCollection.value = CollectionState.Deleted
        if (lorleLio.value !is CollectionsState.Loaded) return

        val oldList = lorleLio.value as CollectionsState.Loaded
        // Matches by objectId, so every entry with that id goes; three collections with one match
        // leave two.
        val newList = oldList.items.filterNot {
            it.objectId == collection.objectId
        }

        lorleLio.value = CollectionsState.Loaded(newList)
    }

    fun loadOutfitsForCollection(collectionId: String) {
        // Merging into an empty list makes this the first page.
        val oldList = arrayListOf<FeedItemOutfit>()

        collectionRepository.mergeWithCurrentList(collectionId, oldList)
            .doOnSubscribe {
                outfitsState.value = OutfitsState.Loading(false)
            }
            .subscribe({ list ->
                val finished = list.size < OUTFITS_IN_COLLECTION_PAGE_SIZE
                outfitsState.value = OutfitsState.Loaded(list, null, finished, collectionId)
            }, { ex ->
                ex.message.run {
                    ex.printStackTrace()
                    error.value = true
                }
            }).also { compositeDisposable.add(it) }
    }

    fun loadScreenshotForPost(context: Context, outfit: FeedItemOutfit) {
        // Prefers the thumbnail and falls back to the full image url.
        val thumbnailUrl = outfit.thumbnailUrl ?: outfit.imageUrl
        ImageUtils.loadBitmapWithGlideAsync(context, thumbnailUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                postData.value = PostData.Loading
            }
            .subscribe({ bitmap ->
                postData.value = PostData.Loaded(bitmap, outfit)
            }, { ex ->
                postData.value = PostData.Error
                ex.message.run {
                    ex.printStackTrace()
                }
            }).also { compositeDisposable.add(it) }
    }

    /**
     * The chain has no observeOn, so the result is handed over with postValue rather than set with
     * value.
     */
    fun updateBlockingDetails() {
        // The result is posted even when loading failed
        BlockingUtils.getBlockingDetailsSingle()
            .subscribe { blockingDetails, _ ->
                this.blockingDetails.postValue(blockingDetails)
            }.also { compositeDisposable.add(it) }
    }

    /**
     * Does nothing when pos has no loaded outfit. Loading shows while the repository builds the
     * item list on the io scheduler; the items then go through checkItemInCollections with no
     * position to notify.
     */
    fun loadOutfitBreakdownForOutfit(pos: Int) {
        val outfit = getCurrentOutfit(pos) ?: return
        Single.fromCallable(collectionRepository.getOutfitBreakdownCallable(outfit))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                outfitBreakdownState.value = OutfitBreakdownState.Loading
            }
            .subscribe({
                checkItemInCollections(it)
            }, { ex ->
                ex.message.run {
                    ex.printStackTrace()
                    error.value = true
                }
            }).also { compositeDisposable.add(it) }
    }

    /**
     * Builds the map of item id to in-use flag on the io scheduler and publishes it with the
     * items; pos is stored as notifyItem, null for a fresh breakdown.
     */
    private fun checkItemInCollections(
        items: List<QuickAddItemItem>,
        pos: Int? = null,
    ) {
        Single.fromCallable {
            collectionRepository.buildInUseMap(items)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ isInCollectionMap ->
                outfitBreakdownState.value =
                    OutfitBreakdownState.Loaded(items, pos, isInCollectionMap)
            }, {
                it.message.run {
                    it.printStackTrace()
                    error.value = true
                }
            }).also { compositeDisposable.add(it) }
    }

    /**
     * Replaces the item at pos and rebuilds the whole in-use map; a pos outside the list leaves
     * the items unchanged but still re-checks them. Does nothing unless a breakdown has loaded.
     */
    fun updateItemInList(updatedItem: QuickAddItemItem, pos: Int) {
        val oldState =
            outfitBreakdownState.value as? OutfitBreakdownState.Loaded ?: return
        val newList = oldState.items.mapIndexed { index, item ->
            if (index == pos) updatedItem else item
        }
        checkItemInCollections(newList, pos)
    }

    /**
     * Pages onto the loaded list and does nothing before the first load; Loading(true), unlike the
     * first load's Loading(false), is set while the repository merges.
     */
    fun loadMoreOutfits(collectionId: String) {
        val currentList = (getOutfitsStateLiveData().value as? OutfitsState.Loaded)?.items ?: return
        collectionRepository.mergeWithCurrentList(collectionId, currentList)
            .doOnSubscribe {
                outfitsState.value = OutfitsState.Loading(true)
            }
            .subscribe({ newList ->
                val finished = newList.size - currentList.size < OUTFITS_IN_COLLECTION_PAGE_SIZE
                outfitsState.value =
                    OutfitsState.Loaded(newList, null, finished, collectionId)
            }, { ex ->
                ex.message.run {
                    ex.printStackTrace()
                    error.value = true
                }
            }).also { compositeDisposable.add(it) }
    }

    fun getOutfitBreakdownStateLiveData(): LiveData<OutfitBreakdownState> = outfitBreakdownState

    fun getPostDataLiveData(): LiveData<PostData> {
        return postData
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels every Rx chain still running, so none of their callbacks writes state
        // after the view model is cleared.
        compositeDisposable.dispose()
    }

    fun getErrorLiveData(): LiveData<Boolean> = error

    fun changeItemAdded(item: QuickAddItemItem, pos: Int) {
        // A null addBoughtId means the item is not a favourite yet, so this adds it; otherwise it is
        // removed. Either way the callback re-checks the list at pos.
        if (item.addBoughtId == null) {
            // Tracks the add with the sticker_drawer source before saving.
            item.id.run {
                trackItemAdded(this, item.hasOwner(), "sticker_drawer")
            }

            // The save runs on the IO dispatcher in viewModelScope, so the coroutine is cancelled
            // when the view model is cleared; the second callback does nothing.
            viewModelScope.launch(Dispatchers.IO) {
                item.savetoFavourite(true, true, true, {
                    updateItemInList(item, pos)
                }, {})
            }
        } else {
            item.id.run {
                trackItemRemoved(this)
            }

            viewModelScope.launch(Dispatchers.IO) {
                item.deleteFavouriteItem(true, true, true, {
                    updateItemInList(item, pos)
                }, {})
            }
        }
    }

    /**
     * Sets the item's entry to true when it belongs to at least one collection and false for an
     * empty list. The existing map is changed in place and re-emitted with the same items and
     * notifyItem; items not in the breakdown are ignored.
     */
    fun updateItemCollections(item: QuickAddItemItem, collectionIds: List<String>) {
        val oldState =
            outfitBreakdownState.value as? OutfitBreakdownState.Loaded ?: return
        val oldList = oldState.items.map { it.id }
        val oldMap = oldState.isInCollectionMap

        if (oldList.contains(item.id)) {
            oldMap[item.id] = collectionIds.isNotEmpty()
            outfitBreakdownState.value =
                OutfitBreakdownState.Loaded(oldState.items, oldState.notifyItem, oldMap)
        }
    }

    /**
     * Reloads one outfit on the io scheduler and swaps it in by outfitId, asking the screen to
     * scroll to pos. Failures are only printed; the error flag is not raised.
     */
    fun reloadOutfit(pos: Int) {
        val state = (getOutfitsStateLiveData().value as? OutfitsState.Loaded) ?: return
        val list = state.items

        if (pos >= list.size) return
        val outfit = list[pos]

        Single.fromCallable(collectionRepository.getReloadOutfitCallable(outfit.outfitId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ reloadedOutfit ->
                val current = outfitsState.value as? OutfitsState.Loaded ?: state
                val newList =
                    current.items.map { feedItemOutfit ->
                        if (feedItemOutfit.outfitId == outfit.outfitId) reloadedOutfit else feedItemOutfit
                    }
                outfitsState.value =
                    OutfitsState.Loaded(newList, pos, current.finished, current.collectionId)
            }, { ex ->
                ex.message.run {
                    ex.printStackTrace()
                }
            }).also { compositeDisposable.add(it) }
    }

    /**
     * Deletes the outfit at pos through the repository and, on success, drops every entry with its
     * outfitId from the latest loaded list.
     */
    fun deleteOutfit(pos: Int) {
        val state = (getOutfitsStateLiveData().value as? OutfitsState.Loaded) ?: return
        val list = state.items

        if (pos >= list.size) return
        val oldItem = list[pos]

        Completable.fromCallable(collectionRepository.getDeleteOutfitCallable(oldItem.outfitId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val current = outfitsState.value as? OutfitsState.Loaded ?: state
                val newList = mutableListOf<FeedItemOutfit>()
                current.items.forEach { feedItemOutfit ->
                    if (feedItemOutfit.outfitId != oldItem.outfitId) {
                        newList.add(feedItemOutfit)
                    }
                }

                // Keeps the scroll target in range: deleting pos 4 of five leaves lastIndex 3, so
                // the scroll goes to 3; emptying the list gives -1.
                val maxPos = newList.lastIndex
                outfitsState.value = OutfitsState.Loaded(
                    items = newList,
                    shouldScrollTo = minOf(pos, maxPos),
                    finished = current.finished,
                    collectionId = current.collectionId
                )
            }, { ex ->
                error.value = true
                ex.message.run {
                    ex.printStackTrace()
                }
            }).also { compositeDisposable.add(it) }
    }

    /**
     * Returns null unless the outfits have loaded and pos is below the list size.
     */
    fun getCurrentOutfit(pos: Int): FeedItemOutfit? {
        val state = (getOutfitsStateLiveData().value as? OutfitsState.Loaded) ?: return null
        val list = state.items
        if (pos >= list.size) return null
        return list[pos]
    }

    /** Only the user who posted the outfit may edit its details. */
    fun canEditOutfit(pos: Int): Boolean {
        val outfit = getCurrentOutfit(pos) ?: return false
        val userId = ParseUser.getCurrentUser()?.objectId ?: return false
        // The poster id is compared when present, otherwise the outfit's user id; no signed-in
        // user means false.
        return userId == (outfit.posterId ?: outfit.userId)
    }

    fun editOutfitDetails(pos: Int) {
        // Nothing is emitted when pos has no outfit; reportOutfit and curateCollection behave the
        // same.
        getCurrentOutfit(pos)?.let { outfitOption.value = OutfitOption.EditDetails(it) }
    }

    /** The outfit's shoppable items are its breakdown. */
    fun shopOutfit(pos: Int) = loadOutfitBreakdownForOutfit(pos)

    fun showTutorial() {
        outfitOption.value = OutfitOption.Tutorial
    }

    /** Asks the screen for a reason; the report is sent by [sendOutfitReport]. */
    fun reportOutfit(pos: Int) {
        getCurrentOutfit(pos)?.let { outfitOption.value = OutfitOption.Report(it) }
    }

    fun sendOutfitReport(outfit: FeedItemOutfit, reason: String?) {
        // Saved without a callback, like the feed's post reports.
        ParseUtils.createPostReport(outfit, reason).saveInBackground()
    }

    /** Team members copy the outfit into another collection. */
    fun curateCollection(pos: Int) {
        getCurrentOutfit(pos)?.let { outfitOption.value = OutfitOption.Curate(it) }
    }

    fun copyOutfitToCollection(outfitId: String, collectionId: String) {
        // The copy runs on the io scheduler. onSubscribe writes with value,
        // so this must be called from the main thread; the results use postValue.
        Single.fromCallable {
            // The cast sends a result of any other type into onError.
            PostToFeedRepository.postCombinationToFeed(outfitId, null, collectionId).first as ParseObject
        }.subscribeOn(Schedulers.io())
            .subscribe(object : SingleObserver<ParseObject> {
            // Adding the disposable here lets onCleared cancel the copy.
            override fun onSubscribe(d: Disposable) {
                compositeDisposable.add(d)
                outfitCopyState.value = OutfitCopyState.Loading(collectionId)
            }

            override fun onError(e: Throwable) {
                // Without observeOn these callbacks arrive on the io scheduler, which is why they
                // use postValue.
                outfitCopyState.postValue(OutfitCopyState.Error(collectionId))
            }

            override fun onSuccess(t: ParseObject) {
                outfitCopyState.postValue(OutfitCopyState.Success(collectionId))
            }
        })
    }

    /**
     * Prepends to the loaded list; ignored when the list isn't loaded.
     */
    fun addNewCollection(collection: OutfitCollection) {
        val oldState =
            lorleLio.value as? CollectionsState.Loaded ?: return
        val oldList = oldState.items
        val newList = arrayListOf(collection).apply {
            addAll(oldList)
        }
        lorleLio.value = CollectionsState.Loaded(newList)
    }

    /**
     * Adding holds the list including a collection whose save has not finished.
     */
    sealed class CollectionsState {
        data class Loaded(val items: List<OutfitCollection>) : CollectionsState()
        object Loading : CollectionsState()
        data class Adding(val items : List<OutfitCollection>)
            : CollectionsState()
    }

    sealed class CollectionState {
        data class Loaded(val item: OutfitCollection) : CollectionState()
        object Deleted : CollectionState()
    }

    /**
     * showCurrentOutfits is true while further pages load and false for the first load.
     */
    sealed class OutfitsState {
        data class Loaded(
            val items: List<FeedItemOutfit>,
            val shouldScrollTo: Int?,
            val finished: Boolean,
            val collectionId: String
        ) : OutfitsState()

        data class Loading(val showCurrentOutfits: Boolean) : OutfitsState()
    }

    /**
     * notifyItem is the row changed by the last update, or null after a full load;
     * isInCollectionMap is keyed by item id.
     */
    sealed class OutfitBreakdownState {
        data class Loaded(
            val items: List<QuickAddItemItem>,
            val notifyItem: Int?,
            val isInCollectionMap: HashMap<String, Boolean>
        ) : OutfitBreakdownState()

        object Loading : OutfitBreakdownState()
    }

    /**
     * Loaded carries the outfit with its bitmap; the bitmap may be null.
     */
    sealed class PostData {
        data class Loaded(val thumbnail: Bitmap?, val outfit: FeedItemOutfit) :
            PostData()

        object Error : PostData()
        object Loading : PostData()
    }

    /**
     * Every state names the target collection so observers can match it to the copy they started.
     */
    sealed class OutfitCopyState(val collectionId: String) {
        class Loading(collectionId: String) : OutfitCopyState(collectionId)
        class Success(collectionId: String) : OutfitCopyState(collectionId)
        class Error(collectionId: String) : OutfitCopyState(collectionId)
    }

    /**
     * Each option carries the outfit it applies to, except Tutorial.
     */
    sealed class OutfitOption {
        data class EditDetails(val outfit: FeedItemOutfit) : OutfitOption()
        object Tutorial : OutfitOption()
        data class Report(val outfit: FeedItemOutfit) : OutfitOption()
        data class Curate(val outfit: FeedItemOutfit) : OutfitOption()
    }

    /**
     * create ignores modelClass and always returns a new CollectionsViewModel built with the given
     * repository.
     */
    class Factory(private val collectionRepository: OutfitCollectionRepository) :
        ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CollectionsViewModel(collectionRepository) as T
        }
    }
}
