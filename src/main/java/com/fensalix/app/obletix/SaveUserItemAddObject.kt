package com.fensalix.app.obletix

import android.os.Handler
import android.os.Looper
import android.view.View
import com.fensalix.app.R
import com.fensalix.app.activities.AbsObletixActivity
import com.fensalix.app.adapters.ObletixAdapter
import com.fensalix.app.db.DbHelper
import com.fensalix.app.events.OnQuickAddItemUpdated
import com.fensalix.app.fragments.QuickAddItemFragment
import com.fensalix.app.fragments.UserItemAdjustFragment
import com.fensalix.app.fragments.base.AbsQuickAddItemFragment
import org.greenrobot.eventbus.EventBus

/**
 * Creates a quick add item for the saved user item and adds it to its layer
 * and to an open quick add layer.
 */
suspend fun ObletixHostFragment.saveUserItemAddObject(event: UserItemAdjustFragment.SaveUserItemEvent, type: String) {
    // A null result skips every step below, with no layer, database, progress or quick add update.
    val userItem = stickerRepository.createQuickAddItem(event.layerKey, type)
    if (userItem != null) {
        updateItemDimensions(userItem)

        // Add item to layer
        val layerRecyclerView = getLayerRecycler(event.layerKey)
        val adapter = layerRecyclerView?.adapter as? ObletixAdapter
        if (adapter != null) {
            // Remove placeholder item if on layer
            val adapterItems = adapter.items
            // Only a layer holding exactly one item is checked, so a placeholder among several
            // items stays.
            if (adapterItems != null && adapterItems.size == 1) {
                val removeItem = adapter.items[0]
                if (removeItem != null && removeItem.id.startsWith("placeholder")) {
                    adapter.removeItem(removeItem.id)
                }
            }
        }

        // Runs after the placeholder is removed, so the new item is never shown beside it.
        adapter?.addItem(userItem)

        // Save quick add item to database
        DbHelper.saveQuickAddItem(userItem, true, false)
        if (layerRecyclerView != null) {
            layerRecyclerView.apply {
                // The scroll waits for the view's message queue, after the new item is laid out.
                // With 4 items the target is 3, and with no adapter it is 0.
                post {
                    smoothScrollToPosition(adapter?.itemCount?.minus(1) ?: 0)
                }
            }
        }

        // Update the progress changes
        userItemProgressIndicatorContainer.visibility = View.INVISIBLE
        tvUserItemProgressText.setText(R.string.caption_hooray)
        ivUserItemProgressIcon.setImageResource(R.drawable.ic_star)
        EventBus.getDefault().removeStickyEvent(event)

        Looper.myLooper()?.let {
            // Runs 2000 ms later on the current looper, and is skipped entirely when there is no
            // looper. The view check stops the tutorial once the view is gone.
            Handler(it).postDelayed({
                if (isViewDestroyed()) {
                    return@postDelayed
                }
                showSwipeTutorial()
            }, 2000)
        }

        // Add this to quick add layer if its open
        if (activity != null) {
            val activity = activity as AbsObletixActivity?
            if (activity != null) {
                // The tag carries the layer key, so only the quick add fragment for this item's
                // layer gets the item at the top.
                val fragment = activity.supportFragmentManager.findFragmentByTag("QuickAddFragment_${userItem.layerKey}")
                if (fragment is QuickAddItemFragment) {
                    with(fragment as AbsQuickAddItemFragment) {
                        this.adapter.items.add(0, userItem)
                        this.adapter.notifyItemInserted(0)
                        shadowView.visibility = View.GONE
                    }
                }
                // Tell other quick add layers about this new user item
                EventBus.getDefault().post(OnQuickAddItemUpdated(userItem))
            }
        }
    }
}
