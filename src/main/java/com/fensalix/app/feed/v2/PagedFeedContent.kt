/*
 * Adds one lazy-list item per paging slot to a LazyListScope, reading each entry from pagingItems.
 * When that slot isn't loaded yet, it falls back to the same index in entries, and if both are
 * null nothing is drawn. Each item gets a flag that is true only while it is the first visible
 * item in listState.
 */
package com.fensalix.app.feed.v2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey

class PagedFeedContent<Entry : Any>(
    private val pagingItems: LazyPagingItems<Entry>,
    private val onItemClick: (Entry) -> Any,
    private val entries: List<Entry>,
    private val itemContent: @Composable (Entry, Boolean) -> Unit,
    private val listState: LazyListState,
) : (LazyListScope, LazyPagingItems<Entry>) -> Unit {

    override fun invoke(scope: LazyListScope, items: LazyPagingItems<Entry>) {
        with(scope) {

            val total = pagingItems.itemCount

            items(
                count = total,
                key = pagingItems.itemKey(onItemClick),
                itemContent = { index ->
                    val item = pagingItems[index]

                    val isExpanded by remember(index) {
                        // derivedStateOf makes the item recompose only when this comparison flips,
                        // not on every scroll. remember(index) rebuilds it if the slot's index
                        // changes.
                        derivedStateOf { listState.firstVisibleItemIndex == index }
                    }

                    (item ?: entries.getOrNull(index))?.let { entry ->
                        itemContent(entry, isExpanded)
                    }
                },
            )
        }
    }
}
