package com.fensalix.app.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.media.ExifInterface
import android.net.Uri
import com.bumptech.glide.Glide
import com.fensalix.app.App
import com.fensalix.app.utils.cache.DiskLruImageCache
import io.reactivex.Single
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

class ImageUtilsKt {
    companion object {

        fun convertBitmapToFile(destinationFile: File, bitmap: Bitmap) {
            // Any failure, including write errors, is swallowed, so callers get no signal.
            runCatching {
                destinationFile.createNewFile()

                val bitmapData = ByteArrayOutputStream().run {
                    // Quality 50 keeps files small, and the output is JPEG whatever the file name
                    // says.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, this)
                    toByteArray()
                }

                FileOutputStream(destinationFile).use {
                    it.write(bitmapData)
                    it.flush()
                }
            }
        }

        fun createFile(): File {
            val dir = App.getApp()
                .externalCacheDir
            // externalCacheDir can be null, and createTempFile then uses the system temp
            // directory.
            val file = File.createTempFile("captured_image_file", ".png", dir)
            if (file.exists()) {
                file.deleteOnExit()
            }
            return file
        }

        @Suppress("DEPRECATION")
        fun getBitmap(context: Context, imageUri: Uri): Bitmap? {
            // ImageDecoder exists from API 28. Older devices decode the stream and get null if it
            // can't be opened.
            return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                val source = ImageDecoder.createSource(context.contentResolver, imageUri)
                ImageDecoder.decodeBitmap(source)
            } else {
                context.contentResolver.openInputStream(imageUri)?.use {
                    BitmapFactory.decodeStream(it)
                }
            }
        }
    }
}

/**
 * Bitmap helpers: encoding with a pixel limit, files in the app's image folder, the disk cache,
 * orientation, scaling and trimming of transparent borders.
 */
object ImageUtils {

    private const val IMAGE_DIR = "images"

    private fun imageDir(context: Context): File = File(context.filesDir, IMAGE_DIR).apply { mkdirs() }

    /** The folder of saveToInternalStorage, ending in a separator, so a file name can follow. */
    @JvmStatic
    fun getCacheDir(): String = imageDir(App.getApp()).absolutePath + File.separator

    @JvmStatic
    fun saveToInternalStorage(bitmap: Bitmap, fileName: String, context: Context): File {
        val file = File(imageDir(context), fileName)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    @JvmStatic
    fun saveOrOverwriteToInternalStorage(bitmap: Bitmap, fileName: String, context: Context): File {
        val file = File(imageDir(context), fileName)
        if (file.exists()) file.delete()
        return saveToInternalStorage(bitmap, fileName, context)
    }

    @JvmStatic
    fun loadImageFromStorage(context: Context, fileName: String): File = File(imageDir(context), fileName)

    @JvmStatic
    fun saveBitmapToCache(bitmap: Bitmap, key: String) {
        DiskLruImageCache.put(key, bitmap)
    }

    @JvmStatic
    fun readFileFromCache(key: String): Bitmap? = DiskLruImageCache.getBitmap(key)

    @JvmStatic
    fun saveBitmapToExternalStorage(bitmap: Bitmap, fileName: String): File {
        val app = App.getApp()
        val file = File(app.externalCacheDir ?: app.cacheDir, fileName)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    @JvmStatic
    fun getBitmapUri(bitmap: Bitmap, fileName: String): Uri = Uri.fromFile(saveBitmapToExternalStorage(bitmap, fileName))

    /** A new empty file for the camera to write to; null when it can't be made. */
    @JvmStatic
    fun createPhotoFileUri(): Uri? = runCatching { Uri.fromFile(ImageUtilsKt.createFile()) }.getOrNull()

    @JvmStatic
    fun createJPGBytes(bitmap: Bitmap, quality: Int): ByteArray =
        ByteArrayOutputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it); it.toByteArray() }

    @JvmStatic
    fun createPNGBitmapWithMaxPixels(bitmap: Bitmap, maxPixels: Int): Bitmap {
        val pixels = bitmap.width.toLong() * bitmap.height
        if (pixels <= maxPixels) return bitmap
        val scale = Math.sqrt(maxPixels.toDouble() / pixels)
        return Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true)
    }

    @JvmStatic
    fun createPNGBytesWithMaxPixels(bitmap: Bitmap, maxPixels: Int): ByteArray =
        ByteArrayOutputStream().use {
            createPNGBitmapWithMaxPixels(bitmap, maxPixels).compress(Bitmap.CompressFormat.PNG, 100, it)
            it.toByteArray()
        }

    @JvmStatic
    fun createJPGBytesWithMaxPixels(bitmap: Bitmap, maxPixels: Int): ByteArray =
        createJPGBytes(createPNGBitmapWithMaxPixels(bitmap, maxPixels), 90)

    /** The Exif orientation of the file at path, as one of ExifInterface's ORIENTATION values. */
    @JvmStatic
    fun getOrientation(path: String?): Int {
        if (path == null) return ExifInterface.ORIENTATION_NORMAL
        return runCatching {
            ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        }.getOrDefault(ExifInterface.ORIENTATION_NORMAL)
    }

    @JvmStatic
    fun rotateImage(bitmap: Bitmap, orientation: Int): Bitmap {
        val degrees = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> return bitmap
        }
        val matrix = Matrix().apply { postRotate(degrees) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    @JvmStatic
    fun scaleBitmapToWidth(bitmap: Bitmap, width: Int): Bitmap {
        if (width <= 0 || bitmap.width == 0) return bitmap
        val height = maxOf(1, (bitmap.height.toLong() * width / bitmap.width).toInt())
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    /** Scales the bitmap to fit inside width x height less padding on each side, keeping its aspect ratio. */
    @JvmStatic
    fun scaleToBestFit(bitmap: Bitmap, width: Int, height: Int, padding: Int): Bitmap {
        val maxWidth = width - 2 * padding
        val maxHeight = height - 2 * padding
        if (maxWidth <= 0 || maxHeight <= 0) return bitmap
        val scale = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
        return Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true)
    }

    /** The factor that brings size down to max; 1 when it is already within. */
    @JvmStatic
    fun getScaleFactor(size: Int, max: Int): Float = if (size > max) max.toFloat() / size else 1f

    /** The factor for both sides that brings width x height down to maxPixels; 1 when within. */
    @JvmStatic
    fun getScaleFactor(width: Int, height: Int, maxPixels: Int): Float {
        val pixels = width.toLong() * height
        return if (pixels > maxPixels) Math.sqrt(maxPixels.toDouble() / pixels).toFloat() else 1f
    }

    /**
     * Width and height of a sticker placed on a view: it keeps its aspect ratio and takes at most
     * half the view's width and height.
     */
    @JvmStatic
    fun getScaledDimensionForStickerView(width: Int, height: Int, viewWidth: Int, viewHeight: Int): IntArray {
        if (width <= 0 || height <= 0) return intArrayOf(width, height)
        val scale = minOf(1f, viewWidth / 2f / width, viewHeight / 2f / height)
        return intArrayOf((width * scale).toInt(), (height * scale).toInt())
    }

    /** The bounds of the pixels that are not fully transparent; null when there are none. */
    private fun opaqueBounds(bitmap: Bitmap): Rect? {
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        var left = w; var top = h; var right = -1; var bottom = -1
        for (y in 0 until h) for (x in 0 until w) {
            if (Color.alpha(pixels[y * w + x]) != 0) {
                if (x < left) left = x
                if (x > right) right = x
                if (y < top) top = y
                if (y > bottom) bottom = y
            }
        }
        return if (right < 0) null else Rect(left, top, right + 1, bottom + 1)
    }

    /** Crops the transparent border around a cut-out item. */
    @JvmStatic
    fun stripUserItemWhiteSpace(bitmap: Bitmap): Bitmap {
        val bounds = opaqueBounds(bitmap) ?: return bitmap
        return Bitmap.createBitmap(bitmap, bounds.left, bounds.top, bounds.width(), bounds.height())
    }

    /** The number of fully transparent columns at the bitmap's right edge. */
    @JvmStatic
    fun findRemovableSpaceRight(bitmap: Bitmap): Int {
        val bounds = opaqueBounds(bitmap) ?: return bitmap.width
        return bitmap.width - bounds.right
    }

    /** Loads the image synchronously; call it off the main thread. */
    @JvmStatic
    fun loadBitmapWithGlide(context: Context, source: String?): Bitmap =
        Glide.with(context).asBitmap().load(source).submit().get()

    @JvmStatic
    fun loadBitmapWithGlideAsync(context: Context, source: String?): Single<Bitmap> =
        Single.fromCallable { loadBitmapWithGlide(context, source) }

    /** The image with the user's avatar and name in a strip along its bottom edge. */
    @JvmStatic
    fun drawWatermarkAndUsernameOnBitmap(image: Bitmap, avatar: Bitmap?, username: String?): Bitmap {
        val result = image.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(result)
        val strip = maxOf(24, result.height / 12)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.argb(128, 0, 0, 0)
        canvas.drawRect(0f, (result.height - strip).toFloat(), result.width.toFloat(), result.height.toFloat(), paint)
        var textX = strip / 4f
        if (avatar != null) {
            val size = strip * 3 / 4
            val top = result.height - strip + (strip - size) / 2f
            canvas.drawBitmap(avatar, null, RectF(textX, top, textX + size, top + size), null)
            textX += size + strip / 4f
        }
        if (!username.isNullOrEmpty()) {
            paint.color = Color.WHITE
            paint.textSize = strip / 2f
            canvas.drawText(username, textX, result.height - strip / 2f + paint.textSize / 3f, paint)
        }
        return result
    }
}
