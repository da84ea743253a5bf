/*
 * Routes each live-data emission of FeedCommentActivity to one UI update, chosen by the fixed kind
 * given at construction. Each observed value therefore needs its own instance whose kind matches
 * that value's type. The kinds cover the feed item's user, the comment list, the progress flag, a
 * toast message resource, a celebration dialog and, for any other kind, blocking details.
 */
package com.fensalix.app.activities

import com.fensalix.app.pojos.ListItem
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.fensalix.app.celebrations.CelebrationData
import com.fensalix.app.celebrations.CelebrationDialogFragment
import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.utils.BlockingDetails

/** Observer for the live data of [FeedCommentActivity]; [kind] selects which value it handles. */
class FeedCommentObserver(
    private val activity: FeedCommentActivity, private val kind: Int
) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        when (kind) {
            0 -> activity.adapter.currentUser = (data as FeedItem).user
            1 -> {
                val comments = data as List<*>
                // Sets the user from the view model's current feed item before submitting, so the
                // rows the differ binds see an up-to-date user.
                activity.adapter.currentUser = activity.viewModel.feedItem?.user
                comments.size
                @Suppress("UNCHECKED_CAST")
                activity.adapter.differ.submitList(comments as List<ListItem>)
            }
            2 -> activity.progressBar.visibility = if (!(data as Boolean)) View.GONE else View.VISIBLE
            // The data here is a string resource id, not text, and the Int overload of makeText
            // resolves it.
            3 -> Toast.makeText(activity, data as Int, Toast.LENGTH_SHORT).show()
            4 -> {
                val dialogData = data as CelebrationData?
                if (dialogData != null) {
                    val df = CelebrationDialogFragment.newInstance(dialogData)
                    df.show(activity.supportFragmentManager, "CelebrationDialogFragment")
                }
            }
            else -> {
                val details = data as BlockingDetails?
                if (details != null) {
                    val blockingDetails = activity.adapter.blockingDetails
                    // The whole list is redrawn only when the new details differ by equals from
                    // the held ones, so repeated equal emissions cause no rebind.
                    if (blockingDetails == null || blockingDetails != details) {
                        activity.adapter.blockingDetails = details
                        activity.adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
