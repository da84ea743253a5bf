/*
 * A function object applied to an ImageView: on either branch of the variant switch it sets the
 * drawable from imageResId and tints it with tint, converted to an ARGB int for setColorFilter.
 */
package com.fensalix.app.feed.v2.main.ui.composables

import android.widget.ImageView

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

class ImageTintAction(val imageResId: Int, val variant : Int, val tint : Color) : (ImageView) -> Unit {

    override fun invoke(imageView: ImageView) : Unit {

        when(variant) {
            0 -> {
                imageView.setImageResource(imageResId)
                imageView.setColorFilter(tint.toArgb())
            }
            else -> {
                imageView.setImageResource(imageResId)
                imageView.setColorFilter(tint.toArgb())
            }
        }

    }
}
