/*
 * Splits touches on the tutorial screen between two gesture detectors depending on whether the
 * touch point lies inside tutorialBounds, and passes on every touch while the compose canvas is
 * shown.
 */
package com.fensalix.app.obletix

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class SwipeTutorialTouchListener(private val fragment: ObletixHostFragment,
                              private val tutorialBounds: Rect,
                              private val swipeDetection: GestureDetector,
                              private val gestureDetector: GestureDetector)
    : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Returning false leaves the event to other handlers; otherwise true consumes every event,
        // even ones the detectors ignore.
        return if (fragment.isComposeCanvasVisible) {
            false
        } else {
            val x = event.x
            val y = event.y
            // Touches inside the tutorial bounds go to the swipe detection, all others to the gesture detector
            if (tutorialBounds.contains(x.toInt(), y.toInt())) {
                swipeDetection.onTouchEvent(event)
            } else {
                gestureDetector.onTouchEvent(event)
            }
            true
        }

    }

}
