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

/**
 * Job 11: a photo picked in the backgrounds sheet is framed in UploadWallpaperActivity, and the confirmed one joins the
 * outfit's backgrounds as the selected one, both when it opens the canvas and on a canvas already open.
 */
@RunWith(RobolectricTestRunner::class)
class WallpaperUploadTest {
    @Test
    fun anUploadedPhotoJoinsTheOutfitBackgrounds() {
        Jobs.newUser()
        val activity = Robolectric.buildActivity(ObletixHostActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentByTag("ObletixHostFragment") as ObletixHostFragment
        host.wallpaperSheetBinding.ivWallpaperTab3.performClick()
        Jobs.waitFor { host.childFragmentManager.fragments.any { it is WallpaperFragment && it.arguments?.getString("argType") == "user" } }
        val first = upload(activity, host, "photo.png")
        // Choosing the upload opens a fresh canvas (a new view model), where the upload is the selected background.
        Jobs.waitFor {
            val canvas = host.obletixHostModel.canvasViewModel
            canvas.wallpapers.value.getOrNull(canvas.wallpaperManager.selectedIndex.value)?.url == first
        }

        // A second upload, with that canvas open, joins it and is the selected background there.
        val canvas = host.obletixHostModel.canvasViewModel
        val second = upload(activity, host, "photo2.png")
        Jobs.waitFor { canvas.wallpapers.value.getOrNull(canvas.wallpaperManager.selectedIndex.value)?.url == second }
        assertEquals(canvas, host.obletixHostModel.canvasViewModel)
    }

    /** Picks a photo for the backgrounds sheet's "add your own", confirms it in UploadWallpaperActivity; returns its key. */
    private fun upload(activity: ObletixHostActivity, host: ObletixHostFragment, name: String): String {
        val photo = File(activity.cacheDir, name)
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
        return key
    }
}
