/*
 * A session index, plus whether the sticker and wallpaper tooltips were shown.
 */
package com.fensalix.app.obletix

data class ObletixSession(
    val index : Int,
    val wasStickersTooltipShown: Boolean,
    val wasWallpapersTooltipShown: Boolean,
)
