package com.fensalix.app.db

/**
 * Plain value holder. Equality and copy() cover all fifteen fields.
 */
data class AutoSaveSticker(
  val id: Int,
  val parseId: String?,
  val imageUrl: String?,
  val orgWidth: Int,
  val orgHeight: Int,
  val marginX: Int,
  val marginY: Int,
  val rotation: Float,
  val order: Int,
  val scaleX: Float,
  val scaleY: Float,
  val flip: Boolean,
  val layerKey: String?,
  val layerId: String?,
  val lock: Boolean
)
