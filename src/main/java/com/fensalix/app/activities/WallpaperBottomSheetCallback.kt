package com.fensalix.app.activities

import android.view.View
import com.fensalix.app.R
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowOrientationRules
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.overlay.BalloonOverlayAnimation
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Callback for handling bottom sheet state changes for wallpapers. */
internal class WallpaperBottomSheetCallback(private val activity: CanvasObletixActivity) :
    BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Force the sheet to expanded once the user starts dragging it
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            // Runs on every drag start, including drags toward hiding. wallpaperViewBehavior has
            // to be the behavior of this sheet.
            activity.wallpaperViewBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }

        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            // If there is no session or no wallpaper count yet, no tooltip is shown on this
            // expansion. A later expansion checks again.
            val session = activity.model.sessionManager.sessionState.value ?: return

            // show balloon tooltip to let user know they can upload their own wallpapers
            val selfMadeWallpapersCount = activity.model.selfMadeWallpapersCount.value ?: return
            // The tooltip needs index below 5 and no self-made wallpapers at all. Index 4 with 0
            // wallpapers shows it; index 5 or 1 wallpaper does not.
            if (!session.wasWallpapersTooltipShown && session.index < 5 && selfMadeWallpapersCount < 1) {
                val builder = Balloon.Builder(activity).apply {
                    setArrowSize(8)
                    setArrowColor(activity.getColor(R.color.selectionShade))
                    setBackgroundColor(activity.getColor(R.color.selectionShade))
                    setArrowOrientationRules(ArrowOrientationRules.ALIGN_FIXED)
                    setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                    setArrowOrientation(ArrowOrientation.TOP)
                    setPaddingLeft(12)
                    setPaddingTop(12)
                    setPaddingRight(12)
                    setPaddingBottom(12)
                    setText(activity.getString(R.string.tap_to_upload_wallpaper_tooltop_text))
                    setLifecycleOwner(activity)
                    setIsVisibleOverlay(true)
                    setBalloonOverlayAnimation(BalloonOverlayAnimation.FADE)
                    setDismissWhenClicked(true)
                    setDismissWhenShowAgain(true)
                    setDismissWhenOverlayClicked(true)
                    setRtlSupports(false)
                }

                val balloon = builder.build()

                // anchorView - above view for showing balloon
                val anchorView = activity.userWallpaperButton
                // Shown below the user wallpaper tab button with the same -150 horizontal offset
                // as the stickers tooltip.
                balloon.showAlignBottom(anchorView, -150, 0)

                val sessionManager = activity.model.sessionManager
                // Same locked read, copy and write as in StickersBottomSheetCallback. Only index
                // and the wallpapers tooltip flag change; the other session fields are copied as
                // they were.
                synchronized(sessionManager) {
                    val currentSession = sessionManager.sessionState.value

                    // Copy the currentSession with the updated index and tooltip flag
                    val updatedSession =
                        currentSession?.copy(
                            index = 3,
                            wasWallpapersTooltipShown = true,
                        )

                    // Save the updatedSession in the sessionState flow
                    sessionManager.sessionState.value = updatedSession
                }
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
