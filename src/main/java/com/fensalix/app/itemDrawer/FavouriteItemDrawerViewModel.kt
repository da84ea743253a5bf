/*
 * Keeps quick-add items' favourite state in step with the local cache and turns favourite add or
 * remove requests into UI results. A click goes through updateFavouriteItemClick to an add or
 * remove extension call, whose LiveData is mapped into a Resource of FavouriteAddInfo; failures
 * also post a string resource to message.
 */
package com.fensalix.app.itemDrawer

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.fensalix.app.R
import com.fensalix.app.Resource
import com.fensalix.app.addToFavourites
import com.fensalix.app.db.DbHelper
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.removeFromFavourites
import com.fensalix.app.utils.PrefUtils
import com.fensalix.app.utils.SingleLiveEvent
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class FavouriteItemDrawerViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * One-shot channel for string resource ids to show; both result mappers post
     * lang_request_failed to it when a request reports status 1.
     */
    val message = SingleLiveEvent<Int>()

    /** Returns the cached versions of the items whose favourite state differs, keyed by their position. */
    suspend fun detectFavouriteStatusChanges(items: List<QuickAddItemItem?>): HashMap<Int, QuickAddItemItem> =
        withContext(Dispatchers.IO) {
            // Keys are positions in the caller's list, null entries included, so a changed item at
            // index 3 is returned under key 3 even if entries before it are null.
            val changes = hashMapOf<Int, QuickAddItemItem>()
            val quickAddItemMap = DbHelper.getQuickAddItemMap(ArrayList(items.mapNotNull { it?.id }))
            items.forEachIndexed { index, quickAddItem ->
                quickAddItem?.let {
                    quickAddItemMap[quickAddItem.id]?.let {
                        // Only these three fields count as a favourite change; null slots and
                        // items with no cached entry are left out, so an empty map means nothing
                        // differs.
                        if (quickAddItem.added != it.added || quickAddItem.addBoughtUpdatedAt != it.addBoughtUpdatedAt || quickAddItem.addBoughtId != it.addBoughtId) {
                            changes[index] = it
                        }
                    }
                }
            }
            return@withContext changes
        }

    /**
     * Runs DbHelper on the calling thread, unlike the IO-dispatched method above, and returns a
     * list in the same order with each item swapped for its cached copy when one exists.
     */
    fun updateFavouriteStatusFromCache(items: List<QuickAddItemItem>): List<QuickAddItemItem> {
        val quickAddItemMap = DbHelper.getQuickAddItemMap(ArrayList(items.mapNotNull { it.id }))
        return items.map { quickAddItemMap[it.id] ?: it }
    }

    private fun onAddFavouriteResult(input: Resource<*>?): Resource<ItemDrawerViewModel.FavouriteAddInfo?> {
        if (input == null) {
            return Resource.errorWithMessage("Input is null", null)
        }

        // A missing payload yields three nulls, and a null added flag later becomes false in
        // FavouriteAddInfo.
        val (addBoughtId, isAdded, updateTime) = (input.data as QuickAddItemItem?)?.let {
            Triple(it.addBoughtId, it.added, it.addBoughtUpdatedAt)
        } ?: Triple(null, null, null)


        // Status 1 is treated as failure: the error keeps the original exception, or wraps the
        // message in a new Exception.
        if (input.status == 1) {
            message.postValue(R.string.lang_request_failed)
            return Resource.error(input.exception ?: Exception(input.message), ItemDrawerViewModel.FavouriteAddInfo(addBoughtId, isAdded
                    ?: false, updateTime))
        }
        // Only successful adds set the favourites badge flag; the remove mapper has no such step.
        PrefUtils.setShouldShowFavouritesBadge(getApplication<Application>(), true)
        return Resource.success(ItemDrawerViewModel.FavouriteAddInfo(addBoughtId, isAdded
                ?: false, updateTime))
    }

    private fun onRemoveFavouriteResult(input: Resource<*>?): Resource<ItemDrawerViewModel.FavouriteAddInfo?> {
        if (input == null) {
            return Resource.errorWithMessage("Input is null", null)
        }

        val (addBoughtId, isAdded, updateTime) = (input.data as QuickAddItemItem?)?.let {
            Triple(it.addBoughtId, it.added, it.addBoughtUpdatedAt)
        } ?: Triple(null, null, null)


        if (input.status == 1) {
            message.postValue(R.string.lang_request_failed)
            return Resource.error(input.exception ?: Exception(input.message), ItemDrawerViewModel.FavouriteAddInfo(addBoughtId, isAdded
                    ?: false, updateTime))
        }
        return Resource.success(ItemDrawerViewModel.FavouriteAddInfo(addBoughtId, isAdded
                ?: false, updateTime))
    }

    fun updateFavouriteItemClick(item: QuickAddItemItem, add: Boolean): LiveData<Resource<ItemDrawerViewModel.FavouriteAddInfo?>> {
        return if (add) {
            addItemFromFavourites(item)
        } else {
            removeItemFromFavourites(item)
        }
    }

    private fun addItemFromFavourites(quickAddItem: QuickAddItemItem): LiveData<Resource<ItemDrawerViewModel.FavouriteAddInfo?>> =
            quickAddItem.addToFavourites(updateDatabase = true, updateBadges = true, updateCount = true).map {
                onAddFavouriteResult(it)
            }

    private fun removeItemFromFavourites(quickAddItem: QuickAddItemItem): LiveData<Resource<ItemDrawerViewModel.FavouriteAddInfo?>> =
            quickAddItem.removeFromFavourites(updateDatabase = true, updateBadges = true, updateCount = true).map {
                onRemoveFavouriteResult(it)
            }

}
