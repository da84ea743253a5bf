package com.fensalix.app.obletix

import android.content.Context
import android.graphics.Rect
import com.fensalix.app.gestures.OnSwipeTouchListener
import com.fensalix.app.widgets.ObletixRecyclerView
import com.takusemba.spotlight.Spotlight

/**
 * [SwipeTutorialListener] removes the spotlight when the user swipes the layer and scrolls it by one position.
 *
 * [onLongPress] inside [rect] shows the layer popup and removes the spotlight
 */
private class SwipeTutorialListener(
    private val spotlight: Spotlight,
    private val recyclerView: ObletixRecyclerView,
    private val rect: Rect,
    private val fragment: ObletixHostFragment,
    context: Context,
) : OnSwipeTouchListener(context) {
    override fun onSwipeLeft() {
        spotlight.finish()
        // The target is one past the first visible position, so first visible 3 scrolls to 4.
        recyclerView.scrollToPosition(recyclerView.firstVisibleItemPosition + 1)
    }

    override fun onSwipeRight() {
        spotlight.finish()
        recyclerView.scrollToPosition(recyclerView.firstVisibleItemPosition - 1)
    }

    override fun onLongPress(x: Float, y: Float) {
        val intX = x.toInt()
        val intY = y.toInt()
        // The hit test uses truncated ints, while the popup gets the raw float point and opens
        // before the spotlight goes.
        if (rect.contains(intX, intY)) {
            fragment.showItemPopup("layer2", x, y)
            spotlight.finish()
        }
    }
}
