/*
 * Applies the outcome of removing a sticker from favourites to the view model's state and posts a
 * FavouriteAddInfo result to the given live data. Which branch invoke takes is fixed at
 * construction. The two constructors differ only in parameter order: passing the live data before
 * the item builds the failure handler, and the other order builds the success handler.
 */
package com.fensalix.app.itemDrawer.favourites

import androidx.lifecycle.MutableLiveData
import com.fensalix.app.R
import com.fensalix.app.Resource
import com.fensalix.app.db.DbHelper
import com.fensalix.app.itemDrawer.ItemDrawerViewModel
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.utils.PrefUtils

class FavouriteRemoveCallback : Function1<Resource<*>, Unit> {

    private val liveData: MutableLiveData<Resource<ItemDrawerViewModel.FavouriteAddInfo?>>
    private val viewModel: FavouritesViewModel
    private val item: QuickAddItemItem
    /**
     * Nonzero selects failure handling and zero selects success handling; it is set only in the
     * constructors.
     */
    private var stepKind: Int

    constructor(
        viewModel: FavouritesViewModel,
        liveData: MutableLiveData<Resource<ItemDrawerViewModel.FavouriteAddInfo?>>,
        item: QuickAddItemItem
    ) {
        this.stepKind = 1
        this.viewModel = viewModel
        this.liveData = liveData
        this.item = item
    }

    constructor(
        viewModel: FavouritesViewModel,
        item: QuickAddItemItem,
        liveData: MutableLiveData<Resource<ItemDrawerViewModel.FavouriteAddInfo?>>
    ) {
        this.stepKind = 0
        this.viewModel = viewModel
        this.item = item
        this.liveData = liveData
    }

    override fun invoke(result: Resource<*>): Unit {
        if (stepKind != 0) {
            this.viewModel.message.postValue(R.string.try_again)
            // On failure the item is reported as still added, with its stored favourite id and
            // timestamp. The error falls back to a new exception built from the result message.
            this.liveData.postValue(
                Resource.error(
                    result.exception ?: Exception(result.message),
                    ItemDrawerViewModel.FavouriteAddInfo(this.item.addBoughtId, true, this.item.addBoughtUpdatedAt)
                )
            )
            return
        }
        val favouriteStickers = this.viewModel.favouriteStickers.value
        // Drops every entry with the removed item's id, duplicates included; for ids a, b, b the
        // list becomes just a. With no current value, nothing is filtered and null is posted back
        // below.
        val remainingItems: ArrayList<QuickAddItemItem> = if (favouriteStickers != null) ArrayList(favouriteStickers.items.filter { it.id != this.item.id }) else ArrayList()
        if (favouriteStickers != null) {
            favouriteStickers.items = remainingItems
        }
        // These fields are cleared before the success info is built, so that info carries a null
        // id, added false and a null timestamp.
        this.item.added = false
        this.item.addBoughtId = null
        this.item.addBoughtUpdatedAt = null
        DbHelper.saveQuickAddItem(this.item, true, false)
        // The item is saved and its layer count decremented before either live data is posted, so
        // observers see the stored state already updated.
        PrefUtils.decrementLayerCount(this.viewModel.getApplication(), this.item.layerKey)
        this.viewModel.favouriteStickers.postValue(favouriteStickers)
        this.liveData.postValue(Resource.success(ItemDrawerViewModel.FavouriteAddInfo(this.item.addBoughtId, false, this.item.addBoughtUpdatedAt)))
    }
}
