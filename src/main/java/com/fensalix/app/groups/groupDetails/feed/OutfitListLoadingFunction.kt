/*
 * Reacts to a loading flag for the outfit list. Mode 0 shows or hides the progress bar, and any
 * other mode refreshes blocking details from the cache each time loading starts.
 */
package com.fensalix.app.groups.groupDetails.feed

import android.view.View
import com.fensalix.app.utils.BlockingUtils

class OutfitListLoadingFunction(private val fragment: GroupOutfitListFragment, private val mode: Int) :
    (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        when (mode) {
            0 -> {
                fragment.progressbar.visibility = if (value) View.VISIBLE else View.INVISIBLE
            }
            else -> {
                if (value) {
                    fragment.feedViewModel.updateBlockingDetails(BlockingUtils.getCachedBlockingDetails())
                }
            }
        }
    }

}
