package com.fensalix.app.obletix.canvas.models

import androidx.compose.ui.geometry.Offset
import kotlin.math.atan2

/** The length of this offset seen as a vector. */
internal val Offset.norm: Float
    get() = getDistance()

/** The angle in degrees of the line from [from] to [to], clockwise from the x axis (screen y points down). */
internal fun calculateAngle(from: Offset, to: Offset): Float =
    Math.toDegrees(atan2((to.y - from.y).toDouble(), (to.x - from.x).toDouble())).toFloat()
