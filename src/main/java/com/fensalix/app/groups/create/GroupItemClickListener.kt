/*
 * Applies a picked mention suggestion to the text input of its owner: a GroupCreateEditActivity
 * for type 0 and a GroupPostTextViewHolder for any other type. Picks other than
 * AutocompleteMentionItem are ignored. A mention goes to Utils.processOnItemClickedMention
 * together with the owner's mentionedUsers, the input's current text and its cursor end.
 */
package com.fensalix.app.groups.create

import android.view.View
import android.widget.AdapterView
import com.fensalix.app.groups.groupDetails.wall.GroupPostTextViewHolder
import com.fensalix.app.pojos.AutocompleteBaseItem
import com.fensalix.app.pojos.AutocompleteMentionItem
import com.fensalix.app.utils.Utils

/**
 * Handles mention suggestions picked from an autocomplete list; [type] selects the owner of the input.
 */
class GroupItemClickListener(private val type: Int, private val parentObject: Any) : AdapterView.OnItemClickListener {
    override fun onItemClick(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
        when (type) {
            0 -> (parentObject as GroupCreateEditActivity).apply {
                // The adapter must return an AutocompleteBaseItem at every position, otherwise the
                // cast throws.
                val item = adapterView.adapter.getItem(position) as AutocompleteBaseItem

                when (item) {
                    is AutocompleteMentionItem ->
                        Utils.processOnItemClickedMention(
                            mentionedUsers, etDescription.text.toString(),
                            etDescription.selectionEnd, item
                        )
                }
            }

            else -> (parentObject as GroupPostTextViewHolder).apply {
                val item = adapterView.adapter.getItem(position) as AutocompleteBaseItem

                when (item) {
                    is AutocompleteMentionItem ->
                        Utils.processOnItemClickedMention(
                            mentionedUsers, mentionInput.text.toString(),
                            mentionInput.selectionEnd, item
                        )
                }
            }
        }
    }
}
