/*
 * Lists outfit items in a RecyclerView, showing null entries as indeterminate loading rows and
 * drawing every other item with one shared row layout. Binding branches on whether an item has an
 * owner. Owned items show the owner's name and avatar. Unowned items show shop or designer text
 * and, when a buyer is set, the buyer's name and avatar. A selection icon reflects selectionMode
 * and the per-id selectionStates map. Items owned by users hidden in the blocking details are
 * dimmed and labelled. Taps and long presses are forwarded to the OnClickListener with the item
 * the row currently holds.
 */
package com.fensalix.app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fensalix.app.R
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.utils.BlockingDetails
import com.fensalix.app.utils.BlockingUtils
import com.fensalix.app.widgets.UsernameTextView

/**
 * An adapter for `QuickAddItem`s that are part of outfits.
 */
class OutfitItemAdapter(items: ArrayList<QuickAddItemItem?>, listener: OnClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnClickListener {
        fun onItemClick(item: QuickAddItemItem, view: View)
        fun onUserClick(item: QuickAddItemItem)
        fun onItemLongClick(item: QuickAddItemItem)
    }

    var items: ArrayList<QuickAddItemItem?> = items

    val listener: OnClickListener = listener

    var selectionMode: Boolean = false

    /** Set by the outfit breakdown screen, which lists the items of one outfit. */
    var isBreakdownMode: Boolean = false

    /**
     * Keyed by item id. An id that is absent or mapped to false is drawn as unselected when
     * selectionMode is on.
     */
    var selectionStates: HashMap<String?, Boolean> = HashMap()
    /**
     * Fetched once when the adapter is created, and consulted on every bind to decide whether an
     * owned item is hidden.
     */
    var blockingDetails: BlockingDetails = BlockingUtils.getCachedBlockingDetails()

    /**
     * Removes the last entry only when it is a null loading row. Calling it with no loader at the
     * end, or on an empty list, changes nothing.
     */
    fun removeTrailingPlaceholder() {
        if (items.size > 0) {
            val i = items.size - 1
            if (items[i] == null) {
                items.removeAt(i)
                notifyItemRemoved(i)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Owned items get VIEW_TYPE_USER, but onCreateViewHolder builds the same holder for both
     * non-loading types; the difference is applied during binding.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] == null) {
            VIEW_TYPE_LOADING
        } else if (items[position]!!.hasOwner()) {
            VIEW_TYPE_USER
        } else {
            VIEW_TYPE_DEFAULT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            VIEW_TYPE_DEFAULT, VIEW_TYPE_USER -> {
                val itemView: View =
                    LayoutInflater.from(parent.context).inflate(R.layout.view_outfit, parent, false)
                viewHolder = ViewHolder(itemView, listener)
            }

            VIEW_TYPE_LOADING -> {
                val view: RecyclerView.ViewHolder
                val itemView: View =
                    LayoutInflater.from(parent.context).inflate(R.layout.view_progress, parent, false)
                val holder = ProgressViewHolder(itemView)
                holder.progressBar = itemView.findViewById(R.id.progress_bar)
                view = holder
                viewHolder = view
            }

            else -> throw RuntimeException("Unknown viewType: $viewType")
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            val item = items[position] ?: return

            val selectionIcon = holder.selectionIcon
            val subtitleText = holder.subtitleText
            val avatarImage = holder.avatarImage
            val contentArea = holder.contentArea
            val userAvatar = holder.userAvatar
            val usernameView = holder.usernameView
            val titleText = holder.titleText

            // Stored on the holder so its click listeners report whichever item is bound now, not
            // the one the holder was first created for.
            holder.item = item
            if (!item.hasOwner()) {
                // For unowned items this name remains only when there is no buyer; with a buyer it
                // is replaced a few lines below.
                usernameView.text = item.name
                // The subtitle prefers the designer's display name and falls back to the shop name
                // when that is null or empty.
                if (!item.displayNameDesigner.isNullOrEmpty()) {
                    subtitleText.text = item.displayNameDesigner
                } else {
                    subtitleText.text = item.shopDisplayName
                }
                // The title and the buyer area are exclusive. With no buyer, the shop title is
                // shown; with a buyer, the buyer's name, badge and avatar are shown instead.
                titleText.setVisibility(if (item.buyer == null) View.VISIBLE else View.GONE)
                contentArea.setVisibility(if (item.buyer != null) View.VISIBLE else View.GONE)
                if (item.buyer != null) {
                    usernameView.text = item.buyer!!.name
                    usernameView.setBadgeType(item.buyer)
                    Glide.with(holder.itemView.context)
                        .load(item.buyer!!.avatarUrl)
                        .centerCrop()
                        .placeholder(R.drawable.ic_no_holder)
                        .into(userAvatar)
                } else {
                    titleText.text = item.shopDisplayName
                }
            } else {
                contentArea.setVisibility(View.VISIBLE)
                subtitleText.setVisibility(View.VISIBLE)
                // If the owner is missing, the name is null and Glide gets a null model, so the
                // placeholder avatar is what appears.
                usernameView.text = if (item.owner != null) item.owner!!.name else null
                usernameView.setBadgeType(item.owner)
                Glide.with(holder.itemView.context)
                    .load(if (item.owner != null) item.owner!!.avatarUrl else null)
                    .centerCrop()
                    .placeholder(R.drawable.ic_no_holder)
                    .into(userAvatar)
            }
            val selected = selectionStates[item.id]
            // Outside selection mode every row shows the empty check icon, whatever
            // selectionStates holds.
            if (!selectionMode) {
                selectionIcon.setImageResource(R.drawable.ic_check_empty_small_normal_x2)
            } else if (selected != null && selected) {
                selectionIcon.setImageResource(R.drawable.ic_selection_selected)
            } else {
                selectionIcon.setImageResource(R.drawable.ic_selection_unselected)
            }

            Glide.with(holder.itemView.context)
                .load(item.imageNoBorderUrl)
                .centerCrop()
                .into(avatarImage)

            // Only owned items can be hidden; unowned items ignore the blocking details.
            val shouldHideItem = item.hasOwner() && blockingDetails.isUserHidden(item.ownerId)

            // These assignments run last, so they override the visibilities set above. A hidden
            // item loses its selection icon, content area and title, shows the blocked label and
            // status text, and has its image drawn at 20% opacity. Otherwise the content area is
            // shown and the title again follows the no-buyer rule.
            selectionIcon.setVisibility(if (shouldHideItem) View.GONE else View.VISIBLE)
            holder.blockedLabel.setVisibility(if (shouldHideItem) View.VISIBLE else View.GONE)
            contentArea.setVisibility(if (shouldHideItem) View.GONE else View.VISIBLE)
            holder.statusText.setVisibility(if (shouldHideItem) View.VISIBLE else View.GONE)
            titleText.setVisibility(if (!shouldHideItem && item.buyer == null) View.VISIBLE else View.GONE)
            avatarImage.setAlpha(if (shouldHideItem) 0.2f else 1.0f)
        } else {
            (holder as ProgressViewHolder).progressBar.setIndeterminate(true)
        }
    }

    /**
     * progressBar is assigned in onCreateViewHolder and must be set before binding reads it.
     */
    class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var progressBar: ProgressBar
    }

    inner class ViewHolder(itemView: View, val listener: OnClickListener) : RecyclerView.ViewHolder(itemView) {
        var item: QuickAddItemItem? = null
        val contentArea: View
        val usernameView: UsernameTextView
        val userAvatar: ImageView
        val titleText: TextView
        val subtitleText: TextView
        val avatarImage: ImageView
        val selectionIcon: ImageView
        val blockedLabel: View
        val statusText: TextView

        init {
            contentArea = itemView.findViewById(R.id.content_area)
            avatarImage = itemView.findViewById(R.id.avatar_image)
            userAvatar = itemView.findViewById(R.id.user_avatar)
            usernameView = itemView.findViewById(R.id.username)
            titleText = itemView.findViewById(R.id.title)
            subtitleText = itemView.findViewById(R.id.subtitle)
            selectionIcon = itemView.findViewById(R.id.selection_icon)
            blockedLabel = itemView.findViewById(R.id.blocked_label)
            statusText = itemView.findViewById(R.id.status_text)

            // Content taps pass the tapped view, while selection-icon taps pass the whole row
            // view. Both go to onItemClick and do nothing before an item is bound.
            contentArea.setOnClickListener { v: View ->
                if (item == null) {
                    return@setOnClickListener
                }
                listener.onItemClick(item!!, v)
            }
            selectionIcon.setOnClickListener { v: View? ->
                if (item == null) {
                    return@setOnClickListener
                }
                listener.onItemClick(item!!, itemView)
            }
            // Returning true consumes the long press. With no item bound it returns false, so the
            // press is not consumed.
            itemView.findViewById<View>(R.id.root).setOnLongClickListener { v: View? ->
                if (item == null) {
                    return@setOnLongClickListener false
                }
                listener.onItemLongClick(item!!)
                true
            }
        }
    }

    companion object {
        private const val VIEW_TYPE_DEFAULT = 0
        private const val VIEW_TYPE_USER = 1
        private const val VIEW_TYPE_LOADING = 2
    }
}
