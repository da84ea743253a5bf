package com.fensalix.app.utils

import androidx.annotation.DrawableRes

/**
 * A message shown at the top of the screen by BannerUtils; image is a drawable shown beside the
 * text, action runs when the banner is tapped.
 */
data class Banner(
    val title: String,
    val message: String,
    @DrawableRes val image: Int? = null,
    val isPositiveAction: Boolean = true,
    val action: (() -> Unit)? = null
)
