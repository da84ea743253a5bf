/*
 * Holds the views of one group row and forwards taps on it to the callback. Binding stores the
 * current item in group, and the click listener reads it when tapped. Taps made while group is
 * still null are ignored.
 */
package com.fensalix.app.groups.userGroups

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.R
import com.fensalix.app.groups.allGroups.GroupListItem

class UserGroupViewHolder(
        itemView: View,
        val callback: UserGroupsAdapterCallback
) : RecyclerView.ViewHolder(itemView) {
    val avatarView: ImageView = itemView.findViewById(R.id.avatar)
    /**
     * The adapter toggles this icon by pending join requests for the owner, not by the group's
     * privacy.
     */
    val privateIcon: ImageView = itemView.findViewById(R.id.private_icon)
    val nameView: TextView = itemView.findViewById(R.id.name)
    val memberCountView: TextView = itemView.findViewById(R.id.member_count)
    /**
     * Set by the adapter on each bind of a plain group row; the click listener depends on it.
     */
    var group: GroupListItem.ItemGroup? = null

    init {
        itemView.setOnClickListener( UserGroupClickListener(this) )
    }

    class UserGroupClickListener(
            private val viewHolder: UserGroupViewHolder
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            val group = viewHolder.group ?: return

            viewHolder.callback.onGroupClicked(group.group, viewHolder.avatarView)
        }
    }
}
