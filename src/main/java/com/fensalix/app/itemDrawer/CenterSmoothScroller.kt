package com.fensalix.app.itemDrawer

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Smooth scroller implementation that centers the target list item.
 */
class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_ANY
    }

    // Center the target view within the box
    override fun calculateDtToFit(
        viewStart: Int,
        viewEnd: Int,
        boxStart: Int,
        boxEnd: Int,
        snapPreference: Int
    ): Int {
        // Box centre minus view centre. For a box of 0–1000 and a view of 100–300: 500 − 200 =
        // 300.
        return (boxEnd - boxStart) / 2 + boxStart - ((viewEnd - viewStart) / 2 + viewStart)
    }
    override fun calculateTimeForScrolling(dx: Int): Int {
        // Fixed duration in milliseconds, whatever the distance.
        return 167
    }
}
