/*
 * Plain sticker source data with image, layer identifiers and float size; it is not Parcelable.
 */
package com.fensalix.app.obletix.canvas.models

data class ItemSticker(
    val itemId: String,
    val layerId: String, // id of the layer
    val imageUrl: String,
    val layerKey: String,
    val width: Float,
    val height: Float
)
