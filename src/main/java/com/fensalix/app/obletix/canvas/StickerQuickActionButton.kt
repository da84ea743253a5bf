/*
 * One quick action button's icon resource, click handler, modifier and background, white unless
 * given.
 */
package com.fensalix.app.obletix.canvas

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal data class StickerQuickActionButton(
    val icon: Int,
    val onClick: () -> Unit,
    val modifier: Modifier,
    val backgroundColor: Color = Color.White
)
