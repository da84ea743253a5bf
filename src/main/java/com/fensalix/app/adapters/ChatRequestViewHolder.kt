/*
 * Holds the views of a chat request row, each looked up once when the holder is built, along with
 * two message labels read from string resources and a map from short reaction keys to emoji
 * characters for the code that binds the row.
 */
package com.fensalix.app.adapters

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.R
import com.fensalix.app.widgets.UsernameTextView
import de.hdodenhof.circleimageview.CircleImageView

class ChatRequestViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
    val avatar: CircleImageView = view.findViewById<CircleImageView>(R.id.imageview_profile_picture)
    val usernameText: UsernameTextView = view.findViewById<UsernameTextView>(R.id.textview_username)
    val messageText: TextView = view.findViewById<TextView>(R.id.textview_message)
    val acceptButton: Button = view.findViewById<Button>(R.id.button_accept)
    val declineButton: Button = view.findViewById<Button>(R.id.button_decline)
    val outfitMessageLabel: String = view.context.getString(R.string.chat_message_outfit_item_activity)
    val itemMessageLabel: String = view.context.getString(R.string.chat_message_item_item_activity)
    /**
     * Keys with no entry here have no emoji, and lookups for them return null.
     */
    val emojiMap: Map<String, String> = mapOf(
        "heart" to "❤️",
        "fire" to "🔥",
        "hey" to "👋",
        "flower" to "🌷",
        "100" to "💯",
        "clover" to "🍀"
    )
}
