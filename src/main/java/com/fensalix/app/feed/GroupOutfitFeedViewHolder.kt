/*
 * Adapts the outfit card for group feeds. create builds it with a challenge provider that always
 * returns null, so bind never shows challenge badges or winner buttons. bind then hides the pin,
 * the share count and the send icon, which the parent bind may leave visible.
 */
package com.fensalix.app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fensalix.app.R
import com.fensalix.app.challenges.models.Challenge
import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.utils.BlockingDetails

class GroupOutfitFeedViewHolder(
    view: View,
    listener: FeedAdapterListener,
    challengeProvider: () -> Challenge?
) : FeedViewHolder(view, listener, challengeProvider) {

    /**
     * Assigned in create after construction; bind reads it, so holders must come from create.
     */
    lateinit var sendIcon: View

    companion object {
        fun create(parent: ViewGroup, listener: FeedAdapterListener): GroupOutfitFeedViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.group_outfit_list_item_view, parent, false)
            val vh = GroupOutfitFeedViewHolder(view, listener) { null }
            vh.sendIcon = view.findViewById(R.id.ivSendBtn)
            return vh
        }
    }

    override
    fun bind(item: FeedItem, blockingDetails: BlockingDetails, position: Int) {
        super.bind(item, blockingDetails, position)
        // Runs after super.bind, which makes the pin visible and may show the share count.
        pinIcon.visibility = View.GONE
        shareCountView.visibility = View.GONE
        sendIcon.visibility = View.GONE
    }
}
