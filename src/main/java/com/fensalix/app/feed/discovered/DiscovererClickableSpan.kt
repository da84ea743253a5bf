/*
 * Makes text in a feed row clickable as a link to a post: a click hands the post given to this
 * span to the holder's listener, when one is set.
 */
package com.fensalix.app.feed.discovered

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class DiscovererClickableSpan(private val holder: FeedDiscoveredViewHolder, private val discovered: FeedItemDiscovered) : ClickableSpan() {
    // Keeps the default link style but without the underline
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        holder.listener?.onPostClicked(discovered)
    }
}
