/*
 * Pairs a required item ID with its sticker transforms, and data class equality compares both.
 */
package com.fensalix.app.type

data class CreateOutfitStickerInput(
  val itemId: String,
  val transforms: StickerTransformInput
)
