/*
 * Binds pages of UserItem into rows showing an avatar, two name fields, a badge for one chosen
 * user and a follow button. Row and button taps go through DiscovererAdapterCallback, using the
 * item stored in the view holder at bind time. The DiffUtil callback decides which rows are
 * redrawn when new paging data arrives.
 */
package com.fensalix.app.feed.discoverer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fensalix.app.R
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.widgets.UsernameTextView
import de.hdodenhof.circleimageview.CircleImageView

class DiscovererAdapter(val callback: DiscovererAdapterCallback) :
    PagingDataAdapter<UserItem, DiscovererAdapter.UserViewHolder>(DIFF_UTIL) {

    /**
     * The row whose userId equals this value shows followingBadge; every other row hides it.
     */
    var firstDiscovererId: String? = null

    companion object {
        val DIFF_UTIL = object : DiffUtil.ItemCallback<UserItem>() {
            override fun areItemsTheSame(oldItem: UserItem, newItem: UserItem): Boolean {
                return oldItem.userId == newItem.userId
            }

            override fun areContentsTheSame(
                oldItem: UserItem,
                newItem: UserItem
            ): Boolean {
                // Only these five fields count as content, so a change in any other UserItem field
                // does not rebind the row when new paging data is diffed.
                return oldItem.userId == newItem.userId
                        && oldItem.name == newItem.name
                        && oldItem.isFollowed == newItem.isFollowed
                        && oldItem.avatarUrl == newItem.avatarUrl
                        && oldItem.username == newItem.username
            }
        }
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        // A null item leaves the holder as it was, including its stored item and click target.
        getItem(position)?.let { user ->
            with(holder) {
                // Stored so the click listeners, created once per holder, act on whichever user is
                // currently bound.
                item = user
                followingBadge.visibility =
                    if (user.userId == firstDiscovererId) View.VISIBLE else View.GONE
                usernameView.setText(user.name)
                usernameView.setBadgeType(user)
                nameView.text = user.username
                if (user.avatarUrl != null) {
                    Glide.with(root).load(user.avatarUrl).dontAnimate().into(avatar)
                } else {
                    // Clearing first cancels any Glide request left from a previous user of this
                    // recycled view, so it cannot replace the placeholder later.
                    Glide.with(root).clear(avatar)
                    avatar.setImageResource(R.drawable.ic_no_profile_placeholder)
                }

                nameView.visibility =
                    if (user.username != null) View.VISIBLE else View.GONE
                // The current user's own row has no follow button.
                followButton.visibility =
                    if (user.isCurrentUser) View.GONE else View.VISIBLE
                if (user.isFollowed) {
                    followButton.text =
                        root.context.getString(R.string.user_following)
                    // isActivated marks the followed state on the button alongside its text.
                    followButton.isActivated = true
                } else {
                    followButton.text =
                        root.context.getString(R.string.user_follow)
                    followButton.isActivated = false
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = UserViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_user, parent, false)
    )

    inner class UserViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var item: UserItem? = null
        val root: View = view.apply {
            // The listener reads avatar only when clicked, after the holder is fully built, so
            // avatar, declared below, is initialized by then.
            setOnClickListener { item?.let { user -> callback.onUserClicked(user, avatar) } }
        }
        val avatar: CircleImageView = itemView.findViewById(R.id.avatar)
        val followButton: Button =
            itemView.findViewById<Button>(R.id.button_follow).apply {
                setOnClickListener { item?.let { user -> callback.onFollowClicked(user) } }
            }
        val followingBadge: View = itemView.findViewById(R.id.followingBadge)
        val usernameView: UsernameTextView = itemView.findViewById(R.id.username)
        val nameView: TextView = view.findViewById(R.id.full_name)
    }

    /**
     * Implemented by the hosting screen; view is the shared element for the profile transition and
     * may be null.
     */
    interface DiscovererAdapterCallback {
        fun onUserClicked(user: UserItem, view: View?)
        fun onFollowClicked(user: UserItem)
    }
}
