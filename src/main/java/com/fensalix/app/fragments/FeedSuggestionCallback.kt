/*
 * Opens a filtered feed when a suggestion is tapped, mapping the suggestion to its hashtag by
 * position.
 */
package com.fensalix.app.fragments

import android.content.Intent
import com.fensalix.app.activities.FilteredFeedActivity
import com.fensalix.app.adapters.SuggestionsAdapter

class FeedSuggestionCallback(
    private val fragment: FeedFragment,
    private val hashtags: List<String>,
    private val suggestions: List<String>,
) : SuggestionsAdapter.Callback {

    override fun onSuggestionClick(suggestion: String) {
        val intent = Intent(
            fragment.requireContext(),
            FilteredFeedActivity::class.java,
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // suggestions and hashtags are parallel lists, so the tapped suggestion must be present
        // and hashtags must have an entry at its index.
        val index = suggestions.indexOf(suggestion)
        intent.putExtra("extra_hashtag", hashtags[index])
        fragment.startActivity(intent)
    }
}
