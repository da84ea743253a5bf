/*
 * Holds the image uri and origin that CropSticker puts into its intent.
 */
package com.fensalix.app.obletix

import android.net.Uri

data class CropStickerInput(
    val uri: Uri?,
    val autoCutting: Boolean = false,
    val origin: String?,
)
