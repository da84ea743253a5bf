/*
 * Sets the auto-save wallpaper preference to null, then clears auto-save history in the database.
 */
package com.fensalix.app.viewmodels

import android.content.Context
import com.fensalix.app.db.DbHelper
import com.fensalix.app.utils.PrefUtils

suspend fun clearAutoSaveHistory(context: Context) {
    PrefUtils.setAutoSaveWallpaper(context, null)
    DbHelper.clearAutoSaveHistory()
}
