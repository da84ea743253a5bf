/*
 * Holds the views of one outfit posting row, mirroring the item row but inflating
 * group_posting_outfit and wiring GroupPostingOutfitClickListener. The exchange button uses mode 1
 * and the buy button mode 0. create inflates without attaching so RecyclerView adds the view.
 * posting starts null and is not set here.
 */
package com.fensalix.app.groups.groupDetails.feed

import android.view.ViewGroup
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.R
import com.fensalix.app.pojos.FeedItemPosting
import com.fensalix.app.pojos.FeedPostingViewHolderCallback

class GroupPostingOutfitViewHolder(view: View, val callback: FeedPostingViewHolderCallback) :
    RecyclerView.ViewHolder(view) {

    val image: ImageView = view.findViewById(R.id.image_posting)
    val badgeView: View = view.findViewById(R.id.expires_in)
    val contentLayout: ConstraintLayout = view.findViewById(R.id.content)
    var posting: FeedItemPosting? = null

    init {
        // Listeners receive this holder, so they see the posting and callback current at click
        // time rather than a copy taken now.
        view.findViewById<Button>(R.id.exchange_button).setOnClickListener(GroupPostingOutfitClickListener(this, 1))
        view.findViewById<Button>(R.id.posting_buy_button).setOnClickListener(GroupPostingOutfitClickListener(this, 0))
    }


    companion object {
        fun create(parent: ViewGroup, callback: FeedPostingViewHolderCallback): GroupPostingOutfitViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.group_posting_outfit, parent, false)
            return GroupPostingOutfitViewHolder(view, callback)
        }
    }
}
