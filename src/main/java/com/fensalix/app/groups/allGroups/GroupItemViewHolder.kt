/*
 * Holds the title, subtitle and image views of one group row, plus the GroupListItem.ItemGroup
 * last assigned to item. The constructor registers a GroupViewHolderClickListener tagged 1 on the
 * whole row. Each looked-up id must exist in the inflated layout, since the properties are
 * non-null.
 */
package com.fensalix.app.groups.allGroups

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.R

class GroupItemViewHolder(view: View,
                          val callback: AllGroupsAdapterCallback) : RecyclerView.ViewHolder(view) {

    val root: View = view
    val titleView: TextView = view.findViewById(R.id.view_holder_title)
    val subtitleView: TextView = view.findViewById(R.id.view_holder_subtitle)
    val imageView: ImageView = view.findViewById(R.id.view_holder_image_view)

    var item: GroupListItem.ItemGroup? = null

    init {
        view.setOnClickListener(GroupViewHolderClickListener(this, 1))
    }

    companion object {
        const val VIEW_TYPE: Int = 0
    }
}
