/*
 * Shows a user's profile posts as image tiles in a RecyclerView, binding outfits and quick-add
 * items differently. ListAdapter computes changes with ItemDiffCallback, matching rows by id and
 * comparing contents with isSameItem. Each tile's image click goes to ActionClickListener2 with
 * the holder, this adapter, the item and a code: 11 for outfits and 12 for items.
 */
package com.fensalix.app.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fensalix.app.R
import com.fensalix.app.activities.ActionClickListener2
import com.fensalix.app.pojos.FeedItemItem
import com.fensalix.app.pojos.FeedItemOutfit
import com.fensalix.app.pojos.ListItem
import com.fensalix.app.utils.Utils

class ProfilePostsAdapter(listener: ProfileOverviewFeedAdapterListener) :
    ListAdapter<ListItem, ProfilePostsAdapter.ViewHolder>(ItemDiffCallback()) {

    /**
     * The listener passed in must also be a Fragment, or this cast throws ClassCastException.
     */
    val listener = listener as Fragment

    interface ProfileOverviewFeedAdapterListener {
        fun onOutfitClicked(outfit: FeedItemOutfit)
        fun onItemClicked(item: FeedItemItem)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.image_view)
        val cardView: CardView = view.findViewById(R.id.card_view)
        val title: TextView = view.findViewById(R.id.title_text_view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_profile_posts, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ProfilePostsAdapter.ViewHolder, position: Int) {
        val holder = holder
        val cardView = holder.cardView
        val imageView = holder.image
        // Rows are recycled, so visibility is reset on each bind; the rank card is likewise set in
        // both branches.
        imageView.visibility = View.VISIBLE
        val context = holder.itemView.context
        val item = getItem(position)

        if (item is FeedItemOutfit) {
            val outfit = item
            // The outfit image is loaded from outfit.name, with the placeholder drawable shown as
            // a thumbnail until it arrives.
            Glide
                .with(context)
                .load(outfit.name)
                .thumbnail(
                    Glide
                        .with(context)
                        .load(R.drawable.bg_placeholder)
                )
                .centerCrop()
                .into(imageView)

            imageView.setOnClickListener(ActionClickListener2(holder, this, outfit, 11))

            val rank: Int? = outfit.rank
            // The rank badge appears only for a positive rank; null or zero hides the card. The
            // number is formatted by Utils.formatIntToKString.
            if (rank != null && rank > 0) {
                cardView.visibility = View.VISIBLE
                val rankText = Utils.formatIntToKString(rank.toLong())
                holder.title.text = rankText
            } else {
                cardView.visibility = View.GONE
            }

        } else if (item is FeedItemItem) {
            val quickAddItem = item
            // Item images load from title2 and are cached on disk with DiskCacheStrategy.ALL;
            // items never show the rank card.
            Glide
                .with(context)
                .load(quickAddItem.title2)
                .thumbnail(
                    Glide
                        .with(context)
                        .load(R.drawable.bg_placeholder)
                )
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView)

            imageView.setOnClickListener(ActionClickListener2(holder, this, quickAddItem, 12))
            cardView.visibility = View.GONE
        }
    }

    class ItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            // A matching id marks the same row, so DiffUtil treats it as moved or changed rather
            // than removed and inserted.
            return oldItem.id == newItem.id
        }
        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            return oldItem.isSameItem(newItem)
        }
    }
}
