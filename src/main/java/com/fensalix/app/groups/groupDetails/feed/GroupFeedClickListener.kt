/*
 * Handles clicks in the group feed screens by mode, casting any to the type that mode expects.
 * Mode 0 schedules a scroll to top, while modes 1, 2 and any other value forward to the retry,
 * item action and outfit action callbacks; a mismatched cast throws.
 */
package com.fensalix.app.groups.groupDetails.feed

import android.os.Handler
import android.os.Looper
import android.view.View

class GroupFeedClickListener(private val mode: Int, private val any: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                Looper.myLooper()?.let {
                    // The scroll is delayed 250 ms on the calling thread's looper, and if that
                    // thread has no looper the click does nothing.
                    Handler(it).postDelayed(FeedScrollRunnable(mode, any as GroupFeedFragment), 250)
                }
            }
            1 -> {
                (any as GroupOutfitListFragment).feedCallback.onRetryClicked()
            }
            2 -> {
                (any as GroupPostItemViewHolder).callback.onItemActionClicked()
            }
            else -> {
                (any as GroupPostOutfitViewHolder).callback.onOutfitActionClicked()
            }
        }
    }

}
