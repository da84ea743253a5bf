/*
 * Forwards a tap on an autocomplete suggestion to the posting activity's view model, along with
 * the current message text and caret position. Hashtag suggestions are ignored here.
 */
package com.fensalix.app.posting

import android.view.View
import android.widget.AdapterView
import com.fensalix.app.pojos.AutocompleteBaseItem
import com.fensalix.app.pojos.AutocompleteHashtagItem
import com.fensalix.app.pojos.AutocompleteMentionItem

class MentionItemClickListener(private val activity: OutfitPostingActivity) : AdapterView.OnItemClickListener {
    override fun onItemClick(
        parent: AdapterView<*>,
        view: View,
        position: Int,
        row: Long
    ) {

        val item: AutocompleteBaseItem = parent.adapter.getItem(position) as AutocompleteBaseItem
        when (item) {
            is AutocompleteHashtagItem -> {}
            else -> {
                val text = activity.messageEditText.text.toString()
                val pos = activity.messageEditText.selectionEnd
                // Every item that is not a hashtag is handled as a mention. It is paired with the
                // text and selection end read at the moment of the tap.
                activity.viewModel.onMentionClicked(text, pos, item as AutocompleteMentionItem)
            }
        }
    }
}
