/*
 * Supplies a lazy-list item lambda that shows ShimmerPlaceholderFill during a paging load.
 */
package com.fensalix.app.feed.v2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.LoadState

/**
 * The LoadState.Loading argument is not read, so every loading state renders alike.
 */
internal val loadingItem: @Composable LazyItemScope.(LoadState.Loading) -> Unit = {
    ShimmerPlaceholderFill()
}
