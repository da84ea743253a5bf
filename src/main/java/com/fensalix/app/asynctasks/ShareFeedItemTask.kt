/*
 * Builds a watermarked copy of a feed image and opens the system share chooser for it. On an IO
 * coroutine, Glide loads the image at 700 x 700 and, when an avatar URL is given, the avatar at 80
 * x 80, both centre-cropped. ImageUtils then draws the watermark, avatar and username onto the
 * image. A second coroutine on the main thread dismisses the progress dialog and then either opens
 * the chooser with the image Uri, description and post link, or shows an error toast when no image
 * could be built.
 */
package com.fensalix.app.asynctasks

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.widget.Toast
import com.bumptech.glide.Glide
import com.fensalix.app.R
import com.fensalix.app.utils.ImageUtils
import com.fensalix.app.utils.Utils
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ShareFeedItemTask {

    @JvmStatic
    fun shareFeedItem(activity: Activity, imageUrl: String?, avatarUrl: String?, username: String?, description: String?, postLink: String?, isSilentShare: Boolean) {
        // ProgressDialog.show runs on the calling thread, so the caller must be on the main
        // thread; the dialog is indeterminate and not cancelable, and a silent share shows no
        // dialog.
        val progressDialog = if (isSilentShare) null else ProgressDialog.show(activity, "", activity.getString(R.string.loading), true, false)
        GlobalScope.launch(Dispatchers.IO) {
            val watermarkedImage = try {
                var watermarkedImage: Bitmap? = null
                val userItemImageBitmap: Bitmap = Glide.with(activity.applicationContext)
                        .asBitmap()
                        .load(imageUrl)
                        .centerCrop()
                        .submit(700, 700)
                        .get()
                // A null avatarUrl gives a null avatar bitmap, which is passed on unchanged to the
                // watermark drawing.
                val feedItemAvatarImageBitmap = avatarUrl?.let {
                    Glide.with(activity.applicationContext)
                            .asBitmap()
                            .load(it)
                            .centerCrop()
                            .submit(80, 80)
                            .get()
                }
                watermarkedImage = ImageUtils.drawWatermarkAndUsernameOnBitmap(userItemImageBitmap, feedItemAvatarImageBitmap, username)
                watermarkedImage
            } catch (e: ExecutionException) {
                e.printStackTrace()
                null
            } catch (e: InterruptedException) {
                e.printStackTrace()
                null
            }

            GlobalScope.launch(Dispatchers.Main) {
                // If the activity is finishing or destroyed, the block returns before touching the
                // dialog or starting the chooser.
                if (activity.isFinishing || activity.isDestroyed) return@launch
                progressDialog?.dismiss()
                if (watermarkedImage != null) {
                    // The bitmap is turned into a Uri named "Image.jpg" so that the share intent
                    // can refer to it.
                    val shareIntent = Utils.shareIntent(ImageUtils.getBitmapUri(watermarkedImage, "Image.jpg"), description, postLink)
                    activity.startActivity(Intent.createChooser(shareIntent, activity.resources.getString(R.string.share_message),  null))
                } else {
                    Toast.makeText(activity, R.string.error_toast_message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

}
