/*
 * Routes taps on a feed item's views to a FeedAdapterListener. Each view gets its own instance,
 * and the integer action code picks the branch in onClick. Every branch reads the holder's current
 * item at tap time, so one listener stays valid while the holder is rebound, and a null item makes
 * the tap do nothing. Every branch except codes 1 and 2 first asks the holder's blockingDetails
 * whether the item should be hidden, and drops the tap if so.
 */
package com.fensalix.app.feed

import android.view.View
import com.fensalix.app.challenges.models.Challenge
import com.fensalix.app.challenges.models.closedWinners
import com.fensalix.app.challenges.models.toList
import com.fensalix.app.pojos.FeedItemOutfit
import com.fensalix.app.utils.AnimationsUtils

class FeedActionClickListener(
    val holder: FeedViewHolder,
    val listener: FeedAdapterListener?,
    val action: Int,
) : View.OnClickListener {
    /**
     * Same as the primary constructor, with listener and holder swapped in the parameter list, so
     * callers can pass them in either order.
     */
    constructor(
        listener: FeedAdapterListener?,
        holder: FeedViewHolder,
        action: Int,
    ) : this(holder, listener, action)

    /**
     * Action codes map to callbacks: 0 like animation plus onPositionViewed, 1 menu, 2 open, 3 to
     * 5 share, 6 removal, 7 selection, 8 like change, 9 user image, and any other code product.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // like
                v.let {
                    holder.item?.let { feedItem ->
                        if (!holder.blockingDetails.shouldHideListItem(feedItem)) {

                            // let's check whether this item is liked or not
                            when (feedItem) {
                                is FeedItemOutfit -> {
                                    // animate the thumb icon only if it's not yet saved
                                    if (feedItem.liked2) {
                                        if (feedItem.saved.not()) {
                                            AnimationsUtils.animateThumb(v)
                                        }
                                    } else if (feedItem.liked.not()) {
                                        // Outfits with liked2 unset get the heart animation only
                                        // while liked is false, as every other item type does
                                        // below. An outfit with liked2 set never gets the heart.
                                        AnimationsUtils.animateHeart(v)
                                    }
                                }
                                else -> {
                                    if (feedItem.liked.not()) {
                                        AnimationsUtils.animateHeart(v)
                                    }
                                }
                            }

                            // This branch reports the adapter position as viewed after animating
                            // the tapped view. It changes no like flag on the item itself.
                            listener?.onPositionViewed(holder.adapterPosition)
                        }
                    }
                }
            }
            1 -> {
                // menu
                holder.item?.let {
                    listener?.onFeedItemMenuClicked(it)
                }
            }
            2 -> {
                holder.item?.let {
                    listener?.onFeedItemOpened(it)
                }
            }
            3 -> {
                // share
                holder.item?.let {
                    // Codes 3, 4 and 5 run the same code: the item goes to onFeedItemShared unless
                    // it is hidden.
                    if (!holder.blockingDetails.shouldHideListItem(it)) {
                        listener?.onFeedItemShared(it)
                    }
                }
            }
            4 -> {
                holder.item?.let {
                    if (!holder.blockingDetails.shouldHideListItem(it)) {
                        listener?.onFeedItemShared(it)
                    }
                }
            }
            5 -> {
                holder.item?.let {
                    if (!holder.blockingDetails.shouldHideListItem(it)) {
                        listener?.onFeedItemShared(it)
                    }
                }
            }
            6 -> {
                holder.item?.let {
                    if (!holder.blockingDetails.shouldHideListItem(it)) {
                        // Only outfits without the featured flag can be removed. Any other item
                        // type, or a featured outfit, ignores the tap. The position is read at tap
                        // time, so it is the holder's current adapter position.
                        if (it is FeedItemOutfit && !it.featured) {
                            listener?.onItemRemoved(holder.adapterPosition)
                        }
                    }
                }
            }
            7 -> {
                // selected
                holder.item?.let {
                    if (!holder.blockingDetails.shouldHideListItem(it)) {
                        listener!!.onFeedItemSelected(it)
                    }
                }
            }

            8 -> {
                // like outfit
                listener?.let { listener ->
                    holder.item?.let {
                        if (!holder.blockingDetails.shouldHideListItem(it)) {
                            // challengeProvider is invoked on each tap. A null challenge, status
                            // or winners list makes liked false.
                            val challenge = holder.challengeProvider.invoke() as Challenge?
                            val liked =
                                challenge?.status?.closedWinners()?.toList()?.filterNotNull()?.any { feedItem ->
                                    feedItem.feedItem?.id == it.id
                                } ?: false

                            // liked is true only if some closed winner's feedItem has the same id
                            // as this item. For example, winners with ids 4 and 9 and an item id
                            // of 9 give true. This computed value is reported, not the item's own
                            // liked flag.
                            listener.onFeedItemLikeChanged(it, liked)
                        }
                    }
                }
            }
            9 -> {
                listener?.let { listener ->
                    holder.item?.let {
                        if (!holder.blockingDetails.shouldHideListItem(it)) {
                            // The tapped view is passed along. The last argument is true only for
                            // users who are not shop owners.
                            it.user.let { user ->
                                listener.onImageClicked(
                                    user.userId,
                                    user.name,
                                    v,
                                    it.user.isShopOwner().not(),
                                )
                            }
                        }
                    }
                }
            }
            else -> {
                // shop product
                listener?.let { listener ->
                    holder.item.apply {
                        // The item is used as a nullable receiver here. A null item or a
                        // non-outfit fails the type check, and a null style sends nothing.
                        if (this is FeedItemOutfit) {
                            if (!holder.blockingDetails.shouldHideListItem(this)) {
                                if (style != null) {
                                    listener.onProductClicked(style)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
