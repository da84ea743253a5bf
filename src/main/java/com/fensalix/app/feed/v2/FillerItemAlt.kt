/*
 * Supplies a lazy-list item lambda whose body matches fillerItem's, drawing a ShimmerPlaceholder.
 */
package com.fensalix.app.feed.v2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The Int index goes unused, and fraction 1f makes the placeholder span the full item width.
 */
internal val fillerItemAlt: @Composable LazyItemScope.(Int) -> Unit = {
    ShimmerPlaceholder(
        modifier = Modifier.fillMaxWidth(
            fraction = 1f,
        ),
    )
}
