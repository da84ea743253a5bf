/*
 * Glide transformation that crops an image to a centered circle and rings it with a border of the
 * given color and width. The output bitmap is larger than the source by borderSize on every side,
 * and the filled mask, the cropped image and the border ring are all drawn around the same center.
 */
package com.fensalix.app.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class CircleBorderTransform(private val borderColor: Int, private val borderSize: Int) : BitmapTransformation() {

    override fun transform(
        pool: BitmapPool, resource: Bitmap, outWidth: Int, outHeight: Int
    ): Bitmap {

        val width = resource.width
        val extendedBitmapWidth = width + (borderSize * 2)

        val height = resource.height
        val extendedBitmapHeight = height + (borderSize * 2)

        val centerX = extendedBitmapWidth / 2
        val centerY = extendedBitmapHeight / 2
        // The radius is half the shorter source side, so a non-square image loses its longer
        // edges: a 100x80 source with borderSize 4 gives a 108x88 bitmap, center (54, 44) and
        // radius 40.
        val shortestRadius = Math.min(width / 2, height / 2).toFloat()

        val transformed = Bitmap.createBitmap(
            extendedBitmapWidth,
            extendedBitmapHeight, Bitmap.Config.ARGB_8888
        )

        val roundedPaint = Paint()
        val roundedCanvas = Canvas(transformed)
        roundedCanvas.drawARGB(0, 0, 0, 0)
        roundedPaint.isAntiAlias = true
        roundedPaint.style = Paint.Style.FILL
        roundedCanvas.drawCircle(
            centerX.toFloat(),
            centerY.toFloat(),
            shortestRadius,
            roundedPaint
        )

        // SRC_IN keeps the source's pixels only where the filled circle was drawn, leaving the
        // rest transparent.
        roundedPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        roundedCanvas.drawBitmap(
            resource, borderSize.toFloat(), borderSize.toFloat(), roundedPaint
        )

        roundedPaint.xfermode = null
        roundedPaint.style = Paint.Style.STROKE

        roundedPaint.color = borderColor
        roundedPaint.strokeWidth = borderSize.toFloat()
        // The stroke is centered on the circle's edge, so half the border overlaps the image and
        // half lies outside it; with radius 40 and width 4 the ring spans radii 38 to 42.
        roundedCanvas.drawCircle(
            centerX.toFloat(),
            centerY.toFloat(),
            shortestRadius,
            roundedPaint
        )

        return transformed
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {

    }
}
