package com.fensalix.app.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * Resolves a picked image's Uri to a file path, so that its Exif data can be read.
 */
object UriUtils {

    /** The file's path, or null when the Uri names no readable file. */
    @JvmStatic
    fun getPathFromUri(context: Context?, uri: Uri?): String? {
        if (context == null || uri == null) return null
        return when (uri.scheme) {
            ContentResolver.SCHEME_FILE -> uri.path
            ContentResolver.SCHEME_CONTENT -> runCatching {
                context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                    val column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    if (column >= 0 && cursor.moveToFirst()) cursor.getString(column) else null
                }
            }.getOrNull()
            else -> null
        }
    }
}
