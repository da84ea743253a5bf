/*
 * Shows the quick-action button's icon drawable as a plain image; the null content description
 * leaves it unannounced by accessibility services.
 */
package com.fensalix.app.obletix.canvas

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

@Composable
internal fun StickerQuickActionIconSecond(button: StickerQuickActionButton) {
    Image(
        painter = painterResource(id = button.icon),
        contentDescription = null
    )
}
