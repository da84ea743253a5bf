/*
 * Shows users as avatar-and-name rows and reports taps back through Callback. The adapter reads
 * only the users list, and reassigning it issues no change notification by itself. Each bind loads
 * the avatar with Glide into one of two image views depending on subscribed, and stores the user
 * on the holder so its click listener can pass that user on.
 */
package com.fensalix.app.groups.groupDetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fensalix.app.R
import com.fensalix.app.pojos.UserItem
import de.hdodenhof.circleimageview.CircleImageView

class GroupMemberPreviewAdapter(
    private val callback: Callback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Callback {
        fun onUserClicked(user: UserItem, view: View)
    }

    /**
     * Read by getItemCount and onBindViewHolder; a new list shows only after the adapter is
     * notified.
     */
    var users = listOf<UserItem>()

    override fun getItemCount(): Int = users.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates this holder type, so this guard just skips anything
        // else.
        if (holder !is GroupMemberPreviewViewHolder) return

        val user = users[position]
        // A var because the Glide target switches to alternateAvatarView for subscribed users,
        // whose plain avatar is hidden while the container is shown.
        var imageView = holder.avatarView
        val hiddenImageView = holder.avatarContainer
        holder.user = user

        // For these users the avatar is shown inside the container instead
        if (user.subscribed) {
            imageView.visibility = View.GONE
            hiddenImageView.visibility = View.VISIBLE
            imageView = holder.alternateAvatarView
        } else {
            imageView.visibility = View.VISIBLE
            hiddenImageView.visibility = View.GONE
        }

        // Glide is tied to the row view; the placeholder shows until avatarUrl loads, and loading
        // into a recycled view replaces its earlier request.
        Glide.with(holder.rootView)
            .load(user.avatarUrl)
            .placeholder(R.drawable.avatar)
            .centerCrop()
            .into(imageView)

        holder.nameText.text = user.name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GroupMemberPreviewViewHolder.create(parent, callback)
    }

    class GroupMemberPreviewViewHolder private constructor(
        val rootView: View,
        private val callback: Callback
    ): RecyclerView.ViewHolder(rootView) {

        companion object {
            const val VIEW_TYPE = 0

            /**
             * Inflates without attaching to parent, since RecyclerView adds the row itself.
             */
            fun create(parent: ViewGroup, callback: Callback): GroupMemberPreviewViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.view_feed_user_item, parent, false)
                return GroupMemberPreviewViewHolder(view, callback)
            }
        }

        /**
         * Set on every bind and read by the click listener from init at click time, so the
         * listener follows rebinding.
         */
        var user: UserItem? = null
        val avatarView: CircleImageView = itemView.findViewById(R.id.feed_user_image)
        val alternateAvatarView: CircleImageView = itemView.findViewById(R.id.feed_user_image_alternate)
        val avatarContainer: ConstraintLayout = itemView.findViewById(R.id.feed_user_hidden_container)
        val nameText: TextView = itemView.findViewById(R.id.feed_user_name)

        init {
            // The listener is attached once per holder; user must have been bound before a click
            // or user!! throws, and avatarView is passed even when the alternate avatar is the
            // visible one.
            rootView.setOnClickListener { callback.onUserClicked(user!!, avatarView) }
        }
    }
}
