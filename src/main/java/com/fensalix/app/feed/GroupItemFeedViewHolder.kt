/*
 * Builds group feed rows for item posts: create inflates the group item layout and wires a visible
 * option menu icon to FeedClickListener with code 0.
 */
package com.fensalix.app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fensalix.app.R

class GroupItemFeedViewHolder(
    view: View,
    listener: FeedAdapterListener
) : FeedItemItemViewHolder(view, listener) {

    /**
     * Assigned only in create; reading it on a holder built directly with the constructor throws,
     * because the lateinit field is still uninitialized.
     */
    lateinit var optionMenuIcon: View

    companion object {
        fun create(parent: ViewGroup, listener: FeedAdapterListener): GroupItemFeedViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.group_list_item_view, parent, false)
            val viewHolder = GroupItemFeedViewHolder(view, listener)
            viewHolder.optionMenuIcon = view.findViewById(R.id.ivOptionMenu)
            viewHolder.optionMenuIcon.visibility = View.VISIBLE
            viewHolder.optionMenuIcon.setOnClickListener(
                FeedClickListener(
                    0,
                    viewHolder,
                    listener
                )
            )
            return viewHolder
        }
    }
}
