/*
 * Plain view holder for the row GroupPostingAdapter shows when the current role cannot view group
 * content.
 */
package com.fensalix.app.groups.groupDetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GroupContentHiddenViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        const val VIEW_TYPE = 0
    }
}
