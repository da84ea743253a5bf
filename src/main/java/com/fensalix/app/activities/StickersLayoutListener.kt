/*
 * Finishes sticker setup for ObletixActivity once its canvas has a size. On the first layout pass
 * with a non-zero measured size it detaches itself and initialises the model's stickers from the
 * measured width, restoring the saved sticker list after recreation. It then completes the work
 * the activity parked while the canvas was unmeasured: a pending wallpaper upload and a pending
 * sticker add.
 */
package com.fensalix.app.activities

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener

import i0.z.t

import kotlinx.android.synthetic.main.activity_obletix.view.stickersView

import shared.app.core.models.StickerInfo

class StickersLayoutListener(
    private val view: View,
    private val activity: ObletixActivity,
    private val savedInstanceState: Bundle?
) : OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Early passes can report a zero size, so the listener stays attached until both
        // dimensions are positive.
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val stickerViewSize = t.u(
                view.stickersView.width,
                view.stickersView.height
            )

            // Initialize the stickers, restoring the saved ones if any
            if (savedInstanceState != null) {
                // This key must equal KEY_STICKERS_INFO_LIST in ObletixActivity. A missing entry
                // yields null.
                val stickersInfoList = savedInstanceState.getParcelableArrayList<StickerInfo>(
                    "key_sticker_info_list"
                )
                activity.model.initStickers(
                    view.stickersView.width,
                    stickerViewSize,
                    stickersInfoList
                )
            } else {
                // A fresh start passes null, which is the same value a saved state without the key
                // produces.
                activity.model.initStickers(
                    view.stickersView.width,
                    stickerViewSize,
                    null
                )
            }

            // We were waiting for the stickerView to be measured to open the wallpaper upload
            if (activity.pendingImageUpload) {
                // openUploadWallpaper clears pendingImageUpload itself.
                activity.openUploadWallpaper()
            }

            // The parked sticker is added at the now-known size. Both pending fields are then
            // cleared so a later add does not reuse them.
            if (activity.hasPendingSticker) {
                activity.model.addSticker(
                    activity.pendingStickerUrl,
                    view.stickersView.width,
                    view.stickersView.height
                )
                activity.pendingStickerUrl = null
                activity.hasPendingSticker = false
            }
        }
    }

}
