/*
 * Forwards center-item callbacks from the wallpaper list to the activity, scrolling to each new
 * center wallpaper and refreshing the empty state whenever scrolling starts or stops.
 */
package com.fensalix.app.activities

import com.fensalix.app.widgets.ObletixRecyclerView

internal class WallpaperCenterListener(private val activity: CanvasObletixActivity) :
    ObletixRecyclerView.OnCenterItemChangedListener {
    override fun onCenterItemChanged(centerPos: Int, centerPosOrder: Int) {
        activity.scrollToWallpaper(centerPos)
    }

    override fun onCenterScrollingChanged(isScrolling: Boolean) {
        val loadedTracks = activity.model.stickerCountLiveData.value
        activity.updateEmptyState(loadedTracks, activity.getSelectedWallpaperItem())
        if (isScrolling) {
            // Posted to the stickers view's queue, so the unselect runs after this callback
            // returns.
            activity.stickersView.post { activity.unselectStickerFensalixIfNeeded() }
        }
    }
}
