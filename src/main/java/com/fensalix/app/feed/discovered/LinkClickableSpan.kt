/*
 * A clicked mention sends its user id and display name to the listener's onImageClicked, with no
 * view and false.
 */
package com.fensalix.app.feed.discovered

import android.view.View
import com.fensalix.app.pojos.MentionItem
import com.fensalix.app.widgets.HashtagSpan

class LinkClickableSpan(private val holder: FeedDiscoveredViewHolder, val mention: MentionItem) : HashtagSpan() {
    override fun onClick(widget: View) {
        holder.listener?.onImageClicked(mention.userId, mention.displayName, null, false)
    }
}
