package com.fensalix.app.utils

import android.graphics.Bitmap
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import kotlin.random.Random

/** The disk side of App's bitmap cache, which posting reads when the memory side no longer holds a capture. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DiskLruImageCacheTest {

    @Test
    fun aPhotoSizedCaptureStaysOnDiskBesideTheNextOne() {
        val random = Random(7)
        val photo = Bitmap.createBitmap(IntArray(400 * 400) { random.nextInt() or (0xFF shl 24) }, 400, 400, Bitmap.Config.ARGB_8888)
        ImageUtils.saveBitmapToCache(photo, "post_screenshot")
        ImageUtils.saveBitmapToCache(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), "post_bitmap")
        assertNotNull(ImageUtils.readFileFromCache("post_screenshot"))
    }
}
