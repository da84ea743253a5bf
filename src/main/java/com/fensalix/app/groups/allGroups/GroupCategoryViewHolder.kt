/*
 * Holds the title view of one category row in a RecyclerView and the category it shows. A click
 * anywhere on the row goes to a GroupViewHolderClickListener tagged 0.
 */
package com.fensalix.app.groups.allGroups

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.R

class GroupCategoryViewHolder(view: View,
                              val callback: AllGroupsAdapterCallback) : RecyclerView.ViewHolder(view) {

    val root: View = view
    val titleView: TextView = view.findViewById(R.id.view_holder_text)

    /**
     * Starts null, and nothing in this class sets it.
     */
    var category: GroupListItem.ItemGroupCategory? = null

    init {
        view.setOnClickListener(GroupViewHolderClickListener(this, 0))
    }

    companion object {
        const val VIEW_TYPE: Int = 0
    }
}
