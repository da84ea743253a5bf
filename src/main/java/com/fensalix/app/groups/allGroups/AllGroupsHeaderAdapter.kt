package com.fensalix.app.groups.allGroups

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * This only exists so that users are made aware of what groups are, and groups explore page.
 */
class AllGroupsHeaderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * While false, the header adds no row, and nothing comes before the groups.
     */
    var hasDescription = false

    override fun getItemCount(): Int {
        return if (hasDescription) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // One fixed view type. By default ConcatAdapter keeps view types separate for each wrapped
        // adapter, so this doesn't clash with AllGroupsAdapter's types.
        return 2131493161
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) { /*no-op, static text*/
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GroupsDescriptionViewHolder(LayoutInflater.from(parent.context).inflate(2131493161, parent, false))
    }

}
