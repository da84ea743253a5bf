/*
 * Holds the paged favourites list as a FavouriteStickersState in LiveData, plus a message stream
 * for the fragment. Loads run on the IO dispatcher and publish with postValue. Each load first
 * posts Loading with the items so far, then either Loaded with the next cursor or Error with the
 * old items. Event and cache updates replace the items of the current state in place and post it
 * again. Removal returns a new LiveData that is passed to the delete callbacks.
 */
package com.fensalix.app.itemDrawer.favourites

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.fensalix.app.Resource
import com.fensalix.app.db.DbHelper
import com.fensalix.app.deleteFavouriteItem
import com.fensalix.app.itemDrawer.ItemDrawerViewModel
import com.fensalix.app.repositories.PageInfo
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.repositories.StickerRepository
import com.fensalix.app.utils.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FavouritesViewModel(private val stickerRepository: StickerRepository,
                          app: Application): AndroidViewModel(app){
    val favouriteStickers = MutableLiveData<FavouriteStickersState>()
    val message = SingleLiveEvent<Int>()

    fun loadFavouriteStickers(isFirstLoad: Boolean = false) {
        val currentState = favouriteStickers.value
        // Later pages are refused while a load is in flight or after the last page. A first load
        // always runs and starts over.
        if ((!isFirstLoad && currentState is FavouriteStickersState.Loading) ||
                (!isFirstLoad &&
                        currentState is FavouriteStickersState.Loaded &&
                        (!currentState.hasMore))) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Example: Loaded with 45 items, cursor c and hasMore true requests page c. A first
            // load requests with null.
            val nextPageToken: String? = when {
                !isFirstLoad && currentState is FavouriteStickersState.Loaded &&
                        currentState.hasMore -> {
                    currentState.nextPageToken
                }
                !isFirstLoad && currentState is FavouriteStickersState.Error -> {
                    currentState.errorMessage
                }
                else -> null
            }
            // Posting Loading with the existing items keeps the grid filled while the page loads.
            val currentItems = currentState?.items ?: emptyList()
            favouriteStickers.postValue(FavouriteStickersState.Loading(currentItems))
            val result = stickerRepository.loadFavouriteStickers(nextPageToken) as Resource<*>
            val page = result.data as PageInfo<QuickAddItemItem>?
            // Status 0 means the page was loaded successfully
            if (result.status == 0) {
                // Appends to the state captured before launch, while a first load discards it.
                // Example: 45 loaded items plus a page of 45 gives 90 items, with hasMore copied
                // from the page.
                val firstPage = if (isFirstLoad) mutableListOf() else currentState?.items ?: mutableListOf()
                favouriteStickers.postValue(FavouriteStickersState.Loaded(items =
                firstPage + (page?.items ?: mutableListOf()),
                        nextPageToken = page?.endCursor,
                        hasMore = (page?.hasNextPage == true)))
            } else {
                favouriteStickers.postValue(FavouriteStickersState.Error(currentState?.items
                        ?: mutableListOf(), nextPageToken))
            }
        }
    }

    fun removeItemFromFavourites(item: QuickAddItemItem): LiveData<Resource<ItemDrawerViewModel.FavouriteAddInfo?>> {
        // The LiveData is returned at once and empty. It only gets a value through the callbacks
        // passed to deleteFavouriteItem.
        val liveData = MutableLiveData<Resource<ItemDrawerViewModel.FavouriteAddInfo?>>()
        viewModelScope.launch(Dispatchers.IO) {
            item.deleteFavouriteItem(false, false, false,
                    FavouriteRemoveCallback(this@FavouritesViewModel, item,
                            liveData), FavouriteRemoveCallback(this@FavouritesViewModel,
                    liveData,
                    item))
        }
        return liveData
    }

    fun syncWithCache() {
        // Does nothing before the first state exists. Otherwise the state object keeps its kind
        // and cursor, and only its items are replaced.
        val currentItems = favouriteStickers.value
        if (currentItems != null) {
            currentItems.items = DbHelper.getAddedQuickAddItems(null)
            favouriteStickers.postValue(currentItems)
        }
    }

    fun updateQuickAddItemList(item: QuickAddItemItem): Boolean {
        // Returns true only when the item was inserted at the head. A removal, no change, or no
        // state yet all return false. Membership is checked with the item's equals.
        val currentItems = favouriteStickers.value
        var added = false
        if (currentItems != null) {
            val items = currentItems.items.toMutableList()
            if (!item.added && items.contains(item)) {
                // Remove item because it was un-favourited
                items.remove(item)
            } else if (item.added && !items.contains(item)) {
                // favourite new item
                items.add(0, item)
                added = true
            } else return false

            currentItems.items = items
            favouriteStickers.postValue(currentItems)
        }
        return added
    }

    class Factory(private val stickerRepository: StickerRepository,
                  private val application: Application) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always builds a FavouritesViewModel, so it must only be asked
            // for that class.
            return FavouritesViewModel(stickerRepository, application) as T
        }
    }

    /**
     * items is a var so that sync and event updates can replace it in place without changing the
     * state's kind.
     */
    sealed class FavouriteStickersState(var items: List<QuickAddItemItem>) {
        class Loading(items: List<QuickAddItemItem>): FavouriteStickersState(items)
        class Error(items: List<QuickAddItemItem>, val errorMessage: String?): FavouriteStickersState(items)
        class Loaded(items: List<QuickAddItemItem>,
                     val nextPageToken: String?,
                     val hasMore: Boolean): FavouriteStickersState(items)
    }

    companion object {
        private const val ITEMS_PER_PAGE = 45
    }
}
