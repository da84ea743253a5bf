/*
 * Stores the current Parse user's canvas stickers in the local autosave_sticker SQLite table and
 * reads them back. autoSave replaces that user's rows inside one transaction, clearForCurrentUser
 * deletes them, and getAllOfCurrentUser turns rows back into AutoSaveSticker objects through
 * AutoSaveSticker.toAutoSaveSticker. Every query is scoped by saved_by to the current user's
 * objectId, and all database work runs on Dispatchers.IO. toCanvasSticker then turns a stored
 * sticker into a CanvasSticker, bounding its width and height with clamp.
 */
package com.fensalix.app.db

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.compose.ui.unit.dp
import com.fensalix.app.App
import com.fensalix.app.obletix.canvas.models.CanvasSticker
import com.parse.ParseUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class AutoSaveStickersDataSource(app: App) {

    /**
     * One writable handle from the shared DatabaseHandler, opened at construction and used by
     * every method here.
     */
    private val database: SQLiteDatabase = DatabaseHandler.getInstance(app).writableDatabase

    /**
     * Replaces rather than appends: the user's existing rows are deleted first, so afterwards the
     * table holds only inputStickers for that user. With no logged-in user the transaction still
     * commits, with nothing changed.
     */
    suspend fun autoSave(inputStickers: ArrayList<AutoSaveSticker>){
        withContext(Dispatchers.IO) {
            database.beginTransaction()
            try {
                ParseUser.getCurrentUser()?.let { u ->
                    val userId = u.objectId

                    // Runs inside the open transaction, so if a later insert throws,
                    // endTransaction runs without setTransactionSuccessful and the delete is
                    // rolled back along with the inserts.
                    clearForUser(userId)

                    // One ContentValues is reused for every sticker; each pass puts all fifteen
                    // keys, so no value carries over from the previous sticker.
                    val cv = ContentValues()
                    for (inputSticker in inputStickers){
                        cv.apply {
                            put("saved_by", u.objectId)
                            put("parse_id", inputSticker.parseId)
                            put("image_url", inputSticker.imageUrl)
                            put("org_width", inputSticker.orgWidth)
                            put("org_height", inputSticker.orgHeight)
                            put("margin_x", inputSticker.marginX)
                            put("margin_y", inputSticker.marginY)
                            put("rotation", inputSticker.rotation)
                            put("col_order", inputSticker.order)
                            put("scale_x", inputSticker.scaleX)
                            put("scale_y", inputSticker.scaleY)
                            put("flip", inputSticker.flip)
                            put("lock", inputSticker.lock)
                            put("layer_key", inputSticker.layerKey)
                            put("layer_id", inputSticker.layerId)
                        }
                        // CONFLICT_IGNORE skips a row that breaks a table constraint instead of
                        // failing the whole save.
                        database.insertWithOnConflict("autosave_sticker", null, cv,
                            SQLiteDatabase.CONFLICT_IGNORE)
                    }
                }
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    suspend fun clearForCurrentUser() {
        withContext(Dispatchers.IO) {
            ParseUser.getCurrentUser()?.let { u ->
                clearForUser(u.objectId)
            }
        }
    }

    private suspend fun clearForUser(userId: String): Int {
        return withContext(Dispatchers.IO) {
            database.delete(
                "autosave_sticker",
                "saved_by = ?", arrayOf(userId))
        }
    }

    suspend fun getAllOfCurrentUser(): List<AutoSaveSticker> {
        return withContext(Dispatchers.IO) {
            ParseUser.getCurrentUser()?.let { u ->
                val cursor = database.query(
                    "autosave_sticker",
                    arrayOf(
                        "id",
                        "saved_by",
                        "parse_id",
                        "image_url",
                        "org_width",
                        "org_height",
                        "margin_x",
                        "margin_y",
                        "rotation",
                        "col_order",
                        "scale_x",
                        "scale_y",
                        "flip",
                        "lock",
                        "layer_key",
                        "layer_id"
                    ),
                    "saved_by = ?",
                    arrayOf(u.objectId),
                    null,
                    null,
                    null
                )
                cursor.use {
                    // moveToFirst tells whether any row exists; with none, an empty sequence is
                    // used.
                    val rows = if (!it.moveToFirst()) {
                        emptySequence<Cursor>()
                    } else {
                        // step back so the first moveToNext lands on the first row
                        it.moveToPrevious()
                        generateSequence { if (it.moveToNext()) it else null }
                    }
                    // The sequence is lazy and yields the same cursor each time, so toList must
                    // run inside use before the cursor closes; rows that toAutoSaveSticker maps to
                    // null are dropped.
                    rows
                        .mapNotNull { c -> AutoSaveSticker.toAutoSaveSticker(c) }
                        .toList()
                }
            } ?: emptyList()
        }
    }
}

/**
 * Returns null when parseId, imageUrl, layerKey or layerId is missing; otherwise the margins
 * become x and y, col_order becomes z, and both dimensions are clamped.
 */
fun AutoSaveSticker.toCanvasSticker() : CanvasSticker? {
    return this.parseId?.let { parseId ->
        this.imageUrl?.let { imageUrl ->
            this.layerKey?.let { layerKey ->
                this.layerId?.let { layerId ->
                    CanvasSticker(
                        itemId = parseId,
                        layerId = layerId,
                        imageUrl = imageUrl,
                        width = this.orgWidth.toFloat().clamp().dp,
                        height = this.orgHeight.toFloat().clamp().dp,
                        x = this.marginX.toFloat(),
                        y = this.marginY.toFloat(),
                        z = this.order,
                        rotation = this.rotation,
                        scaleX = this.scaleX,
                        scaleY = this.scaleY,
                        flip = this.flip,
                        layerKey = layerKey,
                        lock = this.lock
                    )
                }
            }
        }
    }
}

private fun Float.clamp(): Float {
    // For example, a stored width of 5 becomes 10 dp and 3000 becomes 2000 dp; values already
    // inside the range pass through unchanged.
    val clamped = this.coerceIn(10.0f, 2000.0f)
    if (clamped != this) {
        Timber.w("AutoSave sticker dimension clamped: $this dp -> $clamped dp (min: 10.0, max: 2000.0)")
    }
    return clamped
}
