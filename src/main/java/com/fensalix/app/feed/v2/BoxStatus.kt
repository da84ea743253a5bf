/*
 * Supplies a box-scoped composable lambda that fills its whole box with the LoadingFeed content.
 */
package com.fensalix.app.feed.v2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

val boxStatus: @Composable BoxScope.() -> Unit = {
    LoadingFeed(
        modifier = Modifier.fillMaxSize(),
    )
}
