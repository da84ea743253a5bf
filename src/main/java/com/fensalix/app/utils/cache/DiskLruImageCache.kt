/*
 * Keeps bitmaps in one shared DiskLruCache in the app's cache directory, opened lazily and
 * reopened before each read or write whenever it is missing or closed. Bitmaps are stored as
 * compressed streams under a key and read back by decoding that stream. Failures are printed and
 * reported through CrashUtils rather than thrown, so callers just see false, null or a skipped
 * write.
 */
package com.fensalix.app.utils.cache

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import com.fensalix.app.App
import com.fensalix.app.exceptions.CrashlyticsException
import com.fensalix.app.utils.CrashUtils
import com.jakewharton.disklrucache.DiskLruCache
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object DiskLruImageCache {

    private const val TAG = "DiskLruImageCache"

    private const val VALUE_COUNT = 1 // each entry key has one image (bcoz DiskLruCache supports an array of files for each entry key)
    private var compressFormat = Bitmap.CompressFormat.PNG
    private var compressQuality = 100
    private const val IO_BUFFER_SIZE = 8 * 1024 // 8KB
    private const val CACHE_NAME = "fensalix_image_cache"
    /**
     * DiskLruCache compares this with the version in its journal and discards the stored entries
     * when they differ.
     */
    private const val APP_VERSION = 1
    private var diskCache: DiskLruCache? = null

    private fun getDiskCacheDir(context: Context, uniqueName: String): File {
        val state = Environment.getExternalStorageState()
        // The external cache is used when storage is mounted or built in, and getExternalCacheDir
        // itself falls back to the internal cacheDir when externalCacheDir is null.
        val cachePath = if (Environment.MEDIA_MOUNTED == state || !isExternalStorageRemovable()) {
            getExternalCacheDir(context).path
        } else {
            context.cacheDir.path
        }
        return File(cachePath + File.separator + uniqueName)
    }

    private fun getExternalCacheDir(context: Context): File {
        return context.externalCacheDir ?: context.cacheDir
    }

    /**
     * Check if external storage is built-in or removable
     *
     * @return True if external storage is removable (like an SD card), false otherwise
     */
    private fun isExternalStorageRemovable(): Boolean {
        return Environment.isExternalStorageRemovable()
    }

    @Synchronized
    fun clearCache() {
        try {
            // delete closes the cache and removes every file in its directory, so init must run
            // right after to leave a usable cache.
            diskCache?.delete()
            init(App.getApp())
        } catch (e: IOException) {
            e.printStackTrace()
            // This one message is only printed, while any other IOException is also sent to
            // CrashUtils.
            if (!(e.message ?: "").contains("not a readable directory")) {
                CrashUtils.logException(CrashlyticsException("cache clear failed, error: " + e.message))
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    fun getCacheFolder(): File? {
        return diskCache?.directory
    }

    @Synchronized
    fun init(context: Context) {
        try {
            val diskCacheDir = getDiskCacheDir(context, CACHE_NAME)
            // Size limit is 100 MB (DiskLruCache counts bytes). One value per key, matching index 0
            // in the read and write calls.
            diskCache = DiskLruCache.open(diskCacheDir, APP_VERSION, VALUE_COUNT, 100 * 1024 * 1024.toLong())
        } catch (e: IOException) {
            // If open fails, diskCache keeps its old value, and while it is null the ?. calls make
            // containsKey return false, getBitmap return null and put log a null editor.
            e.printStackTrace()
            CrashUtils.logException(CrashlyticsException("disk cache init failed, error: " + e.message))
        }
    }

    @Synchronized
    private fun initIfRequired() {
        if (diskCache == null || diskCache?.isClosed == true) {
            init(App.getApp())
        }
    }

    @Synchronized
    fun containsKey(key: String): Boolean {
        initIfRequired()
        var value: DiskLruCache.Snapshot? = null
        return try {
            value = diskCache?.get(key)
            value != null
        } catch (e: IOException) {
            e.printStackTrace()
            CrashUtils.logException(CrashlyticsException("containsKey check failed, error: ${e.message}, key: ${key}"))
            false
        } finally {
            // Closing the Snapshot releases the input streams it holds open; get returns null when
            // the key has no readable entry.
            if (value != null) {
                value.close()
            }
        }
    }

    @Synchronized
    fun getBitmap(key: String): Bitmap? {
        initIfRequired()
        var bitmap: Bitmap? = null
        var snapshot: DiskLruCache.Snapshot? = null
        try {
            snapshot = diskCache?.get(key)
            if (snapshot == null) {
                return null
            }
            // Index 0 is the only value slot, since VALUE_COUNT is 1.
            val inputStream: InputStream? = snapshot.getInputStream(0)
            if (inputStream != null) {
                val buffIn = inputStream.buffered(IO_BUFFER_SIZE)
                bitmap = BitmapFactory.decodeStream(buffIn)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            CrashUtils.logException(CrashlyticsException("failed to get bitmap, error: ${e.message}, key: $key"))
        } finally {
            if (snapshot != null) {
                snapshot.close()
            }
        }
        // A non-null snapshot here means an entry existed yet no bitmap came out, because
        // decodeStream returned null or the read threw, so a second report is logged.
        if (bitmap == null && snapshot != null) {
            CrashUtils.logException(CrashlyticsException("failed to decode bitmap from cache file, key: $key"))
        }
        return bitmap
    }

    @Synchronized
    fun put(key: String, data: Bitmap) {
        initIfRequired()
        var editor: DiskLruCache.Editor? = null
        try {
            // edit returns null while another edit of the same key is still open.
            editor = diskCache?.edit(key)
            if (editor == null) {
                CrashUtils.logException(CrashlyticsException("failed to put bitmap reason: editor is null key: $key"))
                return
            }
            if (writeBitmapToFile(data, editor)) {
                // The journal is flushed, then commit publishes the written file; abort discards a
                // write whose compress call returned false.
                diskCache?.flush()
                editor.commit()
            } else {
                editor.abort()
            }
        } catch (e: IOException) {
            CrashUtils.logException(CrashlyticsException("failed to put bitmap reason: error: ${e.message}, key: $key"))
            if (editor != null) {
                try {
                    editor.abort()
                } catch (ignored: IOException) {
                }

            }
        }
    }

    @Throws(IOException::class, FileNotFoundException::class)
    private fun writeBitmapToFile(bitmap: Bitmap, editor: DiskLruCache.Editor): Boolean {
        val out: OutputStream = editor.newOutputStream(0).buffered(IO_BUFFER_SIZE)
        try {
            // compress returns false when encoding fails, and closing in finally writes the
            // buffered bytes before put commits. PNG is lossless, so compressQuality has no effect
            // with the current format.
            return bitmap.compress(compressFormat, compressQuality, out)
        } finally {
            out.close()
        }
    }
}
