package com.fensalix.app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.fensalix.app.R
import com.fensalix.app.activities.ChatRequestsActivity
import com.fensalix.app.chats.ChatConnectionWithMessage

class ChatRequestsAdapter(val callback: ChatRequestsActivity)
    : ListAdapter<ChatConnectionWithMessage, ChatRequestViewHolder>(DIFF_UTIL) {

    companion object {
        val DIFF_UTIL = object : DiffUtil.ItemCallback<ChatConnectionWithMessage>() {
                override fun areContentsTheSame(oldItem: ChatConnectionWithMessage, newItem: ChatConnectionWithMessage): Boolean {
                    return oldItem.item.isSameConnection(newItem.item)
                }

                override fun areItemsTheSame(oldItem: ChatConnectionWithMessage, newItem: ChatConnectionWithMessage): Boolean {
                    return oldItem.item.id == newItem.item.id
                }
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatRequestViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_request, parent, false)

        return ChatRequestViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChatRequestViewHolder, position: Int) {
        val entry = getItem(position)
        val messageText = holder.messageText
        val avatarImageView = holder.avatar
        val usernameText = holder.usernameText
        val message = entry.message
        val context = holder.itemView.context
        val glide = Glide.with(context)
        val item = entry.item
        (glide.load(item.userItem?.avatarUrl).placeholder(R.drawable.placeholder) as RequestBuilder<*>).into(avatarImageView)
        // When there is no user, the connection's message is shown in the name slot instead.
        val username = item.userItem?.name ?: item.message
        usernameText.setText(username)
        usernameText.setBadgeType(item.userItem)
        // A null or unrecognised message type leaves the body empty. Reactions with an unknown
        // name still get the reaction text, with an empty emoji.
        val body = when (message?.type) {
            "textMessage" -> message?.message ?: ""

            "userItemMessage", "itemMessage" -> holder.itemMessageLabel

            "outfitMessage",
            "postOutfitMessage",
            "challengeOutfitMessage",
            "postUserChallengeOutfitMessage",
            "outfitItemsMessage" -> holder.outfitMessageLabel

            "reactionMessage" -> context.getString(
                R.string.chat_message_reaction_item_activity,
                holder.emojiMap[message?.subtype] ?: ""
            )

            else -> ""
        }
        messageText.text = body

        // Listeners are replaced on every bind so a recycled holder acts on its current entry, not
        // the one it showed before.
        holder.acceptButton.setOnClickListener { callback.onAccept(entry) }
        holder.declineButton.setOnClickListener { callback.onDecline(entry) }

        // Avatar, name and message all open the profile, and each passes its own view.
        avatarImageView.setOnClickListener {
            callback.onViewProfile(entry, avatarImageView)
        }
        usernameText.setOnClickListener {
            callback.onViewProfile(entry, usernameText)
        }
        messageText.setOnClickListener {
            callback.onViewProfile(entry, messageText)
        }
    }

    interface Callback {
        fun onAccept(connection: ChatConnectionWithMessage)
        fun onDecline(connection: ChatConnectionWithMessage)
        fun onViewProfile(connection: ChatConnectionWithMessage, view: View)
    }
}
