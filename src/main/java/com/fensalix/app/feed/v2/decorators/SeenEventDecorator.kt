package com.fensalix.app.feed.v2.decorators

import android.annotation.SuppressLint
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.paging.compose.LazyPagingItems

/**
 * Decorator that adds the items shown in the list to the seen items of [holder]
 */
@SuppressLint("")
class SeenEventDecorator<T : Any>(
    val holder: SeenEventHolder<T>
) : FeedDecorator<T> {
    @Composable
    override fun renderItem(index: Int, item: T?, listState: LazyListState) {
        // do nothing
    }

    @Composable
    override fun renderItems(pagingItems: LazyPagingItems<T>, listState: LazyListState) {
        // This is the last item in the layout, which may be only partly visible; derivedStateOf
        // recomposes only when it changes.
        val lastFullyVisibleItem by remember {
            derivedStateOf {
                listState
                    .layoutInfo
                    .visibleItemsInfo
                    .lastOrNull()
            }
        }
        // fraction of the last visible item that lies inside the viewport
        val consideredVisibleIndex by remember {
            derivedStateOf {
                val lastItem = lastFullyVisibleItem
                // A zero-sized item would divide by zero, so it and an empty list count as 0%
                // visible.
                if (lastItem == null || lastItem.size == 0) {
                    0f
                } else {
                    // Example: viewport end 1000, item offset 800, size 400 gives 200/400 = 0.5;
                    // coerceIn keeps the fraction within 0..1.
                    val visibleSize = listState.layoutInfo.viewportEndOffset - lastItem.offset
                    visibleSize.coerceIn(0, lastItem.size).toFloat() / lastItem.size
                }
            }
        }
        // The last item only counts as seen once at least 40% of it shows.
        if (consideredVisibleIndex >= 0.4f) {
            val lastVisibleIndexValue = lastFullyVisibleItem
            if (lastVisibleIndexValue != null) {
                // Layout indices past the loaded snapshot are skipped instead of throwing an
                // out-of-bounds error.
                val item =
                    lastVisibleIndexValue
                        .index
                        .takeIf { it < pagingItems.itemSnapshotList.size }
                        ?.let { pagingItems.itemSnapshotList[it] }
                if (item != null) holder.seenItems.add(item)
            }
        }

        // check visibility of items and add them to seenItems set
        val viewPortIndices by remember {
            derivedStateOf {
                listState.layoutInfo.visibleItemsInfo.dropLast(1).map { it.index }
                    .mapNotNull {
                            idx ->
                        if (idx < pagingItems.itemSnapshotList.size) pagingItems.itemSnapshotList[idx] else null
                    }
            }
        }
        // Adds every visible item except the last, which the threshold above handles; the set drops duplicates, so repeating
        // this on each recomposition adds nothing new.
        holder.seenItems.addAll(viewPortIndices)
    }
}
