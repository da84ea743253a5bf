/*
 * Looks up a quick-add row's views once and attaches click listeners that forward to the Callback.
 * Each listener reads item at the moment of the click, so it reports whatever onBindViewHolder
 * stored last, and clicks before the first bind are ignored.
 */
package com.fensalix.app.adapters

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.R
import com.fensalix.app.itemcollections.ItemCollectionsListFragment
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.widgets.UsernameTextView
import de.hdodenhof.circleimageview.CircleImageView

/**
 * ViewHolder for a quick-add item row.
 */
class QuickAddItemViewHolder(itemView: View, callback: ItemCollectionsListFragment) : RecyclerView.ViewHolder(itemView) {
    /**
     * This stays null until the adapter binds the row, and it is replaced on every bind.
     */
    var item: QuickAddItemItem? = null
    val container: LinearLayout
    val actionIcon: ImageView
    val secondaryIcon: ImageView
    val titleText: TextView
    val usernameText: UsernameTextView
    val subtitleText: TextView
    val avatarImage: CircleImageView
    /**
     * It is declared as Callback but assigned the fragment, so every event goes through the
     * interface methods.
     */
    val callback: QuickAddItemAdapters.Callback

    init {
        container = itemView.findViewById(R.id.qali_by_container)
        // The button is kept only as a local, and both it and actionIcon raise onAddClick with the
        // same item.
        val addButton: TextView = itemView.findViewById(R.id.qali_add_button)
        actionIcon = itemView.findViewById(R.id.qali_icon)
        secondaryIcon = itemView.findViewById(R.id.qali_image)
        avatarImage = itemView.findViewById(R.id.qali_avatar_image)
        usernameText = itemView.findViewById(R.id.qali_username)
        titleText = itemView.findViewById(R.id.qali_title)
        subtitleText = itemView.findViewById(R.id.qali_subtitle)
        this.callback = callback

        // Setup the click listeners
        container.setOnClickListener(View.OnClickListener {
            if (item != null) callback.onAvatarClick(
                item,
                container
            )
        })

        addButton.setOnClickListener(View.OnClickListener {
            if (item != null) callback.onAddClick(
                item
            )
        })

        actionIcon.setOnClickListener(View.OnClickListener {
            if (item != null) callback.onAddClick(
                item
            )
        })
        // layoutPosition is read at click time, so it reflects the last layout pass rather than
        // any pending adapter change.
        itemView.setOnClickListener(View.OnClickListener { view: View? ->
            if (item != null) {
                callback.onItemClick(
                    item,
                    layoutPosition
                )
            }
        })
    }
}
