/*
 * Acts on a click in a discovered-feed row, choosing the action by the kind number the view holder
 * gave the clicked view. Holder state (feedItem, blockingDetails, listener) is read at click time,
 * and every branch except 1 and 2 ignores items the blocking details hide. Results go out through
 * listener callbacks; only the like button also animates.
 */
package com.fensalix.app.feed.discovered

import android.view.View
import com.fensalix.app.pojos.FeedItemOutfit
import com.fensalix.app.utils.AnimationsUtils

class FeedItemClickListener(private val holder: FeedDiscoveredViewHolder,
                            private val kind: Int
): View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Kind 1 is the comments button and kind 2 the time text; both call onUserClicked.
            1 -> {
                holder.feedItem?.let { feedItem ->
                    holder.listener?.onUserClicked(feedItem)
                }
            }

            2 -> {
                holder.feedItem?.let { feedItem ->
                    holder.listener?.onUserClicked(feedItem)
                }
            }

            // Kinds 3, 4 and 5 come from the share button, the username text and the pair layout.
            3 -> {
                holder.feedItem?.let { feedItem ->
                    if (!holder.blockingDetails.shouldHideListItem(feedItem)) {
                        holder.listener?.onFeedItemShared(feedItem)
                    }
                }
            }

            4 -> {
                holder.feedItem?.let { feedItem ->
                    if (!holder.blockingDetails.shouldHideListItem(feedItem)) {
                        holder.listener?.onFeedItemShared(feedItem)
                    }
                }
            }

            5 -> {
                holder.feedItem?.let { feedItem ->
                    if (!holder.blockingDetails.shouldHideListItem(feedItem)) {
                        holder.listener?.onFeedItemShared(feedItem)
                    }
                }
            }

            6 -> {
                holder.feedItem?.let { feedItem ->
                    if (!holder.blockingDetails.shouldHideListItem(feedItem)) {
                        holder.listener!!.onFeedItemSelected(feedItem)
                    }
                }
            }

            // Kind 7 is the preview layout; it reports the item with false, as the gap and tail
            // spans also do.
            7 -> {
                holder.listener?.let { listener ->
                    holder.feedItem?.let { feedItem ->
                        if (!holder.blockingDetails.shouldHideListItem(feedItem)) {
                            listener.onFeedItemLikeChanged(feedItem, false)
                        }
                    }
                }
            }

            // Kind 8 is the avatar; it needs a user on the item and passes the clicked view and
            // !isShopOwner.
            8 -> {
                val listener = holder.listener
                if (listener != null) {
                    val fi = holder.feedItem
                    if (fi != null) {
                        if (!holder.blockingDetails.shouldHideListItem(fi)) {
                            val user = fi.user
                            if (user != null) {
                                listener.onImageClicked(user.userId, user.getName(), view, !user.isShopOwner)
                            }
                        }
                    }
                }
            }

            // Kind 9, the frame layout, acts only for outfit items that have a style, discovered
            // posts included.
            9 -> {
                holder.listener?.let { listener ->
                    val details = holder.feedItem as? FeedItemOutfit
                    if (details != null && !holder.blockingDetails.shouldHideListItem(details)) {
                        details.style?.let { listener.onProductClicked(it) }
                    }
                }
            }

            // Kind 0 is the like button: liked2 picks the flag and the animation, which plays only
            // while that flag is unset; e.g. liked2 true and saved false animates the thumb.
            0 -> {
                holder.feedItem?.let { feedItem ->
                    if (!holder.blockingDetails.shouldHideListItem(feedItem)) {
                        if (feedItem.liked2) {
                            if (!feedItem.saved) {
                                AnimationsUtils.animateThumb(view)
                            }
                        }
                        else {
                            if (!feedItem.liked) {
                                AnimationsUtils.animateHeart(view)
                            }
                        }
                        // Runs whether or not an animation played; the position is -1 when the
                        // holder is unbound.
                        holder.listener?.onPositionViewed(holder.bindingAdapterPosition)
                    }
                }
            }

            else -> {
                // Reached by kind 10, the display-type image, or by any unlisted number; only
                // FeedItemDiscovered items go on.
                val post = holder.feedItem as? FeedItemDiscovered
                if (post != null) {
                    if (!holder.blockingDetails.shouldHideListItem(post)) {
                        holder.listener?.onFeedItemDeleted(post)
                    }
                }
            }
        }
    }
}
