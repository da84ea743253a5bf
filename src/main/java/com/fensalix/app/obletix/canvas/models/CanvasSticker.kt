/*
 * Describes one sticker placed on a canvas: its image, base size in Dp, position, stacking order
 * z, rotation, scale, flip and lock flags, and the canvas id that focus handling compares. It is
 * Parcelable, and its Dp fields are written and read through DpParceler.
 */
package com.fensalix.app.obletix.canvas.models

import android.os.Parcelable

import androidx.compose.ui.unit.Dp

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

import java.util.UUID

@Parcelize
@TypeParceler<Dp, DpParceler>()
data class CanvasSticker(
    val itemId: String,
    val layerId: String,
    val imageUrl: String,
    val width: Dp,
    val height: Dp,
    val x: Float,
    val y: Float,
    val z: Int,
    val rotation: Float,
    val scaleX: Float,
    val scaleY: Float,
    val flip: Boolean,
    val layerKey: String,
    val lock: Boolean,
    val canvasId: String
) : Parcelable {

    // Takes every field except canvasId and fills it with a new random UUID, so each sticker built
    // this way gets its own canvas id unless it is later copied with another.
    constructor(
        itemId: String,
        layerId: String,
        imageUrl: String,
        width: Dp,
        height: Dp,
        x: Float,
        y: Float,
        z: Int,
        rotation: Float,
        scaleX: Float,
        scaleY: Float,
        flip: Boolean,
        layerKey: String,
        lock: Boolean
    ) : this(
        itemId = itemId,
        layerId = layerId,
        imageUrl = imageUrl,
        width = width,
        height = height,
        x = x,
        y = y,
        z = z,
        rotation = rotation,
        scaleX = scaleX,
        scaleY = scaleY,
        flip = flip,
        layerKey = layerKey,
        lock = lock,
        canvasId = UUID.randomUUID().toString()
    )
}
