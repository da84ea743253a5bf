/*
 * Overrides five Material text styles with fixed sizes and weights. body1 and h4 share 14.sp but
 * differ in weight, and every other style keeps the Typography defaults.
 */
package com.fensalix.app.compose

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

val appTypography = Typography(
    body1 = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold),
    h1 = TextStyle(fontSize = 30.sp, fontWeight = FontWeight.Bold),
    h2 = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.SemiBold),
    h3 = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.SemiBold),
    h4 = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold),

    )
