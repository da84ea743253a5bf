/*
 * Shows a list of image URLs, each cell loaded by Glide with center crop into the image view of
 * single_item_layout. Taps go to a FeedClickListener given this adapter and the holder, which can
 * reach items and listener through them.
 */
package com.fensalix.app.singleItem

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fensalix.app.R
import com.fensalix.app.feed.FeedClickListener

/**
 * items is held by reference, so changes to the list show only after a notify call.
 */
class SingleItemViewPagerAdapter(val items: ArrayList<String>,
                                 val recyclerView: RecyclerView,
                                 val listener: SingleItemViewPagerListener?) : RecyclerView.Adapter<SingleItemViewPagerAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        Glide.with(context)
                .load(item)
                .centerCrop()
                .into(holder.imageView)
        // A new click listener is set on every bind, so a recycled holder never keeps the one from
        // its previous position.
        holder.itemView.setOnClickListener(FeedClickListener(9, this, holder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.single_item_layout, parent, false))
    }

    /**
     * Receives the tapped image view and its URL.
     */
    interface SingleItemViewPagerListener {
        fun onImageClick(view: ImageView, url: String?)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.singleImageView)

    }
}
