/*
 * Supplies at most one row, the pending posting, at the top of the fragment's concatenated list:
 * the count is 1 while pendingPosting is set and 0 otherwise. Whoever changes pendingPosting must
 * notify the adapter itself, as the fragment's long-click handler does with notifyItemRemoved(0).
 */
package com.fensalix.app.groups.groupDetails.feed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.feed.FeedPostingViewHolder
import com.fensalix.app.pojos.FeedItemPosting
import com.fensalix.app.pojos.FeedPostingViewHolderCallback

class GroupOutfitListPostingAdapter(
    private val callback: FeedPostingViewHolderCallback
) : RecyclerView.Adapter<FeedPostingViewHolder>() {

    var pendingPosting: FeedItemPosting? = null

    override fun getItemCount(): Int {
        return if (pendingPosting != null) {
            1
        } else {
            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedPostingViewHolder {
        return FeedPostingViewHolder.create(parent, callback)
    }

    override fun onBindViewHolder(holder: FeedPostingViewHolder, position: Int) {
        pendingPosting?.let(holder::bind)
    }
}
