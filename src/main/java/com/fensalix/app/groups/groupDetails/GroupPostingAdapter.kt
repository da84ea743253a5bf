/*
 * Builds the header rows of a group feed: a text row, the post being submitted, a posting status
 * row and a feed status row, or a single hidden-content row when the role cannot view content.
 * State lives in posting, showPostingStatus and showFeedStatus; buildItems turns that state plus
 * the current role into a list of view-type codes, and the adapter reads only that list. Changes
 * to the fields therefore appear only after buildItems runs and the adapter is notified.
 * PostingTarget picks the holder class for the posting and text rows, and onBindViewHolder
 * dispatches on the holder's class.
 */
package com.fensalix.app.groups.groupDetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fensalix.app.R
import com.fensalix.app.feed.FeedPostingViewHolder
import com.fensalix.app.groups.groupDetails.feed.GroupPostItemViewHolder
import com.fensalix.app.groups.groupDetails.feed.GroupPostOutfitViewHolder
import com.fensalix.app.groups.groupDetails.feed.GroupPostingItemViewHolder
import com.fensalix.app.groups.groupDetails.feed.GroupPostingOutfitViewHolder
import com.fensalix.app.groups.groupDetails.wall.GroupFeedStatusViewHolder
import com.fensalix.app.groups.groupDetails.wall.GroupPostTextViewHolder
import com.fensalix.app.pojos.FeedItemItem
import com.fensalix.app.pojos.FeedItemOutfit
import com.fensalix.app.pojos.FeedItemPosting
import com.fensalix.app.pojos.FeedPostingViewHolderCallback

class GroupPostingAdapter(
    private val roleProvider: () -> GroupRole,
    private val postingCallback: FeedPostingViewHolderCallback,
    private val target: PostingTarget
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes stored in items; the values are distinct so getItemViewType can return them
     * directly.
     */
    companion object {
        const val POSTING_TEXT = 7898
        const val POSTING = 7897
        const val POSTING_STATUS = 7899
        const val FEED_STATUS = 7900
        const val POSTING_HIDDEN = 7901
    }

    /**
     * Ordered view-type codes, one per row; only buildItems rewrites them.
     */
    private val items = mutableListOf<Int>()

    /**
     * The post shown in the POSTING row; setting it adds or removes that row only at the next
     * buildItems.
     */
    var posting: FeedItemPosting? = null

    var showPostingStatus = false

    var showFeedStatus = false

    /**
     * Row order is fixed: text, posting, posting status, feed status. Example: a role that can
     * post, with posting set and only showFeedStatus true, gives [POSTING_TEXT, POSTING,
     * FEED_STATUS], three rows.
     */
    fun buildItems() {
        items.clear()

        // Hidden content short-circuits to one POSTING_HIDDEN row and none of the others, whatever
        // the flags say.
        if (!roleProvider().canViewContent()) {
            items.add(POSTING_HIDDEN)
            return
        }

        if (roleProvider().canPost()) {
            items.add(POSTING_TEXT)
        }

        if (posting != null) {
            items.add(POSTING)
        }

        if (showPostingStatus) {
            items.add(POSTING_STATUS)
        }

        if (showFeedStatus) {
            items.add(FEED_STATUS)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The posting row's holder follows the target: Wall, Items and Outfits each get their
            // own class, all built with the shared postingCallback.
            POSTING -> when (target) {
                is PostingTarget.Wall ->
                    FeedPostingViewHolder.create(
                        parent,
                        postingCallback
                    )

                is PostingTarget.Items -> GroupPostingItemViewHolder.create(
                    parent,
                    postingCallback
                )

                is PostingTarget.Outfits ->
                    GroupPostingOutfitViewHolder.create(parent, postingCallback)
            }
            // The text row uses the target's own callback rather than postingCallback.
            POSTING_TEXT -> when (target) {
                is PostingTarget.Wall ->
                    GroupPostTextViewHolder.create(
                        parent,
                        target.callback
                    )

                is PostingTarget.Items ->
                    GroupPostItemViewHolder.create(
                        parent,
                        target.callback
                    )

                is PostingTarget.Outfits ->
                    GroupPostOutfitViewHolder.create(
                        parent,
                        target.callback
                    )
            }
            POSTING_STATUS -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_feed_status_item, parent, false)
                GroupFeedStatusViewHolder(view)
            }
            POSTING_HIDDEN -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_group_content_hidden_item, parent, false)
                GroupContentHiddenViewHolder(view)
            }

            else -> {
                // FEED_STATUS and any other unlisted code land here, sharing the POSTING_STATUS
                // layout; onBindViewHolder tells them apart by view type.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_feed_status_item, parent, false)
                GroupFeedStatusViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Returns the stored code itself, which onCreateViewHolder switches on.
     */
    override fun getItemViewType(position: Int): Int = items[position]

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // When posting is null, the posting holders are left unbound and keep whatever they showed
        // before.
        when (holder) {
            is FeedPostingViewHolder -> posting?.let { post ->
                holder.bind(post)
            }
            is GroupPostingItemViewHolder -> {
                posting?.let { post ->
                    holder.posting = post
                    // flagged flips two views: a flagged post hides the badge and shows
                    // contentLayout, an unflagged one does the reverse.
                    val hideBadgeAndClickableContainer = post.flagged
                    holder.badgeView.visibility =
                        if (hideBadgeAndClickableContainer) View.GONE else View.VISIBLE
                    holder.contentLayout.visibility =
                        if (hideBadgeAndClickableContainer) View.VISIBLE else View.GONE
                    (post.item as? FeedItemItem)?.let {
                        // The image source falls back in order: bitmap, then title2, then the
                        // quick-add item's imageIphone, with the placeholder drawable as thumbnail
                        // until it loads.
                        Glide.with(holder.itemView.context)
                            .asDrawable()
                            .load(
                                post.bitmap ?: it.title2 ?: it.quickAddItem?.imageIphone
                            )
                            .thumbnail(
                                Glide.with(holder.itemView.context)
                                    .load(R.drawable.photo_placeholder)
                            )
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .into(holder.image)
                    }
                }
            }
            is GroupPostingOutfitViewHolder -> {
                posting?.let { post ->
                    holder.posting = post
                    // Same flagged switch as the item row; the image falls back from bitmap to
                    // item.name and is fitted rather than cropped, with animation off.
                    val isScanError = post.flagged
                    holder.badgeView.visibility =
                        if (isScanError) View.GONE else View.VISIBLE
                    holder.contentLayout.visibility =
                        if (isScanError) View.VISIBLE else View.GONE
                    (post.item as? FeedItemOutfit)?.let { item ->
                        Glide.with(holder.itemView.context)
                            .asDrawable()
                            .load(
                                post.bitmap ?: item.name
                            )
                            .thumbnail(
                                Glide.with(holder.itemView.context)
                                    .load(R.drawable.photo_placeholder)
                            )
                            .fitCenter()
                            .dontAnimate()
                            .into(holder.image)
                    }
                }
            }
            is GroupFeedStatusViewHolder -> {
                // Both status codes share this holder: FEED_STATUS shows only the root, while
                // POSTING_STATUS also shows its image and text.
                when (getItemViewType(position)) {
                    FEED_STATUS -> {
                        holder.rootView.visibility = View.VISIBLE
                        holder.imageView.visibility = View.GONE
                        holder.textView.visibility = View.GONE
                    }
                    else -> {
                        holder.rootView.visibility = View.VISIBLE
                        holder.imageView.visibility = View.VISIBLE
                        holder.textView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
