/*
 * Handles the results of saving a user item and of a quick-add action. Save failures, thrown or by
 * status, go to showUserItemUploadFailed, while a status-0 save with an id continues in a
 * coroutine. QuickAddItemAddResultHandler writes the outcome back into the tapped item in place
 * and, for status 0, into the database and the layer count.
 */
package com.fensalix.app.obletix

import androidx.lifecycle.lifecycleScope
import com.fensalix.app.App
import com.fensalix.app.Resource
import com.fensalix.app.db.DbHelper
import com.fensalix.app.events.OnQuickAddItemClickEvent
import com.fensalix.app.fragments.UserItemAdjustFragment
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.utils.PrefUtils
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Date

class SaveItemResultHandler(
    private val fragment: ObletixHostFragment,
    private val event: UserItemAdjustFragment.SaveUserItemEvent
) : (Resource<QuickAddItemItem?>) -> Unit {
    override fun invoke(result: Resource<QuickAddItemItem?>) {
        // Status 0 with a null id does nothing: no follow-up and no failure message.
        if (result.status == 0) {
            val newQuickAddItemId = (result.data as QuickAddItemItem?)?.id
            if (newQuickAddItemId != null) {
                // Runs in lifecycleScope, so the coroutine is cancelled when the fragment's
                // lifecycle is destroyed.
                fragment.lifecycleScope.launch {
                    fragment.saveUserItemAddObject(event, newQuickAddItemId)
                }
            }
        } else {
            fragment.showUserItemUploadFailed(event)
        }
    }



}

class SaveItemErrorHandler(
    private val fragment: ObletixHostFragment,
    private val event: UserItemAdjustFragment.SaveUserItemEvent
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error)
        fragment.showUserItemUploadFailed(event)
    }
}

class QuickAddItemAddResultHandler(
    private val event: OnQuickAddItemClickEvent,
    private val date: Date
) : (Resource<QuickAddItemItem?>) -> Unit {
    override fun invoke(result: Resource<QuickAddItemItem?>) {
        val item = event.item
        val status = result.status
        // Status 1 only stamps the given date, status 0 takes id and timestamp from the returned
        // item, and any other status changes nothing.
        if (status == 1) {
            item.addBoughtUpdatedAt = date
        } else if (status == 0) {
            PrefUtils.incrementLayerCount(App.getApp(), item.layerKey)
            // If data is null, both addBoughtId and addBoughtUpdatedAt become null on the item and
            // in the database row.
            val savedItem = result.data as QuickAddItemItem?
            item.addBoughtId = savedItem?.addBoughtId
            item.addBoughtUpdatedAt = savedItem?.addBoughtUpdatedAt
            // Persists the same values just written to the item, with addCnt taken unchanged from
            // the event item.
            DbHelper.updateQuickAddAdded(
                item.id,
                true,
                savedItem?.addBoughtId,
                savedItem?.addBoughtUpdatedAt,
                item.addCnt
            )
        }
    }
}
