/*
 * Handles the result of a Parse query for one layer's items and feeds it into the host fragment.
 * On paging loads it first removes the adapter's trailing null loading row. It then turns each
 * object's layer pointer into a QuickAddItemItem, appends the items, and sets the layer's loading
 * flag when a page comes back short. Finally it marks the layer inactive. Once no layer is active,
 * it either hides every layer list or, on the first load, reveals them and schedules a tutorial
 * step.
 */
package com.fensalix.app.obletix

import android.os.Handler
import android.os.Looper
import com.fensalix.app.adapters.ObletixAdapter
import com.fensalix.app.fragments.ObletixOverviewLayerFragment
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.utils.TransformUtils
import com.parse.FindCallback
import com.parse.ParseException
import com.parse.ParseObject
import org.greenrobot.eventbus.EventBus

class LayerItemsCallback(
    val fragment: ObletixHostFragment,
    val initialLoad: Boolean,
    val adapter: ObletixAdapter,
    val layer: String
) : FindCallback<ParseObject> {

    override fun done(list: List<ParseObject>?, e: ParseException?) {
        // Results that arrive after the fragment's view is gone are ignored.
        if (fragment.getView() == null) {
            return
        }
        if (!initialLoad) {
            // Drop the trailing loading placeholder
            if (adapter.items.size > 0) {
                val size = adapter.items.size - 1
                if (adapter.items[size] == null) {
                    adapter.items.removeAt(size)
                    adapter.q(size)
                }
            }
        }
        if (e == null) {
            val newItems = ArrayList<QuickAddItemItem>()
            for (parseObject in list ?: emptyList()) {
                // Rows without a pointer under this layer key are skipped.
                if (parseObject.getParseObject(layer) != null) {
                    val item = TransformUtils.createQuickAddItemFromLayerObject(parseObject.getParseObject(layer), layer)
                    item.setAdded(true)
                    item.setAddBoughtId(parseObject.objectId)
                    item.setAddBoughtUpdatedAt(parseObject.updatedAt)
                    fragment.updateItemDimensions(item)
                    // Duplicates are dropped by equality, so two rows that map to equal items add
                    // only one.
                    if (!newItems.contains(item!!)) {
                        newItems.add(item)
                    }
                }
            }
            fragment.appendLayerItems(newItems, layer, initialLoad)
            // A page with fewer than 10 items sets this layer's loading flag. For example, 7 items
            // set it and 10 do not.
            if (newItems.size < 10) {
                when (layer) {
                    "layer1" -> fragment.layer1Loading = true
                    "layer2" -> fragment.layer2Loading = true
                    "layer3" -> fragment.layer3Loading = true
                    "layer4" -> fragment.layer4Loading = true
                    "layer5" -> fragment.layer5Loading = true
                }
            }
            fragment.doStuffAfterAddingItems(newItems)
            if (fragment.bottomDrawerOpen) {
                EventBus.getDefault().post(ObletixOverviewLayerFragment.OnItemsLoadedEvent(newItems))
            }
        } else {
            // A failed query sets sheetExpanded, which hides every layer list below once no layer
            // is active.
            fragment.sheetExpanded = true
        }
        fragment.setLayerActive(layer, false)
        if (!fragment.isAnyLayerActive()) {
            // 8 is View.GONE and 0 is View.VISIBLE.
            fragment.emptyStateView?.setVisibility(8)
            if (fragment.sheetExpanded) {
                fragment.layer1Recycler?.setVisibility(8)
                fragment.layer2Recycler?.setVisibility(8)
                fragment.layer3Recycler?.setVisibility(8)
                fragment.layer4Recycler?.setVisibility(8)
                fragment.layer5Recycler?.setVisibility(8)
            } else if (initialLoad) {
                // layer3's list is not made visible on the first load.
                fragment.layer1Recycler?.setVisibility(0)
                fragment.layer2Recycler?.setVisibility(0)
                fragment.layer4Recycler?.setVisibility(0)
                fragment.layer5Recycler?.setVisibility(0)
                fragment.updateLayerAfterSettle(0, "layer2")
                fragment.animateLayersIn()
                val myLooper = Looper.myLooper()
                if (myLooper != null) {
                    // The tutorial step runs 700 ms later, and only if the current thread has a
                    // Looper.
                    Handler(myLooper).postDelayed(TutorialRunnable(2, fragment), 700L)
                }
            }
        }
    }
}
