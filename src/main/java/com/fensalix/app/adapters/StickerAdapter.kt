/*
 * Builds a ListAdapter of QuickAddItemItem with three kinds of row: user stickers (items that have
 * an owner), one infographic entry (id "_infographic") and normal stickers. The DIFF_UTIL callback
 * matches items by id and compares only the fields the rows show, so submitList rebinds just the
 * rows that changed. For sticker rows, onBindViewHolder calls StickerViewHolder.bind with the
 * item, the callback and selectionEnabled. Each subclass calls super first, so every sticker row
 * gets a whole-row click (AdapterClickListener code 4) and a long-click listener, and then wires
 * its own views. The infographic row gets a fixed icon and text, and its clicks go through
 * AdapterClickDispatcher with code 16.
 */
package com.fensalix.app.adapters

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fensalix.app.R
import com.fensalix.app.itemDrawer.InfoGraphicViewHolder
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.widgets.UsernameTextView
import de.hdodenhof.circleimageview.CircleImageView

class StickerAdapter(
    private val callback: Callback,
) : androidx.recyclerview.widget.ListAdapter<QuickAddItemItem, RecyclerView.ViewHolder>(
    DIFF_UTIL,
) {
    interface Callback {
        fun onStickerClick(item: QuickAddItemItem)
        fun onStickerRemove(item: QuickAddItemItem, position: Int)
        fun onStickerPositionChanged(position: Int, item: QuickAddItemItem, selected: Boolean)
        fun onStickerSelected(item: QuickAddItemItem)
        fun onStickerMenuClick(item: QuickAddItemItem, view: View?)
    }

    /**
     * This is read only in onBindViewHolder, so a change reaches rows only when they are bound
     * again.
     */
    var selectionEnabled = true

    companion object {
        private val DIFF_UTIL: DiffUtil.ItemCallback<QuickAddItemItem> =
            object : DiffUtil.ItemCallback<QuickAddItemItem>() {
                override fun areItemsTheSame(
                    oldItem: QuickAddItemItem,
                    newItem: QuickAddItemItem,
                ): Boolean {
                    // Identity is the id alone, so an item whose fields change but keeps its id is
                    // updated in place rather than removed and inserted.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: QuickAddItemItem,
                    newItem: QuickAddItemItem,
                ): Boolean {
                    // Returning false rebinds the row. Owner presence, image URL, name, owner
                    // (both by equality and by display name), addBoughtId and added all take part.
                    return oldItem.hasOwner() == newItem.hasOwner() && oldItem.imageNoBorderUrl == newItem.imageNoBorderUrl && oldItem.name == newItem.name && oldItem.owner == newItem.owner && oldItem.owner?.getName() == newItem.owner?.getName() && oldItem.addBoughtId == newItem.addBoughtId && oldItem.added == newItem.added
                }
            }
    }

    // View types: 0 = normal sticker, 1 = user sticker, 2 = infographic
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // The owner check comes first, so an owned item with id "_infographic" still shows as a
        // user sticker.
        if (item.hasOwner()) {
            return 1
        } else {
            return if (item.id == "_infographic") {
                2
            } else {
                0
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.sticker_layout_user, parent, false)
                UserStickerViewHolder(view)
            }
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.sticker_layout_normal, parent, false)
                NormalStickerViewHolder(view)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_drawer_closet_link, parent, false)
                InfoGraphicViewHolder(
                    view,
                    AdapterClickDispatcher(16, parent, this),
                )
            }
            else -> throw IllegalStateException("Invalid viewId $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // These are two separate checks, and a holder of neither type is left unbound.
        if (holder is StickerViewHolder) {
            holder.bind(getItem(position), callback, selectionEnabled)
        }
        if (holder is InfoGraphicViewHolder) {
            holder.imageView.setImageResource(R.drawable.ic_closet_active)
            holder.textView.text =
                holder.rootView.context.getString(R.string.item_drawer_browse_closet)
        }
    }

    abstract class StickerViewHolder(rootView: View?) :
        RecyclerView.ViewHolder(rootView!!) {

        open fun bind(
            item: QuickAddItemItem,
            callback: Callback,
            selectionEnabled: Boolean,
        ) {
            val clickListener =
                AdapterClickListener(this, callback, item, 4)
            // Code 4 marks a whole-row tap; the subclasses add their own codes for inner views.
            itemView?.setOnClickListener(clickListener)
            itemView?.setOnLongClickListener(StickerLongClickListener(this, callback, item))
        }
    }

    internal class UserStickerViewHolder(rootView: View?) : StickerViewHolder(rootView) {
        val avatarImage: CircleImageView
        val usernameText: UsernameTextView
        val stickerImage: ImageView
        private val selectionIcon: ImageView
        private val moreButton: ImageView

        override fun bind(
            item: QuickAddItemItem,
            callback: Callback,
            selectionEnabled: Boolean,
        ) {
            super.bind(item, callback, selectionEnabled)
            // When selectionEnabled is true the selection icon is GONE, and when false it is
            // VISIBLE.
            val visible = if (selectionEnabled) View.GONE else View.VISIBLE
            selectionIcon.visibility = visible
            // The done icon shows only when addBoughtId is non-null and added is true; every other
            // case gets the hollow icon.
            selectionIcon.setImageResource(
                if (item.addBoughtId != null && item.added) R.drawable.avd_selection_done_async else R.drawable.avd_selection_hollow_async,
            )
            Glide.with(itemView.context)
                .load(item.owner?.avatarUrl)
                .placeholder(R.drawable.grey_gradient_circle)
                .into(avatarImage)
            usernameText.text = item.owner?.getName()
            usernameText.setBadgeType(item.owner)
            // The avatar uses StickerClickListener code 1, the more button code 2, and the
            // selection icon AdapterClickListener code 5.
            avatarImage.setOnClickListener(StickerClickListener(callback, item, 1))
            moreButton.setOnClickListener(StickerClickListener(callback, item, 2))
            selectionIcon.setOnClickListener(AdapterClickListener(this, callback, item, 5))

            // With no image URL, clearing Glide's request stops a recycled holder from showing the
            // previous sticker. The early return skips the load.
            if (item.imageNoBorderUrl == null) {
                Glide.with(itemView.context).clear(stickerImage)
                return
            }
            Glide.with(itemView.context)
                .load(item.imageNoBorderUrl)
                .into(stickerImage)
        }

        init {
            // The first lookup asserts rootView non-null, and the remaining lookups use it without
            // safe calls.
            avatarImage = rootView?.findViewById(R.id.sticker_layout_user_avatar)!!
            usernameText = rootView.findViewById(R.id.sticker_layout_user_username)
            stickerImage = rootView.findViewById(R.id.sticker_layout_user_image)
            selectionIcon = rootView.findViewById(R.id.sticker_layout_user_selection_icon)
            moreButton = rootView.findViewById(R.id.sticker_layout_user_more_button)
        }
    }

    internal class NormalStickerViewHolder(rootView: View?) : StickerViewHolder(rootView) {
        val thumbnailImage: ImageView
        private val titleText: TextView
        private val selectionIcon: ImageView
        private val clickTarget: ImageView

        override fun bind(
            item: QuickAddItemItem,
            callback: Callback,
            selectionEnabled: Boolean,
        ) {
            super.bind(item, callback, selectionEnabled)
            val visible = if (selectionEnabled) View.GONE else View.VISIBLE
            selectionIcon.visibility = visible
            selectionIcon.setImageResource(
                if (item.addBoughtId != null && item.added) R.drawable.avd_selection_done_async else R.drawable.avd_selection_hollow_async,
            )
            titleText.text = item.name
            // The normal row takes item taps through clickTarget with code 0, and selection taps
            // with code 3.
            clickTarget.setOnClickListener(StickerClickListener(callback, item, 0))
            selectionIcon.setOnClickListener(AdapterClickListener(this, callback, item, 3))
            // A null URL or a failed load leaves the white ColorDrawable in place of the
            // thumbnail.
            Glide.with(itemView.context)
                .load(item.imageNoBorderUrl)
                .placeholder(ColorDrawable(Color.WHITE))
                .error(ColorDrawable(Color.WHITE))
                .into(thumbnailImage)
        }

        init {
            thumbnailImage = rootView!!.findViewById(R.id.sticker_layout_normal_image)
            titleText = rootView.findViewById(R.id.sticker_layout_normal_title)
            selectionIcon = rootView.findViewById(R.id.sticker_layout_normal_selection_icon)
            clickTarget = rootView.findViewById(R.id.sticker_layout_normal_click_target)
        }
    }
}
