package com.fensalix.app.wallpapers

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import com.fensalix.app.App
import com.fensalix.app.Jobs
import com.fensalix.app.R
import com.fensalix.app.activities.UploadWallpaperActivity
import com.fensalix.app.obletix.ObletixHostActivity
import com.fensalix.app.obletix.ObletixHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Job 11: a photo picked in the backgrounds sheet is framed in UploadWallpaperActivity, and the confirmed one joins the outfit's backgrounds. */
@RunWith(RobolectricTestRunner::class)
class WallpaperUploadTest {
    @Test
    fun anUploadedPhotoJoinsTheOutfitBackgrounds() {
        Jobs.newUser()
        val activity = Robolectric.buildActivity(ObletixHostActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentByTag("ObletixHostFragment") as ObletixHostFragment
        host.wallpaperSheetBinding.ivWallpaperTab3.performClick()
        Jobs.waitFor { host.childFragmentManager.fragments.any { it is WallpaperFragment && it.arguments?.getString("argType") == "user" } }
        val photo = File(activity.cacheDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        host.onAddWallpaperRequested()
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val framing = shadowOf(activity).nextStartedActivityForResult
        assertEquals(UploadWallpaperActivity::class.java.name, framing.intent.component!!.className)
        val upload = Robolectric.buildActivity(UploadWallpaperActivity::class.java, framing.intent).setup().visible().get()
        Jobs.waitFor { upload.wallpaperView.width > 0 }
        upload.findViewById<View>(R.id.id_7f090856).performClick()
        val key = shadowOf(upload).resultIntent.getStringExtra("extra_wallpaper_file")!!
        assertNotNull(App.getApp().getBitmapFromCache(key))
        shadowOf(activity).receiveResult(framing.intent, shadowOf(upload).resultCode, shadowOf(upload).resultIntent)

        // Choosing the upload opens a fresh canvas (a new view model), where the upload is the selected background.
        Jobs.waitFor {
            val canvas = host.obletixHostModel.canvasViewModel
            canvas.wallpapers.value.getOrNull(canvas.wallpaperManager.selectedIndex.value)?.url == key
        }
    }
}
