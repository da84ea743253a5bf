/*
 * Launches UploadWallpaperActivity with the stickers, old size and image URI from a
 * CropWallpaperInput, and hands back the string extra that activity returns.
 */
package com.fensalix.app.obletix

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.fensalix.app.activities.UploadWallpaperActivity

class CropWallpaper : ActivityResultContract<CropWallpaperInput, String?>() {
    override fun createIntent(context: Context, input: CropWallpaperInput): Intent =
        Intent(context, UploadWallpaperActivity::class.java).apply {
            // ArrayList<*> resolves to the Serializable overload of putExtra, so every sticker
            // must be serializable when the intent is marshalled.
            putExtra("extra_stickers", input.stickers)
            putExtra("extra_old_width", input.width)
            putExtra("extra_old_height", input.height)
            putExtra("extra_image_uri", input.uri)
        }

    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        // A cancelled result or a missing intent gives null, and so does an OK result that lacks
        // the extra.
        if (resultCode != Activity.RESULT_OK || intent == null) return null
        return intent.getStringExtra("extra_wallpaper_file")
    }
}
