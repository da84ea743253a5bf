/*
 * Holds the state behind the item collection screens and runs repository work off the main thread.
 * Most operations go through run, which does the work on the io scheduler, delivers the result on
 * the main thread and keeps the subscription in a CompositeDisposable that onCleared disposes.
 * Results go out on several LiveData: the collection list with the ids of collections holding
 * previewItem, the open collection and its items, per-row progress, one-off messages and the
 * migration flags. Membership changes are also posted on the EventBus as OnCollectionItemUpdated,
 * which updateItemInCollection applies to the open collection. previewItem must be set before
 * loadItemCollections for the selected ids to be filled.
 */
package com.fensalix.app.itemcollections

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fensalix.app.R
import com.fensalix.app.events.OnCollectionItemUpdated
import com.fensalix.app.lorlelio.OutfitCollectionRepository
import com.fensalix.app.pojos.OutfitCollection
import com.fensalix.app.pojos.QuickAddItemItem
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import java.util.Date

/**
 * State of the user's item collections: the list of collections (with the ones holding the
 * preview item), one open collection and its items, and saving or removing items.
 */
class ItemCollectionsViewModel(
    private val outfitCollectionRepository: OutfitCollectionRepository,
    private val repository: ItemCollectionsRepository,
    private val preferences: SharedPreferences,
    application: Application,
) : AndroidViewModel(application) {

    /**
     * Ignores modelClass and always builds this view model, which is why the result needs an
     * unchecked cast.
     */
    class Factory(
        private val outfitCollectionRepository: OutfitCollectionRepository,
        private val repository: ItemCollectionsRepository,
        private val preferences: SharedPreferences,
        private val application: Application,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ItemCollectionsViewModel(outfitCollectionRepository, repository, preferences, application) as T
    }

    /** The outcome of an update to one item, at its position in the open collection. */
    class CollectionLiveData(val resultType: ResultType, val position: Int?) {
        enum class ResultType { Loading, Success, Error }
    }

    /** The item being saved; the collections that hold it are marked selected. */
    var previewItem: QuickAddItemItem? = null
    var currentItemCollection: OutfitCollection? = null
    private var userCustomScreen = false
    private var trackingPlace: String? = null
    private var collectionTrackingOrigin: String? = null

    val itemCollectionsLiveData = MutableLiveData<CollectionsState>()
    val message = MutableLiveData<Event>()
    internal val migratedCollectionStatusLiveData = MutableLiveData<MigrateCollection>()
    val itemCollectionLiveData = MutableLiveData<CollectionState>()
    internal val itemsStateLiveData = MutableLiveData<ItemsState>()
    val updateItemLiveDate = MutableLiveData<CollectionLiveData>()

    private val disposables = CompositeDisposable()

    fun setUserCustomScreen(userCustomScreen: Boolean) {
        this.userCustomScreen = userCustomScreen
    }

    fun setTrackingPlace(trackingPlace: String?) {
        this.trackingPlace = trackingPlace
    }

    fun setCollectionTrackingOrigin(origin: String?) {
        collectionTrackingOrigin = origin
    }

    /**
     * The work runs on the io scheduler and the callbacks on the main thread, so they may write
     * LiveData.value directly. Any failure goes to showError unless another handler is given.
     * Keeping each subscription in disposables lets onCleared cancel pending work so no callback
     * fires afterwards.
     */
    private fun <T : Any> run(work: () -> T, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit = ::showError) {
        disposables.add(
            Single.fromCallable(work)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError)
        )
    }

    /**
     * The error is logged, but the screen only gets a generic message.
     */
    private fun showError(error: Throwable) {
        Timber.e(error)
        message.value = Event.Text(R.string.something_went_wrong)
    }

    /**
     * Reads the list from the current state. Under Loading or no state it returns an empty list,
     * so any change made before the first load starts from nothing.
     */
    private fun currentCollections(): List<OutfitCollection> =
        when (val state = itemCollectionsLiveData.value) {
            is CollectionsState.Loaded -> state.items
            is CollectionsState.Adding -> state.items
            else -> emptyList()
        }

    private fun currentSelection(): List<String> =
        when (val state = itemCollectionsLiveData.value) {
            is CollectionsState.Loaded -> state.selected
            is CollectionsState.Adding -> state.selected
            else -> emptyList()
        }

    fun loadItemCollections(showLoading: Boolean = true) {
        if (showLoading) itemCollectionsLiveData.value = CollectionsState.Loading
        // previewItem is read here on the main thread, so the background work uses the value it
        // had at call time.
        val item = previewItem
        run({
            val collections = repository.loadCollections()
            // With no preview item, no collection is marked selected.
            Pair(collections, if (item != null) repository.collectionIdsForItem(item.id, collections) else emptyList())
        }, { (collections, selected) ->
            itemCollectionsLiveData.value = CollectionsState.Loaded(collections, selected)
        })
    }

    fun addNewCollection(collection: OutfitCollection) {
        // The new collection is prepended and any older copy with the same objectId is dropped, so
        // [A, B] plus an updated B gives [B', A]. The selection is kept.
        itemCollectionsLiveData.value =
            CollectionsState.Loaded(listOf(collection) + currentCollections().filter { it.objectId != collection.objectId }, currentSelection())
    }

    /**
     * A collection created on the create screen: it goes on top of the list, and with saveItem the
     * preview item is saved into it.
     */
    fun saveCollection(collection: OutfitCollection, saveItem: Boolean) {
        val item = previewItem
        // A snapshot of the list, used both to restore it on failure and to build the final list.
        val list = ArrayList(currentCollections())
        // When the work is subscribed, the list switches to Adding with the new collection on top.
        // On success the saved collection heads the snapshot list, and its id joins the selection
        // if the item was saved. On failure the snapshot comes back and the error shows.
        // Collections added to the live list during the save are not in the snapshot.
        disposables.add(
            Single.fromCallable {
                // An unsaved collection is stored first, so it has an objectId before the item is
                // added to it.
                if (collection.objectId == null) collection.save()
                if (saveItem && item != null) repository.addItem(item, collection.objectId)
                collection
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { markCollectionAdding(this, ArrayList(listOf(collection) + list), CollectionsState.Loaded(list, currentSelection()), it) }
                .subscribe({ saved ->
                    val selected = if (saveItem && item != null) currentSelection() + saved.objectId else currentSelection()
                    itemCollectionsLiveData.value = CollectionsState.Loaded(listOf(saved) + list, selected)
                    if (saveItem && item != null) {
                        // The event goes out only when the item was actually saved into the new
                        // collection.
                        EventBus.getDefault().post(OnCollectionItemUpdated(item, saved.objectId, true))
                    }
                }, {
                    itemCollectionsLiveData.value = CollectionsState.Loaded(list, currentSelection())
                    showError(it)
                })
        )
    }

    /**
     * Adds the preview item to the collection, or takes it out when the collection already
     * holds it.
     */
    fun updateCollectionSelectionForItem(collection: OutfitCollection) {
        // Does nothing without a preview item or for a collection that was never saved.
        val item = previewItem ?: return
        val collectionId = collection.objectId ?: return
        // The direction is chosen from the selection at call time: with selection [c1], tapping c1
        // removes the item and tapping c2 adds it.
        val added = !currentSelection().contains(collectionId)
        run({
            if (added) repository.addItem(item, collectionId) else repository.removeItem(item, collectionId)
        }, {
            // The selection is recomputed from its state when the result arrives, not from the
            // value read before the work ran.
            val selected = if (added) currentSelection() + collectionId else currentSelection() - collectionId
            itemCollectionsLiveData.value = CollectionsState.Loaded(currentCollections(), selected)
            EventBus.getDefault().post(OnCollectionItemUpdated(item, collectionId, added))
        })
    }

    fun saveItemToCollection(item: QuickAddItemItem, collectionId: String?, collectionName: String) {
        // An unsaved collection has no id, so nothing is stored and no message is shown.
        if (collectionId == null) return
        run({ repository.addItem(item, collectionId) }, {
            // The message is the save string followed by ": " and the collection name.
            message.value = Event.TextMessage(getApplication<Application>().getString(R.string.save_to_your_collection) + ": " + collectionName)
            EventBus.getDefault().post(OnCollectionItemUpdated(item, collectionId, true))
        })
    }

    fun deleteCollection(collection: OutfitCollection) {
        run({ repository.deleteCollection(collection) }, {
            // The open collection is marked Deleted before the list drops it, so observers of both
            // see the deletion.
            itemCollectionLiveData.value = CollectionState.Deleted
            itemCollectionsLiveData.value =
                CollectionsState.Loaded(currentCollections().filter { it.objectId != collection.objectId }, currentSelection())
        })
    }

    /**
     * Opens one collection: its details and its first page of items, unless those are already
     * shown.
     */
    fun loadItemFromCollection(collectionId: String, layerKey: String?, alreadyAvailable: Boolean) {
        // The collection's details are always reloaded; its items are loaded only when
        // alreadyAvailable is false.
        run({ repository.loadCollection(collectionId) }, { itemCollectionLiveData.value = CollectionState.Loaded(it) })
        if (alreadyAvailable) return
        itemsStateLiveData.value = ItemsState.Loading(false)
        // Items are fetched from now backwards. The returned last timestamp, or now when there is
        // none, is kept for the next page. A page shorter than PAGE_SIZE marks the end of the
        // collection.
        run({ repository.loadItems(collectionId, layerKey, Date()) }, { (items, last) ->
            itemsStateLiveData.value = ItemsState.Loaded(items, collectionId, layerKey, last ?: Date(), items.size < ItemCollectionsRepository.PAGE_SIZE)
        }, {
            Timber.e(it)
            itemsStateLiveData.value = ItemsState.Error
        })
    }

    /** Reloads the open collection's items in place, keeping the current ones on screen. */
    fun syncWithCache() {
        // Works only on loaded items. Loading(true) keeps the current rows on screen, and a
        // failure silently restores the previous state.
        val state = itemsStateLiveData.value as? ItemsState.Loaded ?: return
        itemsStateLiveData.value = ItemsState.Loading(true)
        run({ repository.loadItems(state.collectionId, state.layer, Date()) }, { (items, last) ->
            itemsStateLiveData.value = ItemsState.Loaded(items, state.collectionId, state.layer, last ?: Date(), items.size < ItemCollectionsRepository.PAGE_SIZE)
        }, { itemsStateLiveData.value = state })
    }

    /** An item added to or removed from the open collection elsewhere. */
    fun updateItemInCollection(event: OnCollectionItemUpdated) {
        val state = itemsStateLiveData.value as? ItemsState.Loaded ?: return
        // Events for any other collection are ignored.
        if (state.collectionId != event.collectionId) return
        // The item is removed by id first, so an added item appears once, at the top: [x, y] plus
        // an added y gives [y, x], and a removed y gives [x].
        val others = state.items.filter { it.id != event.item.id }
        itemsStateLiveData.value = state.copyWithItems(if (event.added) listOf(event.item) + others else others)
    }

    fun updateQuickAddItem(item: QuickAddItemItem) {
        val state = itemsStateLiveData.value as? ItemsState.Loaded ?: return
        val position = state.items.indexOfFirst { it.id == item.id }
        // An item not in the open collection is ignored.
        if (position < 0) return
        itemsStateLiveData.value = state.copyWithItems(state.items.toMutableList().also { it[position] = item })
        // Success carries the replaced row's position, so the screen can redraw just that row.
        updateItemLiveDate.value = CollectionLiveData(CollectionLiveData.ResultType.Success, position)
    }

    /**
     * Keeps the item in the open collection or takes it out; the returned data reports when the
     * change is stored.
     */
    fun updateFavouriteItemClick(item: QuickAddItemItem, keep: Boolean): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        // With nothing loaded, the returned LiveData never gets a value.
        val state = itemsStateLiveData.value as? ItemsState.Loaded ?: return result
        // Is -1 when the item is not in the list; that position still goes out with each state.
        val position = state.items.indexOfFirst { it.id == item.id }
        updateItemLiveDate.value = CollectionLiveData(CollectionLiveData.ResultType.Loading, position)
        run({
            if (keep) repository.addItem(item, state.collectionId) else repository.removeItem(item, state.collectionId)
        }, {
            // result is set only on success; after a failure it stays empty and only the per-row
            // Error is reported.
            result.value = keep
            updateItemLiveDate.value = CollectionLiveData(CollectionLiveData.ResultType.Success, position)
        }, {
            Timber.e(it)
            updateItemLiveDate.value = CollectionLiveData(CollectionLiveData.ResultType.Error, position)
        })
        return result
    }

    fun checkWishlistWardrobeStatus() {
        // Both flags are read from preferences and default to false.
        migratedCollectionStatusLiveData.value = pairMigrationFlags(
            preferences.getBoolean(PREF_WISHLIST_MIGRATED, false),
            preferences.getBoolean(PREF_WARDROBE_MIGRATED, false),
        )
    }

    /**
     * Moves the user's saved items of the given kind ("wishlist" or "wardrobe") into a new
     * collection, which then heads the list.
     */
    fun migrateCollection(type: String) {
        migratedCollectionStatusLiveData.value = MigrateCollection.Migrating
        // This status marks only the type being migrated; on success it is combined with the
        // stored flags.
        val status = pairMigrationFlags(type == "wishlist", type == "wardrobe")
        // On failure the stored flags are read again, so the status no longer shows Migrating.
        run({ repository.migrate(type) }, { applyMigratedCollection(this, type, status, it) }, {
            showError(it)
            checkWishlistWardrobeStatus()
        })
    }

    override fun onCleared() {
        // Disposing cancels any pending work, so no callback writes state after the view model is
        // gone.
        disposables.dispose()
        super.onCleared()
    }

    companion object {
        private const val PREF_WISHLIST_MIGRATED = "item_collections_wishlist_migrated"
        private const val PREF_WARDROBE_MIGRATED = "item_collections_wardrobe_migrated"

        @JvmStatic
        internal fun pairMigrationFlags(wishListMigrated: Boolean, wardrobeMigrated: Boolean) =
            MigrateCollection.CurrentStatus(wishListMigrated, wardrobeMigrated)

        /** Stores the finished migration and puts its collection on top of the list. */
        @JvmStatic
        internal fun applyMigratedCollection(
            viewModel: ItemCollectionsViewModel,
            type: String,
            status: MigrateCollection.CurrentStatus,
            collection: OutfitCollection,
        ) {
            // Any type other than "wishlist" sets the wardrobe flag.
            val key = if (type == "wishlist") PREF_WISHLIST_MIGRATED else PREF_WARDROBE_MIGRATED
            viewModel.preferences.edit().putBoolean(key, true).apply()
            viewModel.addNewCollection(collection)
            // Each flag is the in-flight status ORed with the stored flag, so a migration done
            // earlier for the other type still shows as done.
            viewModel.migratedCollectionStatusLiveData.value = MigrateCollection.CurrentStatus(
                status.wishListMigrated || viewModel.preferences.getBoolean(PREF_WISHLIST_MIGRATED, false),
                status.wardrobeMigrated || viewModel.preferences.getBoolean(PREF_WARDROBE_MIGRATED, false),
            )
        }

        /** While a new collection is being stored, the list shows a placeholder row on top. */
        @JvmStatic
        internal fun markCollectionAdding(
            viewModel: ItemCollectionsViewModel,
            collections: ArrayList<*>,
            state: CollectionsState.Loaded,
            disposable: Disposable,
        ) {
            // Does nothing if the subscription was disposed before it began.
            if (disposable.isDisposed) return
            // The list arrives untyped as ArrayList<*>, so it is filtered back to OutfitCollection
            // items.
            viewModel.itemCollectionsLiveData.value =
                CollectionsState.Adding(collections.filterIsInstance<OutfitCollection>(), state.selected)
        }
    }
}
