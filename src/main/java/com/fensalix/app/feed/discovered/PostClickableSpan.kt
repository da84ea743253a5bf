package com.fensalix.app.feed.discovered

import android.view.View
import com.fensalix.app.widgets.HashtagSpan

class PostClickableSpan(val text: String, val holder: FeedDiscoveredViewHolder) : HashtagSpan() {
    override fun onClick(widget: View) {
        // Only links without a scheme are handled here, opened with "http://" in front
        if (!text.startsWith("http", ignoreCase = true)) {
            val url = "http://" + text
            holder.listener?.onHashtagClicked(url)
        }
    }
}
