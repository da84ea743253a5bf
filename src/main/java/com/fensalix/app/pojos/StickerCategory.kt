/*
 * Pairs a sticker type with drawable ids for its selected and unselected icons.
 */
package com.fensalix.app.pojos

import androidx.annotation.DrawableRes

data class StickerCategory(
    val stickerType: StickerType?,
    @DrawableRes val selectedStickerImg: Int,
    @DrawableRes val unselectedStickerImg: Int
)
