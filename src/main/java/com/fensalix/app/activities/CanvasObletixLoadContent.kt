package com.fensalix.app.activities

import android.view.ViewTreeObserver
import androidx.lifecycle.lifecycleScope
import com.fensalix.app.utils.ObletixUtils
import com.fensalix.app.viewmodels.AutoSaveState

/**
 * Loads the canvas content and, once the stickers view has been measured, calculates the
 * heights and positions of the sticker layers.
 *
 * @param collectionToLoad Optional collection ID to load as wallpaper. If provided, loads the
 *   collection's wallpaper; otherwise loads the content.
 */
internal suspend fun CanvasObletixActivity.loadCanvasContent(collectionToLoad: String?) {
    // A non-null collection loads its wallpaper instead of the content. The layout listener below
    // is registered either way.
    if (collectionToLoad != null) {
        // Wait for the layout pass to finish so the stickersView has real width/height
        val view = stickersView
        view.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Layout passes can run while the view is still zero-sized. Those are skipped,
                    // and the listener stays registered until real dimensions arrive.
                    if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                        // Removed inside the callback so the calculation runs only once for this
                        // registration.
                        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        ObletixUtils.calculateLayerHeightsAndPositions(
                            stickersView.width,
                            stickersView.height,
                        )
                    }
                }
            }
        )
        model.loadCollectionWallpaper(collectionToLoad)
    } else {
        model.loadContent()
    }

    // Once the layout pass is complete, calculate the layers and settle the auto-save state
    val currentView = stickersView
    currentView
        .viewTreeObserver
        .addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Ensure the stickers view has valid dimensions before calculating the layers.
                    if (currentView.measuredWidth > 0 && currentView.measuredHeight > 0) {
                        // Remove the listener to prevent this from running again.
                        currentView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                        // Now that the layout is ready, calculate the heights.
                        ObletixUtils.calculateLayerHeightsAndPositions(
                            stickersView.width,
                            stickersView.height,
                        )

                        // When history is to be cleared, autoSaveState is not set to Idle here.
                        if (shouldClearAutoSaveHistory()) {
                            lifecycleScope.launchWhenCreated {
                            }
                        } else {
                            // Signal that the initial auto-save state check is complete
                            model.autoSaveState.value = AutoSaveState.Idle
                        }
                    }
                }
            }
        )
}
