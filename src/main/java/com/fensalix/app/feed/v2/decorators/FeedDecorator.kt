/*
 * Defines the contract for Compose decorators over a paged feed: renderItems receives the whole
 * LazyPagingItems list, and renderItem receives one item, which may be null, at its index.
 */
package com.fensalix.app.feed.v2.decorators

import android.annotation.SuppressLint
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems

@SuppressLint("")
interface FeedDecorator<T : Any> {
    @Composable
    fun renderItems(pagingItems: LazyPagingItems<T>, listState: LazyListState)

    @Composable
    fun renderItem(index:Int, item: T?, listState: LazyListState)
}
