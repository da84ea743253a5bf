package com.fensalix.app.activities

import android.os.Bundle
import android.view.ViewTreeObserver
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the wallpapers, shows them in the wallpaper list and centers the list on the
 * restored or next wallpaper once it has been measured.
 */
internal suspend fun CanvasObletixActivity.collectWallpapers(savedInstanceState: Bundle?) {
    // Collect wallpapers

    model.wallpapers.collectLatest { wallpaperlist ->
        val recyclerView = backgroundRecyclerView

        // collectLatest registers a new listener for every emitted list. Each listener removes
        // itself after its first measured layout.
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Check if the view has been measured to have a non-zero width and height.

                    if (recyclerView.measuredWidth > 0 && recyclerView.measuredHeight > 0) {
                        // Unregister the listener to prevent this from running multiple times.

                        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                        // Now it is safe to calculate the initial scroll position.

                        if (savedInstanceState != null) {
                            val backgroundScrollState =
                                savedInstanceState.getInt("key_current_wallpapers", -1)
                            // The saved position is overwritten with -1 so that it is consumed.
                            // Later wallpaper emissions then do not restore it again.
                            savedInstanceState.putInt("key_current_wallpapers", -1)
                            if (backgroundScrollState != -1) {
                                scrollBackgroundTo(backgroundScrollState)
                                // A restored position wins over the wallpapers-changed scroll.
                                // isWallpapersChanged stays set in that case.
                                return
                            }
                        }
                        if (model.isWallpapersChanged) {
                            // When the wallpapers changed, scroll to the next center position.
                            scrollBackgroundTo(backgroundRecyclerView.nextCenterPos)
                            // Reset so later layouts of an unchanged list keep the current scroll
                            // position.
                            model.isWallpapersChanged = false
                        }
                    }
                }
            }
        )

        wallpaperAdapter.differ.submitList(wallpaperlist)
    }
}
