/*
 * Handles a tap on an autocomplete suggestion in PostActivity: hashtag suggestions are ignored,
 * and a mention is handed to the view model together with the current text and the cursor end.
 */
package com.fensalix.app.activities

import android.view.View
import android.widget.AdapterView

import com.fensalix.app.pojos.AutocompleteBaseItem
import com.fensalix.app.pojos.AutocompleteHashtagItem
import com.fensalix.app.pojos.AutocompleteMentionItem
import com.fensalix.app.widgets.DelayMultiAutocompleteTextView

/**
 * Listener for Mention item click.
 */
class MentionItemClickListener(
    private val autocompleteView: DelayMultiAutocompleteTextView,
    private val activity: PostActivity
) : AdapterView.OnItemClickListener {

    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val item = adapterView!!.adapter.getItem(position) as AutocompleteBaseItem
        // hashtag suggestions are not handled here
        if (item is AutocompleteHashtagItem) {
            return
        }

        // Any item that is not a hashtag must be an AutocompleteMentionItem, or the cast throws
        // ClassCastException.
        activity.model.onMentionClicked(
            autocompleteView.text.toString(),
            autocompleteView.selectionEnd,
            item as AutocompleteMentionItem
        )
    }

}
