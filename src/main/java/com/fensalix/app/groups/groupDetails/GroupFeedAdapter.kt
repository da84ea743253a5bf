/*
 * Shows paged FeedItem data, and DIFF lets the adapter apply page updates by matching ids and
 * comparing contents. Each row is a full-width ImageView built in code, whose height follows the
 * image through adjustViewBounds, and Glide loads imageUrl into it.
 */
package com.fensalix.app.groups.groupDetails

import android.view.ViewGroup
import android.widget.ImageView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fensalix.app.pojos.FeedItem

/**
 * The group's feed posts from GroupFeedPagingSource, one image row each; a tap opens the post
 * through the callback.
 */
class GroupFeedAdapter(private val callback: GroupFeedCallback) :
    PagingDataAdapter<FeedItem, GroupFeedAdapter.PostViewHolder>(DIFF) {

    class PostViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        imageView.adjustViewBounds = true
        return PostViewHolder(imageView)
    }

    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        // getItem gives null for a placeholder; the holder is then left as it was last bound.
        val item = getItem(position) ?: return
        Glide.with(holder.imageView).load(item.imageUrl).into(holder.imageView)
        holder.imageView.setOnClickListener { callback.onPostClicked(item.id) }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<FeedItem>() {
            // Identity is the id alone; contents are compared with FeedItem's equals.
            override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem) = oldItem == newItem
        }
    }
}
