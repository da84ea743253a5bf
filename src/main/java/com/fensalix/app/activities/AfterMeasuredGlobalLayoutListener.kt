/*
 * Waits until the view has a measured size, then loads stickers once, sized to the stickers view.
 * It restores the saved sticker list when a saved-state bundle exists. It then replays actions the
 * activity queued before layout: opening the wallpaper upload and adding a pending sticker.
 */
package com.fensalix.app.activities

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import com.fensalix.app.pojos.StickerInfo
import com.fensalix.app.utils.ObletixUtils

/**
 * Listener that performs initialization after the sticker view is measured. Handles loading
 * stickers and processing pending wallpaper uploads and sticker additions.
 */
internal class AfterMeasuredGlobalLayoutListener(
    private val view: View,
    private val activity: CanvasObletixActivity,
    private val savedState: Bundle?,
    private val stickerSetId: String,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // A zero-size pass returns while the listener stays registered, so it runs again on the
        // next layout.
        if (view.measuredWidth <= 0 || view.measuredHeight <= 0) {
            return
        }
        // Unregistering first keeps the loading below from running twice.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val deviceWidth = activity.stickersView.width
        val digitHeights = ObletixUtils.calculateLayerHeightsAndPositions(deviceWidth, activity.stickersView.height)

        if (savedState != null) {
            val stickerInfoList = savedState.getParcelableArrayList<StickerInfo>("key_sticker_info_list")
            activity.model.loadStickers(activity.stickersView.width, digitHeights, stickerInfoList, stickerSetId)
        } else {
            activity.model.loadStickers(activity.stickersView.width, digitHeights, null, stickerSetId)
        }

        if (activity.pendingUploadWallpaper) {
            activity.openUploadWallpaper()
        }

        if (activity.pendingStickerAdd) {
            val model = activity.model
            val sticker = activity.pendingSticker
            // The flag stays set if no sticker is queued; the flag and the sticker are cleared
            // only after the add.
            if (sticker != null) {
                model.addSticker(sticker)
                activity.pendingSticker = null
                activity.pendingStickerAdd = false
            }
        }
    }
}
