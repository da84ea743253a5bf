/*
 * Material shape set: small and medium components get 4-pixel rounded corners, and large ones get
 * square corners.
 */
package com.fensalix.app.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes

public val appShapes = Shapes(
    small = RoundedCornerShape(4.0f),
    medium = RoundedCornerShape(4.0f),
    large = RoundedCornerShape(0.0f)
)
