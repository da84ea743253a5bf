package com.fensalix.app.groups.groupDetails.feed

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.feed.GroupItemFeedViewHolder
import com.fensalix.app.feed.GroupOutfitFeedViewHolder
import com.fensalix.app.feed.GroupTextFeedViewHolder
import com.fensalix.app.groups.data.GroupItemFeedItem
import com.fensalix.app.groups.data.GroupOutfitFeedItem
import com.fensalix.app.groups.data.GroupTextFeedItem
import com.fensalix.app.groups.groupDetails.wall.GroupWallFeedAdapterListener
import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.utils.BlockingDetails
import com.fensalix.app.utils.BlockingUtils

/**
 * Maps each FeedItem subclass to a view-type code and holder, and lets DiffUtil decide which rows
 * change when a new list is submitted.
 */
class GroupOutfitListFeedAdapter constructor(private val listener: GroupWallFeedAdapterListener) :
    ListAdapter<FeedItem, RecyclerView.ViewHolder>(DIFF_UTIL) {

    /**
     * Read once when the adapter is built and passed to every bind, so a cache update later does
     * not reach this adapter.
     */
    val blockingDetails: BlockingDetails = BlockingUtils.getCachedBlockingDetails()

    /**
     * These codes must match the ones in onCreateViewHolder; any other FeedItem subclass throws.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        when (item) {
            is GroupTextFeedItem -> return 34
            is GroupOutfitFeedItem -> return 12
            is GroupItemFeedItem -> return 23
            else -> throw IllegalArgumentException("Unknown type of FeedItem")
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item: FeedItem = getItem(position)
        // The holder kind and item kind must agree; any mismatch throws.
        if (viewHolder is GroupOutfitFeedViewHolder
            && item is GroupOutfitFeedItem) {
            viewHolder.bind(item, blockingDetails, 123)
        } else if (viewHolder is GroupItemFeedViewHolder
            && item is GroupItemFeedItem) {
            viewHolder.bind(item, blockingDetails, 123)
        } else if (viewHolder is GroupTextFeedViewHolder
            && item is GroupTextFeedItem) {
            // Text holders take a boolean as their third argument, where the other two holders
            // take the number 123.
            viewHolder.bind(item, blockingDetails, false)
        } else {
            throw IllegalArgumentException("Unknown type of FeedItem")
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val groupFeedAdapterListener = listener
        when {
            viewType == 12 -> {
                return GroupOutfitFeedViewHolder.create(viewGroup, groupFeedAdapterListener)
            }
            viewType == 34 -> {
                return GroupTextFeedViewHolder.create(viewGroup, groupFeedAdapterListener)
            }
            viewType == 23 -> {
                return GroupItemFeedViewHolder.create(viewGroup, groupFeedAdapterListener)
            }
            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    /**
     * Clears contentBound so a recycled text holder does not carry the flag into its next bind.
     */
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is GroupTextFeedViewHolder) {
            viewHolder.contentBound = false
        }
    }

    companion object {

        /**
         * Compares [FeedItem]s by id and by content.
         */
        val DIFF_UTIL: DiffUtil.ItemCallback<FeedItem> = object : DiffUtil.ItemCallback<FeedItem>() {

            // Items with the same id are treated as the same row; isSameItem then decides whether
            // that row is rebound.
            override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
                return oldItem.isSameItem(newItem)
            }
        }
    }
}
