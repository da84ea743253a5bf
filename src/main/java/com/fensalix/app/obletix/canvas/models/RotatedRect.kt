/*
 * Describes a possibly rotated rectangle by its four corners and its center, and can be written to
 * a Parcel. Only the five offsets are parceled; each derived measure is lazy and ignored on
 * parcel, so it is computed on first read and again after unparceling.
 */
package com.fensalix.app.obletix.canvas.models

import android.os.Parcelable
import androidx.compose.ui.geometry.Offset
import com.fensalix.app.parcelers.OffsetParceler
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

// Offsets are written and read through OffsetParceler
@Parcelize
@TypeParceler<Offset, OffsetParceler>()
internal data class RotatedRect(
    val topLeft: Offset,
    val topRight: Offset,
    val bottomLeft: Offset,
    val bottomRight: Offset,
    val center: Offset
) : Parcelable {
    // This is the norm of the top-edge vector, from topLeft to topRight.
    @IgnoredOnParcel
    val width by lazy {
        (topRight - topLeft).norm
    }

    @IgnoredOnParcel
    val height by lazy {
        (bottomLeft - topLeft).norm
    }

    // Spans topRight to bottomLeft, so bottomRight plays no part.
    @IgnoredOnParcel
    val diagonal by lazy {
        (bottomLeft - topRight).norm
    }

    // Bounding box of the four corners.
    @IgnoredOnParcel
    val left by lazy { minOf(topLeft.x, topRight.x, bottomLeft.x, bottomRight.x) }

    // Corners (0,0), (2,1), (-1,2) and (1,3) give left -1, top 0, right 2, bottom 3.
    @IgnoredOnParcel
    val top by lazy { minOf(topLeft.y, topRight.y, bottomLeft.y, bottomRight.y) }

    @IgnoredOnParcel
    val right by lazy { maxOf(topLeft.x, topRight.x, bottomLeft.x, bottomRight.x) }

    @IgnoredOnParcel
    val bottom by lazy { maxOf(topLeft.y, topRight.y, bottomLeft.y, bottomRight.y) }

    @IgnoredOnParcel
    val angle by lazy {
        // Depends only on the top edge.
        calculateAngle(topLeft, topRight)
    }
}
