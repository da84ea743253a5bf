/*
 * Supplies a box-scoped composable lambda that fills its whole box with the EmptyFeed content.
 */
package com.fensalix.app.feed.v2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

val boxPlaceholder: @Composable BoxScope.() -> Unit = {
    EmptyFeed(Modifier.fillMaxSize())
}
