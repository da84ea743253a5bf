/*
 * Holds one nullable Rect for each of five layers, and is parcelable so it can travel inside
 * SwipeObletixOutfit.
 */
package com.fensalix.app.obletix.canvas.models

import android.graphics.Rect
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SwipeStickersDimensions(
    val layer1: Rect?,
    val layer2: Rect?,
    val layer3: Rect?,
    val layer4: Rect?,
    val layer5: Rect?
) : Parcelable
