/*
 * Paging adapter that shows each user as a row from the user-snippet layout, with avatar, display
 * name and optional handle, and with the badge and separator hidden. DiffUtil treats rows as the
 * same user by userId and as unchanged when id, name, avatar URL and username all match. Clicks go
 * through the callback with the row's current user and its avatar view.
 */
package com.fensalix.app.feed.superlikers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isGone
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fensalix.app.R
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.widgets.UsernameTextView
import de.hdodenhof.circleimageview.CircleImageView

class SuperLikersAdapter(val callback: SuperLikersAdapterCallback) :
    PagingDataAdapter<UserItem, SuperLikersAdapter.UserViewHolder>(DIFF_UTIL) {


    companion object {
        val DIFF_UTIL = object : DiffUtil.ItemCallback<UserItem>() {
            override fun areContentsTheSame(oldItem: UserItem, newItem: UserItem): Boolean {
                // Fields not compared here, such as follow state, do not cause a rebind when only
                // they change.
                return oldItem.userId == newItem.userId && oldItem.getName() == newItem.getName()
                        && oldItem.avatarUrl == newItem.avatarUrl
                        && oldItem.username == newItem.username
            }

            override fun areItemsTheSame(oldItem: UserItem, newItem: UserItem): Boolean {
                return oldItem.userId == newItem.userId
            }
        }
    }

    interface SuperLikersAdapterCallback {
        fun onUserClick(userItem: UserItem, view: View?)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val dataView = LayoutInflater.from(parent.context)
            .inflate(R.layout.discoverer_user_snippet_item, parent, false)
        return UserViewHolder(dataView)
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        // getItem returns null for a placeholder, and then nothing is bound, so the holder keeps
        // its earlier content.
        val item = getItem(position)
        item?.let {
            val profileImage = holder.avatar
            // Stored so the click listener, set once in init, always reads the item bound most
            // recently.
            holder.userItem = it

            holder.badge.isGone = true

            holder.username.apply {
                setText(item.getName())
                setBadgeType(item)
            }
            holder.handle.apply {
                text = item.username
                isGone = item.username == null
            }

            if (item.avatarUrl != null) {
                Glide.with(holder.itemView)
                    .load(item.avatarUrl)
                    .centerCrop()
                    .into(profileImage)
            } else {
                // Clearing cancels any pending load into this recycled view, so an earlier user's
                // avatar cannot arrive after the placeholder is set.
                Glide.with(holder.itemView).clear(profileImage)
                profileImage.setImageResource(R.drawable.image_placeholder)
            }

        }
    }

    inner class UserViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val avatar: CircleImageView = view.findViewById(R.id.avatar)
        val separator: View = view.findViewById(R.id.separator)
        val badge: View = view.findViewById(R.id.badge)
        val username: UsernameTextView = view.findViewById(R.id.username)
        val handle: TextView = view.findViewById(R.id.handle)
        var userItem: UserItem? = null

        init {
            // userItem is null until the first bind, so a click before then does nothing.
            view.setOnClickListener { callback.onUserClick(userItem ?: return@setOnClickListener, avatar) }

            this.separator.isGone = true
        }
    }
}
