/*
 * Acts as one function object whose behaviour is fixed by kind at construction, so the captured
 * value and the invoke argument must match that kind or the casts throw ClassCastException. In
 * kind 0 it adds one row per challenge to the lazy list, or one empty-results row once paging has
 * ended with nothing loaded, and returns Unit. In any other kind it returns a newly inflated view
 * whose text edits and clear button both report through the same callback.
 */
package com.fensalix.app.challenges.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.lazy.LazyListScope
import androidx.core.widget.doAfterTextChanged
import androidx.paging.compose.LazyPagingItems
import com.fensalix.app.challenges.create.CreateClickListener

// Kind 0 fills the result list from paging items; any other kind builds the search field view from the query
class ChallengesSearchLambda(
    private val captured: Any?,
    private val callback: (String) -> Unit,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val pagingItems = captured as LazyPagingItems<Challenge>
                val scope = arg as LazyListScope
                // With no items and paging not yet at its end, neither branch runs and the list
                // gets no rows.
                if (pagingItems.itemCount > 0) {
                    // A null item leaves its row empty.
                    scope.items(pagingItems.itemCount) { index ->
                        pagingItems[index]?.also { challenge ->
                            ChallengesResultListingItem(
                                challenge = challenge,
                                navigateToDetails = callback
                            )
                        }
                    }
                } else if (pagingItems.loadState.append.endOfPaginationReached) {
                    scope.item(content = ComposableSingletonsChallengesSearchActivityKt.itemLambda)
                }
                Unit
            }

            else -> {
                val query = captured as String
                val context = arg as Context
                val view = LayoutInflater.from(context).inflate(2131493226, null)
                val text: EditText = view.findViewById(2131297172)
                val clearButton: ImageView = view.findViewById(2131296475)
                // The watcher is attached before setText below, so setting the initial query also
                // passes that query to the callback.
                text.doAfterTextChanged { callback(it.toString()) }
                // Visibility is decided once from the initial query; this code does not update it
                // while the user types.
                clearButton.visibility = if (query.length > 0) View.VISIBLE else View.GONE
                text.requestFocus()
                text.setText(query, TextView.BufferType.NORMAL)
                // The clear button's listener is given the same callback as the text field.
                clearButton.setOnClickListener(CreateClickListener(1, callback))
                view
            }
        }
    }
}
