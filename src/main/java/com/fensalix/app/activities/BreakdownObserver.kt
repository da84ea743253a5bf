/*
 * Feeds the breakdown view model's LiveData updates into the breakdown activity's adapter and
 * views. One observer class handles several streams, and its integer kind decides how the untyped
 * value is cast and handled. Kind 0 drives the list from a loading, error or loaded state. Kind 1
 * closes the screen, kind 2 shows a toast from a string resource id, and any other kind applies
 * blocking details. The activity creates one instance per LiveData, so each kind must be paired
 * with the stream whose value type it casts to, or the cast throws.
 */
package com.fensalix.app.activities

import android.view.View
import com.fensalix.app.pojos.QuickAddItemItem
import androidx.lifecycle.Observer
import com.fensalix.app.utils.BlockingDetails
import com.fensalix.app.utils.toast
import com.fensalix.app.viewmodels.OutfitItemBreakdownState

class BreakdownObserver : Observer<Any?> {
    private val activity: OutfitItemBreakdownActivity
    /**
     * Selects the branch in onChanged: 0, 1 and 2 have fixed meanings, and any other value falls
     * through to the blocking-details branch.
     */
    private val kind: Int

    constructor(activity: OutfitItemBreakdownActivity, kind: Int) {
        this.kind = kind
        this.activity = activity
    }

    override fun onChanged(a: Any?) {
        when (kind) {
            0 -> {
                val state = a as OutfitItemBreakdownState
                if (state is OutfitItemBreakdownState.Loading) {
                    val adapter = activity.outfitAdapter
                    // Clearing and notifying before adding the null leaves exactly one placeholder
                    // row, whatever was shown before.
                    adapter.items.clear()
                    adapter.notifyDataSetChanged()
                    // A null entry shows the loading placeholder.
                    adapter.items.add(null)
                    adapter.notifyItemInserted(adapter.items.size - 1)
                } else if (state is OutfitItemBreakdownState.Error) {
                    // The placeholder is dropped before the error view appears, and items already
                    // in the list are left as they are.
                    activity.outfitAdapter.removeTrailingPlaceholder()
                    activity.errorElement.visibility = View.VISIBLE
                } else {
                    activity.outfitAdapter.removeTrailingPlaceholder()
                    // Any state that is neither Loading nor Error is cast as Loaded, so another
                    // subclass would throw ClassCastException here.
                    val loaded = state as OutfitItemBreakdownState.Loaded
                    val adapter = activity.outfitAdapter
                    // Copying into a new ArrayList gives the adapter its own mutable list, so the
                    // clear and add calls in the Loading branch work on that copy rather than on
                    // the state's list.
                    @Suppress("UNCHECKED_CAST")
                    adapter.items = ArrayList(loaded.items as List<QuickAddItemItem?>)
                    // Items already in a collection start out selected.
                    @Suppress("UNCHECKED_CAST")
                    adapter.selectionStates = HashMap(loaded.isInCollectionMap as Map<String?, Boolean>)
                    adapter.notifyDataSetChanged()
                }
            }
            1 -> {
                // Only true finishes the activity, and false is ignored.
                val finish = a as Boolean
                if (finish) {
                    activity.finish()
                }
            }
            2 -> {
                val message = a as Int
                activity.toast(message)
            }
            else -> {
                val blockingDetails = a as BlockingDetails?
                if ((blockingDetails != null) && (activity.outfitAdapter.blockingDetails != blockingDetails)) {
                    activity.outfitAdapter.blockingDetails = blockingDetails
                    activity.outfitAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
