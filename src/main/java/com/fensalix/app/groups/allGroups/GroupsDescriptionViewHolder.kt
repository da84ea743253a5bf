/*
 * Holds one row view, which the adapter tells apart by view type 0.
 */
package com.fensalix.app.groups.allGroups

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GroupsDescriptionViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
