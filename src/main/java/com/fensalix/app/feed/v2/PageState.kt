/*
 * Three ways to handle a paging LoadState: Full draws Box content from it, Item draws a list item
 * from it, and Action holds only an optional callback.
 */
package com.fensalix.app.feed.v2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.LoadState

sealed interface PageState<T : LoadState> {

    data class Full<T : LoadState>(val content: @Composable BoxScope.(T) -> Unit) : PageState<T>

    data class Action<T : LoadState>(val exec: (() -> Unit)? = null) : PageState<T>

    data class Item<T : LoadState>(val content: @Composable LazyItemScope.(T) -> Unit) : PageState<T>
}
