/*
 * Draws a Box that always shows an Accompanist placeholder in shade17 with a white shimmer
 * highlight; the Box has no content, so its size comes only from the modifier.
 */
@file:JvmName("ShimmerKt")

package com.fensalix.app.compose.composable

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.fensalix.app.compose.shade17
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer

@Composable
fun Shimmer(modifier: Modifier) {
    Box(
        modifier.placeholder(
            visible = true,
            color = shade17,
            highlight = PlaceholderHighlight.shimmer(Color.White)
        )
    )
}
