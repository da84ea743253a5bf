package com.fensalix.app.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import com.fensalix.app.App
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

                FileOutputStream(destinationFile).apply {
                    write(bitmapData)
                    flush()
                    close()
                }
            }
        }

        fun createFile(): File {
            val dir = App.getApp()
                .externalCacheDir
            // externalCacheDir can be null, and createTempFile then uses the system temp
            // directory.
            val file = File.createTempFile("captured_image_file", ".png", dir)
            if (file.createNewFile()) {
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
