/*
 * Draws the icon drawable of a sticker quick-action button with a null content description, so
 * accessibility services skip it.
 */
package com.fensalix.app.obletix.canvas

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

@Composable
internal fun StickerQuickActionIconFirst(button: StickerQuickActionButton) {
    Image(
        painter = painterResource(id = button.icon),
        contentDescription = null
    )
}
