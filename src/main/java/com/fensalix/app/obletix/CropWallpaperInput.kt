/*
 * Holds the values CropWallpaper writes into its launch intent.
 */
package com.fensalix.app.obletix

import android.net.Uri

data class CropWallpaperInput(
    val stickers: ArrayList<*>,
    val height: Int,
    val width: Int,
    val uri: Uri,
)
