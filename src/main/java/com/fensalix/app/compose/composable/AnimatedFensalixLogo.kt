/*
 * Draws the logo image scaled by a value that moves from scale to 1 over 800 ms and back again,
 * repeating for as long as the composable stays in composition.
 */
package com.fensalix.app.compose.composable

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import com.fensalix.app.R

/**
 * The app logo pulsing between [scale] and full size.
 */
@Composable
fun AnimatedFensalixLogo(modifier: Modifier, scale: Float) {
  val transition = rememberInfiniteTransition(label = "logo")
  // With scale 0.8, the logo grows from 80% to full size in 800 ms, then shrinks back over the
  // next 800 ms.
  val current by transition.animateFloat(
    initialValue = scale,
    targetValue = 1f,
    animationSpec = infiniteRepeatable(tween(800), RepeatMode.Reverse),
    label = "logoScale"
  )
  Image(
    painter = painterResource(id = R.drawable.img_logo_fensalix_no_white_space),
    contentDescription = null,
    modifier = modifier.scale(current)
  )
}
