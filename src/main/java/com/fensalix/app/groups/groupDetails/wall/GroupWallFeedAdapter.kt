/*
 * A paging RecyclerView adapter that shows a group wall mixing three kinds of feed item: text
 * posts, outfits and items. getItemViewType maps each item class to a code. onCreateViewHolder
 * maps that code back to a holder built with the fragment, and onBindViewHolder binds only
 * matching holder and item pairs. The mutable blockingDetails and group fields are set from
 * outside and read on every bind. diffCallback lets paging work out which rows changed, and any
 * unknown item or view type throws.
 */
package com.fensalix.app.groups.groupDetails.wall

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.feed.GroupItemFeedViewHolder
import com.fensalix.app.feed.GroupOutfitFeedViewHolder
import com.fensalix.app.feed.GroupTextFeedViewHolder
import com.fensalix.app.groups.data.Group
import com.fensalix.app.groups.data.GroupItemFeedItem
import com.fensalix.app.groups.data.GroupOutfitFeedItem
import com.fensalix.app.groups.data.GroupTextFeedItem
import com.fensalix.app.groups.groupDetails.GroupWallFragment
import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.utils.BlockingDetails
import com.fensalix.app.utils.BlockingUtils

class GroupWallFeedAdapter(val fragment: GroupWallFragment) : PagingDataAdapter<FeedItem, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Read from the cache once, when the adapter is constructed. Every bind dereferences it with
     * !!, so it must be non-null before the first row is bound.
     */
    var blockingDetails: BlockingDetails? = BlockingUtils.getCachedBlockingDetails()
    /**
     * Read only to test whether a text post's author is the group owner. While it is null, ownerId
     * is null too, so only a post whose user id is also null compares as the owner's.
     */
    var group: Group? = null

    /**
     * The codes returned here only need to be distinct and to match the branches in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        // A null item, which paging returns for placeholders, matches no branch and throws.
        val item = getItem(position)
        return when (item) {
            is GroupTextFeedItem -> {
                34
            }
            is GroupOutfitFeedItem -> {
                12
            }
            is GroupItemFeedItem -> {
                23
            }
            else -> {
                throw IllegalArgumentException("Unknown type of FeedItem")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The holder and item must be of matching kinds; for example, an outfit item landing on a
        // text holder throws.
        when {
            holder is GroupOutfitFeedViewHolder && item is GroupOutfitFeedItem -> {
                holder.bind(item, blockingDetails!!, 123)
            }
            holder is GroupItemFeedViewHolder && item is GroupItemFeedItem -> {
                holder.bind(item, blockingDetails!!, 123)
            }
            holder is GroupTextFeedViewHolder && item is GroupTextFeedItem -> {
                val ownerId = group?.owner?.userId
                // Passes true when the ids match; for example, owner "u1" and author "u1" give
                // true.
                holder.bind(item, blockingDetails!!, ownerId == item.user?.userId)
            }
            else -> throw IllegalArgumentException("Unknown type of FeedItem")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            12 -> GroupOutfitFeedViewHolder.create(parent, fragment)
            23 -> GroupItemFeedViewHolder.create(parent, fragment)
            34 -> GroupTextFeedViewHolder.create(parent, fragment)
            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is GroupTextFeedViewHolder) {
            // Clears contentBound when the holder returns to the pool, so the next bind starts
            // with it false.
            holder.contentBound = false
        }
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<FeedItem>() {
            override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
                // Row identity is the id alone; isSameItem separately decides whether a row with
                // the same id needs rebinding.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
                return oldItem.isSameItem(newItem)
            }
        }
    }
}
