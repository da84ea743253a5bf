/*
 * Forwards link and mention taps to the holder's listener. Kind 0 expects a URL String; any other
 * kind expects a SeeMoreMention, and a null mention is ignored.
 */
package com.fensalix.app.feed

import com.fensalix.app.utils.SeeMoreMention

class FeedMentionCallback(
    val holder: FeedItemGroupViewHolder<*>,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val url = p1 as String
                holder.listener?.onLinkClicked(url)
            }
            else -> {
                val mentionItem = p1 as SeeMoreMention?
                mentionItem?.let {
                    holder.listener?.onImageClicked(it.userId, it.displayName, null, false)
                }
            }
        }
    }
}
