/*
 * Holds one autosave_sticker row as a data class and builds it from a cursor. The reader looks up
 * each column by name, so a missing column makes getColumnIndexOrThrow throw
 * IllegalArgumentException. It turns the integer flip and lock columns into booleans, where any
 * nonzero value is true, so 2 also reads as true.
 */
package com.fensalix.app.db

import android.database.Cursor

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
) {
  /**
   * The reader doesn't move the cursor, so it must already be on a row. The order field comes from
   * the col_order column.
   */
  companion object {
    /** Reads the cursor's current row of the autosave_sticker table. */
    fun toAutoSaveSticker(cursor: Cursor): AutoSaveSticker = AutoSaveSticker(
      id = cursor.getInt(cursor.getColumnIndexOrThrow("id")),
      parseId = cursor.getString(cursor.getColumnIndexOrThrow("parse_id")),
      imageUrl = cursor.getString(cursor.getColumnIndexOrThrow("image_url")),
      orgWidth = cursor.getInt(cursor.getColumnIndexOrThrow("org_width")),
      orgHeight = cursor.getInt(cursor.getColumnIndexOrThrow("org_height")),
      marginX = cursor.getInt(cursor.getColumnIndexOrThrow("margin_x")),
      marginY = cursor.getInt(cursor.getColumnIndexOrThrow("margin_y")),
      rotation = cursor.getFloat(cursor.getColumnIndexOrThrow("rotation")),
      order = cursor.getInt(cursor.getColumnIndexOrThrow("col_order")),
      scaleX = cursor.getFloat(cursor.getColumnIndexOrThrow("scale_x")),
      scaleY = cursor.getFloat(cursor.getColumnIndexOrThrow("scale_y")),
      flip = cursor.getInt(cursor.getColumnIndexOrThrow("flip")) != 0,
      layerKey = cursor.getString(cursor.getColumnIndexOrThrow("layer_key")),
      layerId = cursor.getString(cursor.getColumnIndexOrThrow("layer_id")),
      lock = cursor.getInt(cursor.getColumnIndexOrThrow("lock")) != 0
    )
  }
}
