/*
 * Turns a tap on an autocomplete suggestion into a mention insert. The type code picks the screen:
 * 0 reads the text and cursor from CommentActivity, any other value from FeedCommentActivity. Both
 * then pass the text, cursor end and picked mention to that screen's view model, and hashtags are
 * ignored.
 */
package com.fensalix.app.activities

import android.view.View
import android.widget.AdapterView

import com.fensalix.app.pojos.AutocompleteBaseItem
import com.fensalix.app.pojos.AutocompleteHashtagItem
import com.fensalix.app.pojos.AutocompleteMentionItem

/**
 * Handles clicks on autocomplete suggestions in the comment screens and
 * forwards picked mentions to the view model.
 */
internal class MentionClickListener(private val binding: NotificationActivity, private val type: Int) : AdapterView.OnItemClickListener {
    /**
     * binding must be the activity that matches type, or the cast throws.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (type) {
            0 -> {
                val commentActivity: CommentActivity = binding as CommentActivity
                // The tapped row is read from the list's adapter at the given position.
                val baseItem: AutocompleteBaseItem = parent?.adapter?.getItem(position) as AutocompleteBaseItem
                // Any non-hashtag item is treated as a mention, so a suggestion of another
                // subclass would fail the cast below.
                if (baseItem !is AutocompleteHashtagItem) {
                    val text: String = commentActivity.commentInput.text.toString()
                    val index: Int = commentActivity.commentInput.selectionEnd
                    commentActivity.viewModel.onMentionClicked(text, index, baseItem as AutocompleteMentionItem)
                }
            }

            else -> {
                val feedCommentActivity: FeedCommentActivity = binding as FeedCommentActivity
                val auto: Any? = parent?.adapter?.getItem(position)
                if (auto !is AutocompleteHashtagItem) {
                    val text: String = feedCommentActivity.typingEditText.text.toString()
                    // selectionEnd is used as the cursor position where the mention is applied.
                    val index: Int = feedCommentActivity.typingEditText.selectionEnd
                    val auto: AutocompleteMentionItem = auto as AutocompleteMentionItem
                    feedCommentActivity.viewModel.onMentionClicked(text, index, auto)
                }
            }
        }
    }
}
