package com.fensalix.app.obletix.canvas.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import coil.size.Size
import coil.transform.Transformation

/** [value] times [factor]: a sticker side or spacing at a given scale. */
fun scaleValue(value: Float, factor: Float): Float = value * factor

/** A sticker side of [size] pixels at [scale]. */
fun scaleBy(size: Float, scale: Float): Float = size * scale

/** Mirrors the image left to right, for stickers that are flipped on the canvas. */
class ImageMirrorTransform : Transformation {
    override val cacheKey: String = "ImageMirrorTransform"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val output = Bitmap.createBitmap(input.width, input.height, input.config ?: Bitmap.Config.ARGB_8888)
        val matrix = Matrix().apply { setScale(-1f, 1f, input.width / 2f, input.height / 2f) }
        Canvas(output).drawBitmap(input, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
        return output
    }
}
