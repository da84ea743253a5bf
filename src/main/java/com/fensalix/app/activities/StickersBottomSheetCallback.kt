/*
 * Reacts to the stickers drawer's state changes. Hiding the drawer hides the keyboard and, on the
 * first pager page, signals the item drawer view model to log the last selected category.
 * Expanding it posts false to the selection-time live data when on the first page, and may show an
 * upload tooltip under the uploaded label. Showing the tooltip records it in the shared session
 * state, under a lock on the session manager, so it is not offered again.
 */
package com.fensalix.app.activities

import android.view.View
import com.fensalix.app.R
import com.fensalix.app.utils.Utils
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowOrientationRules
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.overlay.BalloonOverlayAnimation
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Callback for handling bottom sheet state changes for stickers. */
internal class StickersBottomSheetCallback(private val activity: CanvasObletixActivity) :
    BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Hide keyboard and log category tracking when drawer is hidden
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            Utils.hideKeyboard(activity.rootView)
            if (activity.stickerViewPager.currentItem == 0) {
                activity.itemDrawerViewModel.logLastSelectedCategoryTrackingLiveData.postValue(true)
            }
        }

        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            if (activity.stickerViewPager.currentItem == 0) {
                activity.itemDrawerViewModel.updateSelectionTimeLiveData.postValue(false)
            }
            // With no session or no self-made count yet, the method returns and no tooltip is
            // shown on this expansion.
            val session = activity.model.sessionManager.sessionState.value ?: return

            // show balloon tooltip to let user know they can upload their own stickers
            val selfMadeStickersCount = activity.model.selfMadeStickersCount.value ?: return
            // The tooltip needs all three conditions: not shown before, session index below 10,
            // and fewer than 3 self-made stickers. For example, index 9 with 2 stickers qualifies,
            // but index 10 does not.
            if (!session.wasStickersTooltipShown && session.index < 10 && selfMadeStickersCount < 3) {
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
                    setText(activity.getString(R.string.tap_to_upload_tooltip_text))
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
                val anchorView = activity.labelUploaded
                // The horizontal offset of -150 shifts the balloon left of its bottom-aligned
                // position under the anchor; the vertical offset stays 0.
                balloon.showAlignBottom(anchorView, -150, 0)

                val sessionManager = activity.model.sessionManager
                // Locking on the session manager makes the read, copy and write one step against
                // other code that locks the same object; a null session stays null.
                synchronized(sessionManager) {
                    val currentSession = sessionManager.sessionState.value

                    // Copy the currentSession with the tooltip marked as shown
                    val updatedSession =
                        currentSession?.copy(
                            wasStickersTooltipShown = true,
                        )

                    // Save the updatedSession in the sessionState flow
                    sessionManager.sessionState.value = updatedSession
                }
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
