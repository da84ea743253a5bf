package com.fensalix.app.feed.discovered

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class TailClickableSpan(private val holder: FeedDiscoveredViewHolder, private val discovered: FeedItemDiscovered) : ClickableSpan() {
    // Leaves the text's own style, without link colour or underline
    override fun updateDrawState(ds: TextPaint) {
    }

    /**
     * Makes the same call as the preview tap (kind 7), but with no blocking check.
     */
    override fun onClick(widget: View) {
        holder.listener?.onFeedItemLikeChanged(discovered, false)
    }
}
