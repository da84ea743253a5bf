/*
 * Holds the views of one group overview card and turns a tap on the card into a callback. The
 * adapter stores the bound item in overviewItem while binding. The click listener reads it back
 * when tapped, so a tap before the first bind does nothing.
 */
package com.fensalix.app.groups.userGroups

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.R
import com.fensalix.app.groups.allGroups.GroupListItem

class GroupOverviewViewHolder(
        itemView: View,
        val callback: UserGroupsAdapterCallback
) : RecyclerView.ViewHolder(itemView) {
    val avatarView: ImageView = itemView.findViewById(R.id.avatar)
    val nameView: TextView = itemView.findViewById(R.id.name)
    val memberCountView: TextView = itemView.findViewById(R.id.member_count)
    val descriptionView: TextView = itemView.findViewById(R.id.description)
    val badgeView: TextView = itemView.findViewById(R.id.badge)
    /**
     * Overwritten on every overview bind, so a recycled holder always reports the group it
     * currently shows.
     */
    var overviewItem: GroupListItem.ItemGroupOverview? = null

    init {
        itemView.setOnClickListener( UserGroupClickListener(this) )
    }

    class UserGroupClickListener(
            private val viewHolder: GroupOverviewViewHolder
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            val item = viewHolder.overviewItem ?: return

            // The avatar view is passed along with the group, so the receiver knows which image
            // the tap came from.
            viewHolder.callback.onGroupClicked(item.group, viewHolder.avatarView)
        }
    }
}
