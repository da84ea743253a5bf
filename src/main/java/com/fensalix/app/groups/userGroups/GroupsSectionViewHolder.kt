/*
 * Holds the title view of a section header row, which the adapter fills from the item's section
 * value.
 */
package com.fensalix.app.groups.userGroups

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.R

class GroupsSectionViewHolder(
        itemView: View
) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById(R.id.title)
}
