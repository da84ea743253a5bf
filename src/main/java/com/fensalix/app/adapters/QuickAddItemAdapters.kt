/*
 * Shows quick-add rows in a RecyclerView. ListAdapter diffs each submitted list with DIFF_UTIL,
 * and onCreateViewHolder gives every holder the fragment as its click Callback. onBindViewHolder
 * fills a holder from one item and stores that item, so the holder's clicks report the row's
 * current data. Each row shows one of three layouts: an owner with avatar and badge, a buyer in
 * the by-line, or the shop name as a subtitle.
 */
package com.fensalix.app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.Glide
import com.fensalix.app.R
import com.fensalix.app.itemcollections.ItemCollectionsListFragment
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.widgets.UsernameTextView

class QuickAddItemAdapters(fragment: ItemCollectionsListFragment?) : ListAdapter<QuickAddItemItem, QuickAddItemViewHolder>(
    DIFF_UTIL
) {
    /**
     * Passed to every holder, whose field has type Callback, so the fragment must implement
     * Callback.
     */
    val callback: ItemCollectionsListFragment?

    init {
        callback = fragment
    }

    /**
     * The holder supplies the item it last bound, and for avatar clicks also the by-line
     * container.
     */
    interface Callback {
        fun onAddClick(item: QuickAddItemItem?)
        fun onAvatarClick(item: QuickAddItemItem?, view: View?)
        fun onItemClick(item: QuickAddItemItem?, position: Int)
        fun onItemLongClick(item: QuickAddItemItem?, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickAddItemViewHolder {
        val view: View =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quick_add, parent, false)
        // The !! throws NullPointerException when the adapter was built with a null fragment, so
        // rows can only be created with a non-null fragment.
        return QuickAddItemViewHolder(view, (callback)!!)
    }

    override fun onBindViewHolder(holder: QuickAddItemViewHolder, position: Int) {
        val client: QuickAddItemItem = getItem(position)
        val articleImage: ImageView = holder.avatarImage
        val authorTxt: UsernameTextView = holder.usernameText
        val titleTxt: TextView = holder.titleText
        val byTxt: LinearLayout = holder.container
        val itemView: View = holder.itemView
        // This is set first so the holder's listeners report this row's item, not one left over
        // from a recycled binding.
        holder.item = client
        // added is nullable, and only true shows the checked icon, so false and null both show the
        // plain plus.
        holder.actionIcon.setImageResource((if (client.added == true) R.drawable.plus_checked else R.drawable.plus_white))
        Glide.with(itemView.getContext()).load(client.imageNoBorderUrl).centerCrop().into(holder.secondaryIcon)
        if (client.hasOwner()) {
            byTxt.setVisibility(View.VISIBLE)
            titleTxt.setVisibility(View.VISIBLE)
            holder.subtitleText.setVisibility(View.GONE)
            // The designer name is used when it is non-empty, so a null or "" displayNameDesigner
            // falls back to shopDisplayName.
            titleTxt.setText(if (!client.displayNameDesigner.isNullOrEmpty()) client.displayNameDesigner else client.shopDisplayName)
            authorTxt.setBadgeType(client.owner)
            authorTxt.setText(client.owner?.name)
            Glide.with(itemView.getContext()).load(client.owner?.avatarUrl).placeholder(R.drawable.default_circle)
                .into(articleImage)
        } else {
            val subtitleTxt: TextView = holder.subtitleText
            if ((client.displayNameDesigner != null) && (client.displayNameDesigner.length > 0)) {
                titleTxt.setText(client.displayNameDesigner)
            } else {
                titleTxt.setText(client.shopDisplayName)
            }
            // Without an owner, show the buyer if there is one, else the shop name
            if (client.buyer == null) {
                // Each branch sets the visibility of the container and the subtitle itself,
                // because a recycled holder keeps whatever the previous binding left.
                byTxt.setVisibility(View.GONE)
                subtitleTxt.setVisibility(View.VISIBLE)
                subtitleTxt.setText(client.shopDisplayName)
            } else {
                subtitleTxt.setVisibility(View.GONE)
                byTxt.setVisibility(View.VISIBLE)
                authorTxt.setText(client.buyer.name)
                Glide.with(itemView.getContext()).load(client.buyer.avatarUrl).into(articleImage)
            }
        }
    }

    companion object {
        val DIFF_UTIL: DiffUtil.ItemCallback<QuickAddItemItem> =
            object : DiffUtil.ItemCallback<QuickAddItemItem>() {
                // Identity rests on id alone, so an item whose id changes counts as one removal
                // plus one insertion.
                override fun areItemsTheSame(oldItem: QuickAddItemItem, newItem: QuickAddItemItem): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: QuickAddItemItem,
                    newItem: QuickAddItemItem
                ): Boolean {
                    // Only these fields decide whether a row with the same id is rebound. owner is
                    // compared by equality and also by name and avatar URL, while buyer is
                    // compared only by name and avatar URL.
                    return ((oldItem.owner == newItem.owner) && (oldItem.owner?.name == newItem.owner?.name) && (oldItem.owner?.avatarUrl == newItem.owner?.avatarUrl) && (oldItem.imageNoBorderUrl == newItem.imageNoBorderUrl) && (oldItem.added == newItem.added) && (oldItem.addBoughtId == newItem.addBoughtId) && (oldItem.price == newItem.price) && (oldItem.oldPrice == newItem.oldPrice) && (oldItem.currency == newItem.currency) && (oldItem.displayNameDesigner == newItem.displayNameDesigner) && (oldItem.shopDisplayName == newItem.shopDisplayName) && (oldItem.buyer?.name == newItem.buyer?.name) && (oldItem.buyer?.avatarUrl == newItem.buyer?.avatarUrl))
                }
            }
    }
}
