/*
 * Shows pending group member requests as paged rows, binding each GroupMember's user into a
 * ViewHolder that caches its views. The row and its two buttons get click listeners that hold the
 * adapter and the request. Paging supplies the items, and DIFF_UTIL decides whether a row is the
 * same member, by id, and whether it needs rebinding. The callback is kept as a public property,
 * and GroupMembersAdapterCallback lists the options, report and accept actions.
 */
package com.fensalix.app.groups.groupMembers.requests

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.fensalix.app.activities.ActionClickListener2
import com.fensalix.app.groups.data.GroupMember
import com.fensalix.app.widgets.UsernameTextView
import com.google.android.material.button.MaterialButton
import de.hdodenhof.circleimageview.CircleImageView

class GroupRequestsAdapter(
    val callback: GroupMembersAdapterCallback
) : PagingDataAdapter<GroupMember, GroupRequestsAdapter.ViewHolder>(
    DIFF_UTIL
) {
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // getItem returns null for a placeholder position, and then binding is skipped.
        getItem(position)?.let { request ->
            val container = viewHolder.container
            val root = viewHolder.root
            val nameTextView = viewHolder.nameView
            val usernameTextView = viewHolder.usernameView
            val item = request.user
            nameTextView.text = item.getName()
            usernameTextView.setBadgeType(item)
            // Without a username, the row shows an at sign followed by a string resource.
            if (item.username == null) {
                val name = root.context.getString(2131886500)
                usernameTextView.setText("@$name")
            } else {
                usernameTextView.setText(item.username)
            }
            var avatarImageView = viewHolder.avatar
            // Subscribed users show container instead of the plain avatar, and the image goes to
            // fallbackAvatar; both branches set both visibilities, so a recycled row does not keep
            // the previous user's layout.
            if (item.subscribed) {
                avatarImageView.visibility = View.GONE
                container.visibility = View.VISIBLE
                avatarImageView = viewHolder.fallbackAvatar
            } else {
                avatarImageView.visibility = View.VISIBLE
                container.visibility = View.GONE
            }
            // A missing avatar URL sets a local drawable instead of calling Glide.
            item.avatarUrl?.let {
                viewHolder.glide.load(it).centerCrop().into(avatarImageView)
            } ?: avatarImageView.setImageResource(2131231596)
            // Each bind builds new listeners holding this request, so a recycled holder's row and
            // buttons act on the current item.
            root.setOnClickListener(ActionClickListener2(this, request, viewHolder, 8))
            // The two buttons get the same listener class and differ only in passing 0 or 1.
            viewHolder.primaryButton.setOnClickListener(
                GroupRequestActionClickListener(this, request, 0)
            )
            viewHolder.secondaryButton.setOnClickListener(
                GroupRequestActionClickListener(this, request, 1)
            )
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(group.context)
        // attachToRoot is false because RecyclerView adds the row to its parent itself; the parent
        // is still passed so the layout params are resolved.
        val v = inflater.inflate(2131493186, group, false)
        return ViewHolder(v)
    }

    interface GroupMembersAdapterCallback {
        fun onMemberOptions(member: GroupMember, view: View)
        fun onMemberReport(member: GroupMember)
        fun onMemberAccept(member: GroupMember)
    }

    /**
     * Looks up each child view once per holder so binding does not search the tree again; glide is
     * tied to this row's view.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val root: View

        val avatar: CircleImageView

        val fallbackAvatar: CircleImageView

        val container: ConstraintLayout

        val nameView: TextView

        val usernameView: UsernameTextView

        val primaryButton: MaterialButton

        val secondaryButton: MaterialButton

        val glide: RequestManager

        init {
            this.root = itemView
            this.avatar = itemView.findViewById(2131297476)
            this.fallbackAvatar = itemView.findViewById(2131297479)
            this.container = itemView.findViewById(2131297480)
            this.nameView = itemView.findViewById(2131298334)
            this.usernameView = itemView.findViewById(2131298374)
            this.primaryButton = itemView.findViewById(2131296472)
            this.secondaryButton = itemView.findViewById(2131296486)
            this.glide = Glide.with(itemView)
        }

    }
}

private val DIFF_UTIL: DiffUtil.ItemCallback<GroupMember> = object : DiffUtil.ItemCallback<GroupMember>() {
    // Only name, avatar, username and subscribed state are compared, so a change in another field
    // does not rebind the row.
    override fun areContentsTheSame(oldItem: GroupMember, newItem: GroupMember): Boolean {
        val oldUser = oldItem.user
        val newUser = newItem.user
        return oldItem.id == newItem.id && oldUser.getName() == newUser.getName()
            && oldUser.avatarUrl == newUser.avatarUrl
            && oldUser.username == newUser.username
            && oldUser.subscribed == newUser.subscribed
    }

    override fun areItemsTheSame(oldItem: GroupMember, newItem: GroupMember): Boolean {
        return oldItem.id == newItem.id
    }
}
