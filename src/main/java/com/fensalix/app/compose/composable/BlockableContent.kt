package com.fensalix.app.compose.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Exposes AnimatedFensalixLogo as a Modifier-only composable, always passing 0f.
 */
val reAnimatedFensalixLogo: @Composable (Modifier) -> Unit = {
  AnimatedFensalixLogo(it, 0f)
}
