/*
 * Runs deferred UI work for several screens, choosing the target by type and casting extra to the
 * matching class, so the two must agree or the cast throws. The largest branch prepares
 * UploadWallpaperActivity. It restores the stickers passed in its intent and rescales them, then
 * decodes, rotates and width-scales the picked image into the wallpaper view. The other branches
 * refresh a list, scroll a post screen or let the splash screen move on.
 */
package com.fensalix.app.activities

import android.graphics.BitmapFactory
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Lifecycle

import com.fensalix.app.R
import com.fensalix.app.exceptions.CrashlyticsException
import com.fensalix.app.fragments.QuickAddItemFragment
import com.fensalix.app.pojos.StickerInfo
import com.fensalix.app.utils.CrashUtils
import com.fensalix.app.utils.ImageUtils
import com.fensalix.app.utils.UriUtils

import java.io.FileNotFoundException
import java.util.Objects

/**
 * Runnable dispatching on type:
 * 0 = UploadWallpaperActivity, once its layout is measured
 * 1 = QuickAddItemFragment, reloaded from the first page
 * 2 = FollowingActivity
 * 3 = PostActivity
 * otherwise SplashActivity
 */
class ActivityRunnable(
    private val type: Int,
    private val extra: Any
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val activity = extra as UploadWallpaperActivity
                val stickersFromCanvas =
                    activity.intent.getParcelableArrayListExtra<StickerInfo>("extra_stickers")
                // Both sizes default to 0 when the extras are absent.
                val oldWidth = activity.intent.getIntExtra("extra_old_width", 0)
                val oldHeight = activity.intent.getIntExtra("extra_old_height", 0)
                if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                    // extra_stickers must be present in the intent, because the !! throws
                    // NullPointerException when it is missing.
                    for (info in stickersFromCanvas!!.toList()) {
                        activity.stickerView.addSticker(info, false)
                    }
                }

                // adjust sticker view dimension
                activity.stickerView.rescaleStickers(oldWidth, oldHeight)
                Objects.toString(activity.imageUri)

                try {
                    // openInputStream may return null, and decodeStream returns null for data it
                    // cannot decode; both cases end in the null branch below. A missing file
                    // throws FileNotFoundException instead.
                    val bitmap =
                        activity
                            .contentResolver
                            .openInputStream(activity.imageUri)
                            ?.use { BitmapFactory.decodeStream(it) }

                    if (bitmap == null) {
                        CrashUtils.logException(
                            CrashlyticsException("UploadWallpaperActivity, bitmap is null: ${activity.imageUri}")
                        )
                        Toast.makeText(activity, R.string.generic_error, Toast.LENGTH_SHORT).show()
                        activity.finish()
                        // Returning skips the rotate and scale steps once the activity has been
                        // asked to finish.
                        return
                    }

                    // get the orientation
                    val orientation =
                        ImageUtils.getOrientation(UriUtils.getPathFromUri(activity, activity.imageUri))

                    // rotate image
                    val rotatedBitmap =
                        ImageUtils.rotateImage(bitmap, orientation)

                    // scale image
                    val scaledBitmap =
                        ImageUtils.scaleBitmapToWidth(
                            rotatedBitmap,
                            activity.wallpaperContainer.width
                        )

                    // set bitmap
                    activity.wallpaperView.setBitmap(scaledBitmap)
                } catch (e: FileNotFoundException) {
                    // A missing file is handled like an undecodable one: the exception is logged,
                    // an error toast is shown and the activity finishes.
                    CrashUtils.logException(
                        CrashlyticsException("UploadWallpaperActivity: error: ${e.message}")
                    )
                    Toast.makeText(activity, R.string.generic_error, Toast.LENGTH_SHORT).show()
                    activity.finish()
                }
            }
            1 -> {
                extra as QuickAddItemFragment
                extra.loadPage(true)
            }
            2 -> {
                extra as FollowingActivity
                // notifyDataSetChanged makes the adapter rebind all of its visible rows.
                extra.adapter.notifyDataSetChanged()
            }
            3 -> {
                extra as PostActivity
                extra.scrollView.fullScroll(View.FOCUS_DOWN)
                // The text fields lose focus only when isTouched is false; otherwise the current
                // focus is kept after the scroll.
                if (!extra.isTouched) {
                    extra.messageEditText.clearFocus()
                    extra.feedOptionsMessageEditText.clearFocus()
                }
            }
            else -> {
                extra as SplashActivity
                // The flag is set before navigateWhenReady is called, so it is already true during
                // that call.
                extra.splashSkipped = true
                extra.navigateWhenReady()
            }
        }
    }

}
