package com.fensalix.app.compose.composable

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

/**
 * Exposes AnimatedFensalixLogo as a Modifier-only composable, always passing 0f.
 */
val reAnimatedFensalixLogo: @Composable (Modifier) -> Unit = {
  AnimatedFensalixLogo(it, 0f)
}

/**
 * Shows [content]; while [blockInput] is true a layer over it swallows every pointer event and
 * shows [blockedContent] (the animated logo by default) in its centre.
 */
@Composable
fun BlockableContent(
  blockInput: Boolean,
  modifier: Modifier = Modifier,
  blockedContent: @Composable (Modifier) -> Unit = reAnimatedFensalixLogo,
  content: @Composable (Modifier) -> Unit
) {
  Box(modifier) {
    content(Modifier)
    if (blockInput) {
      Box(
        Modifier
          .matchParentSize()
          .pointerInput(Unit) {
            awaitPointerEventScope {
              while (true) awaitPointerEvent().changes.forEach { it.consume() }
            }
          },
        contentAlignment = Alignment.Center
      ) {
        blockedContent(Modifier.size(64.dp))
      }
    }
  }
}
