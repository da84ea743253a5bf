/*
 * A Material surface holding one wallpaper action button whose click does nothing.
 */
package com.fensalix.app.obletix

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.fensalix.app.R

@Composable
fun SurfaceContent() {
    Surface() {
        ActionButton(icon = R.drawable.hexa_iconshuffle, text = "Wallpaper", null, onClick = {})
    }
}
