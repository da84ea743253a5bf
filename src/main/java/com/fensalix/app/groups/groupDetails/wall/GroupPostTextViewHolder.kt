/*
 * Builds the text-entry row for writing a group post with autocompleted mentions; create inflates
 * the row and wires everything in init. Pressing send hands the current text and the
 * mentionedUsers list to Callback.onSubmit. As the user types, onTextChanged reports each edit to
 * Utils.processOnTextChangedMention so it can update mentionedUsers. afterTextChanged then
 * refreshes the send button and the character counter. Suggestions come from HashtagAdapter, split
 * into tokens by HashtagTokenizer.
 */
package com.fensalix.app.groups.groupDetails.wall

import android.view.ViewGroup
import android.view.LayoutInflater
import com.fensalix.app.pojos.AutocompleteMentionItem
import com.fensalix.app.groups.create.GroupItemClickListener
import com.fensalix.app.groups.create.GroupFocusChangeListener
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.R
import com.fensalix.app.adapters.HashtagAdapter
import com.fensalix.app.utils.HashtagTokenizer
import com.fensalix.app.utils.Utils
import com.fensalix.app.widgets.DelayMultiAutocompleteTextView

class GroupPostTextViewHolder(val rootView: View, val callback: Callback) : RecyclerView.ViewHolder(rootView) {
    val sendButton = itemView.findViewById<Button>(R.id.sendButton)
    val mentionInput = itemView.findViewById<DelayMultiAutocompleteTextView>(R.id.mentionInput)
    val counterView = itemView.findViewById<TextView>(R.id.counter)
    /**
     * Updated in place on every edit through processOnTextChangedMention; this same list object,
     * not a copy, is what onSubmit receives.
     */
    val mentionedUsers = mutableListOf<AutocompleteMentionItem>()

    init {
        sendButton.setOnClickListener {
            callback.onSubmit(mentionInput.text.toString(), mentionedUsers)
        }
        mentionInput.onItemClickListener = GroupItemClickListener(1, this)
        mentionInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val length = s?.toString()?.length ?: 0
                // An empty or null Editable gives length 0 and keeps send disabled; typing "hi"
                // gives length 2, which enables send and shows "2/2000".
                sendButton.isEnabled = length != 0
                counterView.text = "$length/2000"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The arguments are passed as start, count, before, which is not the order the
                // callback receives them in (start, before, count).
                Utils.processOnTextChangedMention(mentionedUsers, start, count, before)
            }

        })

        mentionInput.setAdapter(HashtagAdapter(itemView.context))
        mentionInput.setTokenizer(HashtagTokenizer())
        // keep the scrolling list from taking over touches meant for the input
        mentionInput.setOnTouchListener { v, _ ->
            v.parent?.requestDisallowInterceptTouchEvent(true)
            // Returning false leaves the event unconsumed, so the input still handles the touch
            // itself for typing and cursor placement.
            false
        }
        mentionInput.onFocusChangeListener = GroupFocusChangeListener(1, this)
    }

    interface Callback {
        fun onSubmit(text: String, markers: List<AutocompleteMentionItem>): Boolean
    }

    companion object {
        /**
         * Inflates with attachToRoot false because RecyclerView attaches the row itself.
         */
        fun create(parent: ViewGroup, callback: Callback): GroupPostTextViewHolder =
            GroupPostTextViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_group_post_text, parent, false), callback)
    }
}
