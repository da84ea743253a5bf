/*
 * Supplies a lazy-list item lambda that draws a ShimmerPlaceholder.
 */
package com.fensalix.app.feed.v2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The Int argument is never read, so every index gets the same placeholder, and fraction 1f spans
 * the full item width.
 */
internal val fillerItem: @Composable LazyItemScope.(Int) -> Unit = {
    ShimmerPlaceholder(
        modifier = Modifier.fillMaxWidth(
            fraction = 1f,
        ),
    )
}
