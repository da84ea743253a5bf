/*
 * Sends the clicked hashtag's own characters to the holder's listener.
 */
package com.fensalix.app.feed.discovered

import android.text.Spanned
import android.view.View
import android.widget.TextView
import com.fensalix.app.widgets.HashtagSpan

class HashtagTextClickableSpan(private val holder: FeedDiscoveredViewHolder) : HashtagSpan() {
    override fun onClick(widget: View) {
        // The widget must be a TextView holding Spanned text, or these casts throw.
        val text = (widget as TextView).text as Spanned
        val hashtagText = text.subSequence(text.getSpanStart(this), text.getSpanEnd(this)).toString()
        holder.listener?.onLinkClicked(hashtagText)
    }
}
