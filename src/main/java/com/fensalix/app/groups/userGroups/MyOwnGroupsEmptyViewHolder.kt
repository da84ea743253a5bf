/*
 * An empty-state row with no views to bind; the adapter only inflates its layout.
 */
package com.fensalix.app.groups.userGroups

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MyOwnGroupsEmptyViewHolder(
        itemView: View
) : RecyclerView.ViewHolder(itemView)
