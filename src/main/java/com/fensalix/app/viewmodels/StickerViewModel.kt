/*
 * Holds a paged sticker list as LiveData and updates it from RxJava pipelines, a coroutine and
 * Parse cloud callbacks. Creating a sticker chains three async steps: Layer5ItemSubscriber, then
 * CommentLoadFunction for the returned id, then ActivityItemSaveTask, whose result goes to the
 * head of the list. Stickers are loaded either by subtype through ParseOperationCallable or in
 * cursor pages from loadStickersPage, and both paths toggle the loading LiveData. Each Rx
 * subscription is added to one CompositeDisposable, which is cleared in onCleared. The stickers
 * getter must be read before any method that dereferences _stickers with !!.
 */
package com.fensalix.app.viewmodels

import android.app.Application
import android.graphics.Bitmap
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.fensalix.app.App
import com.fensalix.app.R
import com.fensalix.app.Resource
import com.fensalix.app.itemDrawer.FavouriteItemDrawerViewModel
import com.fensalix.app.main.MainActivityLambda
import com.fensalix.app.monetization.paywall.ui.TaggedActionHandler
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.remoteconfigs.TaggedCallback
import com.fensalix.app.repositories.ActivityItemSaveTask
import com.fensalix.app.repositories.CommentLoadFunction
import com.fensalix.app.repositories.Layer5ItemSubscriber
import com.fensalix.app.repositories.PageInfo
import com.fensalix.app.repositories.ParseOperationCallable
import com.fensalix.app.repositories.StickerRepository
import com.fensalix.app.repositories.loadStickersPage
import com.fensalix.app.utils.SingleLiveEvent
import com.parse.ParseCloud
import com.parse.ParseException
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch
import io.reactivex.schedulers.Schedulers

class StickerViewModel(application: Application, private val stickerRepository: StickerRepository) : FavouriteItemDrawerViewModel(application) {
    /**
     * Null until the stickers getter is read. The methods here publish a new list instead of
     * mutating the one observers already hold.
     */
    private var _stickers: MutableLiveData<List<QuickAddItemItem>>? = null
    private val compositeDisposable = CompositeDisposable()
    private val _collectionItemsIds = MutableLiveData<List<String>>()
    /**
     * Page cursor for loadUserStickers. It starts null and is replaced by each successful page's
     * endCursor.
     */
    private var lastCursor: String? = null
    /**
     * Set once a user-sticker page comes back with no items. It is never reset here, so
     * loadUserStickers stops fetching for the rest of this ViewModel's life.
     */
    private var reachedEndOfList: Boolean = false
    /**
     * Shared by loadFensalixStickers and loadUserStickers, so a running load of either kind blocks
     * the other.
     */
    private var loading: Boolean = false
    private val _showEmpty = MutableLiveData<Boolean>()
    private val _showLoading = MutableLiveData<Boolean>()
    /**
     * Must be non-null when a loadFensalixStickers call succeeds, since onSuccess dereferences it
     * with !!.
     */
    var tempSubType: String? = null
    private val _autoCutSticker = MutableLiveData<Bitmap>()
    /**
     * Index of the single item replaced by updateFavouriteStatus, delivered as a one-shot event.
     */
    private val _updateItemLiveData = SingleLiveEvent<Int>()

    companion object {
        private const val TAG = "StickerViewModel"

        // Reads the app's cached bitmap under the "user_item_cut" key. The !! turns a missing
        // bitmap into an exception, which loadAutoCutSticker receives in onError.
        private fun getAutoCutBitmap(): Bitmap {
            return App.getApp().getBitmap("user_item_cut")!!
        }
    }

    val stickers: LiveData<List<QuickAddItemItem>>
        get() {
            if (_stickers == null) {
                _stickers = MutableLiveData()
            }

            return _stickers!!
        }

    val collectionItemsIds: LiveData<List<String>> = _collectionItemsIds

    val isShowEmpty: LiveData<Boolean> = _showEmpty
    val isShowLoading: LiveData<Boolean> = _showLoading
    val autoCutSticker : LiveData<Bitmap> = _autoCutSticker
    val updateItemLiveData : LiveData<Int> = _updateItemLiveData

    /**
     * Runs the repository call in viewModelScope. runCatching turns a thrown exception into a null
     * list, so observers of collectionItemsIds receive null when the call fails.
     */
    fun loadUserItemCollectionIds() {
        viewModelScope.launch {
            val result = runCatching { stickerRepository.loadCollectionItemIds() }
            onLoadUserItemCollectionIds(result.getOrNull(), result.exceptionOrNull())
        }
    }

    /**
     * Returns a new LiveData that reports the outcome of the whole creation chain. False is posted
     * when any step fails, and true once the layer object has been fetched. Work runs on the io
     * scheduler and callbacks run on the main thread.
     */
    fun createLayer5Item(note: String, margins: Int, sampleImageHeight: Int, category: String, subCategory: String, bitmap: Bitmap): LiveData<Boolean> {
        val layer5Completed = MutableLiveData<Boolean>()
        // The cast only narrows the emitted type; a value of any other type fails with
        // ClassCastException and reaches onError.
        Single.create(Layer5ItemSubscriber(stickerRepository, sampleImageHeight, margins, category, subCategory, bitmap))
                .map { @Suppress("UNCHECKED_CAST") (it as Resource<QuickAddItemItem>) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<Resource<QuickAddItemItem>> {
                    override fun onSubscribe(disposable: Disposable) {
                        // Registering the disposable lets onCleared cancel the request if the
                        // ViewModel is cleared first.
                        compositeDisposable.add(disposable)
                    }

                    override fun onSuccess(resource: Resource<QuickAddItemItem>) {
                        // status 1 marks a failed request
                        if (resource.status == 1) {
                            layer5Completed.postValue(false)
                        } else {
                            // The created item's id and layerKey go to fetchLayerObject, which
                            // continues the chain using the same LiveData.
                            val item = resource.data as QuickAddItemItem
                            fetchLayerObject(item.id, item.layerKey, layer5Completed)
                        }
                    }

                    override fun onError(e: Throwable) {
                        layer5Completed.postValue(false)
                    }
                })
        return layer5Completed
    }

    /**
     * Second step of the creation chain: it loads the object by objectId and passes oldId through
     * to loadNewSticker. Any failure here posts false to the caller's LiveData.
     */
    fun fetchLayerObject(objectId: String, oldId: String, layer5Completed: MutableLiveData<Boolean>) {
        Single.create(CommentLoadFunction(stickerRepository, objectId))
                .map { @Suppress("UNCHECKED_CAST") (it as Resource<QuickAddItemItem>) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<Resource<QuickAddItemItem>> {
                    override fun onSubscribe(disposable: Disposable) {
                        compositeDisposable.add(disposable)
                    }

                    override fun onSuccess(resource: Resource<QuickAddItemItem>) {
                        // status 1 marks a failed request
                        if (resource.status == 1) {
                            layer5Completed.postValue(false)
                        } else {
                            val item = resource.data as QuickAddItemItem
                            // loadNewSticker receives the fetched id as its layerKey and the
                            // item's note as its itemId argument.
                            val layerKey = item.id

                            // True is posted before loadNewSticker finishes, so observers can see
                            // it before the sticker appears in the list; a later failure posts false.
                            layer5Completed.postValue(true)
                            loadNewSticker(layerKey, oldId, item.note, layer5Completed)
                        }
                    }

                    override fun onError(e: Throwable) {
                        layer5Completed.postValue(false)
                    }
                })
    }

    /**
     * Final step of the chain. ActivityItemSaveTask runs on io, TaggedCallback runs on the
     * computation scheduler as a side effect of success, and the list update runs on the main
     * thread. Success posts nothing to layer5Completed, because true was already posted.
     */
    private fun loadNewSticker(layerKey: String, oldId: String, itemId: String, layer5Completed: MutableLiveData<Boolean>) {
        Single.fromCallable(ActivityItemSaveTask(2, oldId, layerKey, itemId))
                .map { it as QuickAddItemItem }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .doOnSuccess(TaggedCallback(1, TaggedActionHandler(15)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<QuickAddItemItem> {
                    override fun onSubscribe(disposable: Disposable) {
                        compositeDisposable.add(disposable)
                    }

                    override fun onSuccess(item: QuickAddItemItem) {
                        // The new item goes to index 0, ahead of the existing stickers; for
                        // example, [a, b] becomes [new, a, b]. The empty flag is cleared because
                        // the list now has at least one item.
                        val currentList = _stickers!!.value ?: ArrayList()
                        val newList = ArrayList<QuickAddItemItem>()
                        newList.add(0, item)
                        newList.addAll(currentList)
                        _stickers!!.value = newList
                        _showEmpty.value = false
                    }

                    override fun onError(e: Throwable) {
                        Log.e(TAG, "Failed to load new sticker", e)
                        // setValue can be used here because this observer runs on the main thread.
                        layer5Completed.value = false
                    }
                })
    }

    /**
     * Fetches the cached auto-cut bitmap off the main thread and publishes it to autoCutSticker. A
     * failure is logged and shows a short general error toast instead.
     */
    fun loadAutoCutSticker() {
        Single.fromCallable{ getAutoCutBitmap()}
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :SingleObserver<Bitmap>{
                    override fun onSuccess(t: Bitmap) {
                        _autoCutSticker.value = t
                    }

                    override fun onSubscribe(d: Disposable) {
                        compositeDisposable.add(d)
                    }

                    override fun onError(e: Throwable) {
                        Log.e(TAG, "Failed to load auto-cut sticker", e)
                        Toast.makeText(getApplication<Application>(), R.string.snackbar_general_error, Toast.LENGTH_SHORT).show()
                    }
                })
    }


    /**
     * Posts the list as given, which is null after a failure; the error value is not inspected.
     */
    fun onLoadUserItemCollectionIds(list: List<String>?, error: Throwable?) {
        _collectionItemsIds.postValue(list)
    }

    /**
     * Returns at once while any load is running. Otherwise it sends the ids of the stickers
     * already in the list, along with subType and refresh, to ParseOperationCallable on io.
     */
    fun loadFensalixStickers(refresh: Boolean, subType: String) {
        if (this.loading) {
            return
        }
        _showLoading.value = true
        this.loading = true
        val currentCutOuts = ArrayList<String>()
        // Null entries are skipped, and a null current list yields an empty id list.
        _stickers!!.value?.forEach {
            if(it != null){
                currentCutOuts.add(it.id)
            }
        }
        Single.fromCallable(ParseOperationCallable(subType, currentCutOuts, refresh, stickerRepository))
                .map { @Suppress("UNCHECKED_CAST") (it as List<QuickAddItemItem>) }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .doOnSuccess(TaggedCallback(2, MainActivityLambda(2, stickerRepository)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<List<QuickAddItemItem>> {
                    override fun onSubscribe(disposable: Disposable) {
                        compositeDisposable.add(disposable)
                    }

                    override fun onSuccess(list: List<QuickAddItemItem>) {
                        val newList = if (_stickers!!.value == null)
                            ArrayList()
                        else
                            ArrayList(_stickers!!.value!!)
                        newList.addAll(list)
                        // Appends the page to the list when subType matches the last loaded
                        // subtype; a different subtype replaces the list with just the new page.
                        // For example, with current [a, b], tempSubType "x" and page [c], subType
                        // "x" gives [a, b, c] and subType "y" gives [c].
                        if (tempSubType!! == subType) {
                            _stickers!!.value = newList
                        } else {
                            _stickers!!.value = list
                        }
                        // Recorded after the comparison, so the next call compares against this
                        // subtype.
                        tempSubType = subType
                        this@StickerViewModel.loading = false
                        _showLoading.value = false
                    }

                    // Only the flags are reset: the list stays unchanged and no error is shown.
                    override fun onError(e: Throwable) {
                        this@StickerViewModel.loading = false
                        _showLoading.value = false
                    }
                })
    }

    /**
     * Skips while any load runs or after an empty page has been seen. Otherwise it requests the
     * page after lastCursor, and the loading flag stays true until onLoadUserStickers runs.
     */
    fun loadUserStickers(refresh: Boolean) {
        if (this.loading || this.reachedEndOfList) {
            return
        }
        _showLoading.value = true
        this.loading = true
        stickerRepository.loadStickersPage(lastCursor) { resource -> onLoadUserStickers(resource) }
    }

    /**
     * Uses postValue throughout, so it works on whichever thread the repository callback uses.
     */
    fun onLoadUserStickers(resource: Resource<*>) {
        // only status 0 delivers a page
        if (resource.status != 0) {
            this@StickerViewModel.loading = false
            _showLoading.postValue(false)
            return
        }

        val newList = if (_stickers!!.value == null)
            ArrayList()
        else
            ArrayList(_stickers!!.value!!)
        @Suppress("UNCHECKED_CAST")
        val sourceList = resource.data as PageInfo<QuickAddItemItem>

        newList.addAll(sourceList.items)

        _stickers!!.postValue(newList)
        // This method only ever sets the empty flag to true, for example when the first page is
        // empty and no stickers existed before.
        if (newList.size == 0) {
            _showEmpty.postValue(true)
        }

        // A page with zero items ends paging for good through reachedEndOfList.
        if (sourceList.items.size == 0) {
            this.reachedEndOfList = true
        }

        // The cursor advances even when the page is empty.
        lastCursor = sourceList.endCursor
        this@StickerViewModel.loading = false
        _showLoading.postValue(false)
    }

    override fun onCleared() {
        super.onCleared()

        // clear() disposes every pending Rx subscription; Parse cloud calls from removeSticker are
        // not tracked by it.
        compositeDisposable.clear()
    }

    /**
     * Builds a copy in which each element whose id equals item.id is replaced by item, and
     * itemIndex keeps the last match. For example, ids [a, b, c] with item b gives index 1, which
     * is posted after the list. No match posts nothing.
     */
    fun updateFavouriteStatus(item: QuickAddItemItem) {
        val currentList = _stickers!!.value
        if (currentList != null) {
            val newList = ArrayList<QuickAddItemItem>()
            var itemIndex = -1
            for (i in currentList.indices) {
                val currentItem = currentList[i]
                if (currentItem.id == item.id) {
                    newList.add(item)
                    itemIndex = i
                } else
                    newList.add(currentItem)
            }
            if (itemIndex >= 0) {
                _stickers!!.postValue(newList)
                _updateItemLiveData.postValue(itemIndex)
            }
        }
    }

    /**
     * Lets the inherited updateFavouriteStatusFromCache rewrite the current list and posts the
     * result. A null list is left alone.
     */
    fun syncWithCache() {
        val currentList = _stickers!!.value
        if (currentList != null) {
            val newList = updateFavouriteStatusFromCache(currentList)

            _stickers!!.postValue(newList)
        }
    }

    /**
     * Reads the id at indexSticker from the current list, then asks the deleteUserItem cloud
     * function to delete that objectId from the class named by key. An out-of-range index throws
     * here, before any request is sent.
     */
    fun removeSticker(indexSticker: Int, key: String) {
        val sticker = _stickers!!.value ?: return

        val map = object : HashMap<String, String>() {
            init {
                put("objectId", sticker[indexSticker].id)
                put("className", key)
            }
        }

        ParseCloud.callFunctionInBackground<Any>("deleteUserItem", map) { response, e ->
            onRemoveSticker(indexSticker, response, e)
        }
    }

    /**
     * On success, removes the entry at indexSticker from a fresh copy and sets the empty flag from
     * the result; for example, removing index 0 of [a] leaves [] and shows the empty state. The
     * setValue calls rely on the Parse callback running on the main thread.
     */
    private fun onRemoveSticker(indexSticker: Int, response: Any?, e: ParseException?) {
        if (e == null) {
            val newList = ArrayList(_stickers!!.value!!)
            newList.removeAt(indexSticker)
            _stickers!!.value = newList
            _showEmpty.value = newList.isEmpty()
        } else {
            Log.e(TAG, "Failed to remove sticker", e)
            Toast.makeText(getApplication<Application>(), R.string.snackbar_general_error, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Ignores modelClass and always builds a StickerViewModel with the given application and
     * repository. The unchecked cast fails only where the result is used as a different type.
     */
    class Factory(val application: Application, val stickerRepository: StickerRepository) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return StickerViewModel(application, stickerRepository) as T
        }
    }
}
