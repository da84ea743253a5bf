package com.fensalix.app.obletix

import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent
import com.fensalix.app.utils.PrefUtils
import com.takusemba.spotlight.Spotlight

/**
 * [AddIconTapListener] on a single tap inside [rect] removes the current spotlight, marks the quick add
 * category tutorial in prefs and opens the quick add layer if no drawer is open
 */
internal class AddIconTapListener(
    private val rect: Rect,
    private val spotlight: Spotlight,
    private val fragment: ObletixHostFragment,
) : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        val x = e.x.toInt()
        val y = e.y.toInt()
        // Taps outside rect still return true below, so they are consumed with no action.
        if (rect.contains(x, y)) {
            spotlight.finish()
            PrefUtils.setShowQuickAddCategoryTutorial(
                fragment.requireContext(), true
            )
            // The spotlight and pref change always happen on a hit, but the quick add layer opens
            // only with both drawers closed.
            if (!fragment.leftDrawerOpen && !fragment.bottomDrawerOpen) {
                fragment.openQuickAdd("layer2")
            }
        }
        return true
    }
}
