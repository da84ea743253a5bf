/*
 * Turns raw touch events on a view into swipe, long-press and single-tap callbacks. onTouch hands
 * each event to a GestureDetector, whose inner listener sorts a fling into one of four directions
 * and calls the matching open method. Subclasses override only the callbacks they need, and the
 * rest do nothing.
 */
package com.fensalix.app.gestures

import android.content.Context
import android.view.GestureDetector
import android.view.GestureDetector.SimpleOnGestureListener
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

abstract class OnSwipeTouchListener(ctx: Context) : View.OnTouchListener {
    private val gestureDetector: GestureDetector

    init {
        gestureDetector = GestureDetector(ctx, GestureListener())
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    inner class GestureListener : SimpleOnGestureListener() {
        /**
         * Claiming the down event lets the detector keep tracking the gesture, so later fling,
         * long-press and tap callbacks can fire.
         */
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            var result: Boolean = false
            try {
                // e1 can be null, in which case the distance is zero and no swipe is reported.
                val diffY = e2.getY() - (e1?.getY() ?: e2.getY())
                val diffX = e2.getX() - (e1?.getX() ?: e2.getX())
                // Horizontal wins only when it is strictly larger, so a tie is checked as
                // vertical; e.g. dx=120, dy=-40, vx=300 gives a right swipe.
                if (abs(diffX) > abs(diffY)) {
                    if (abs(diffX) > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            onSwipeRight()
                        } else {
                            onSwipeLeft()
                        }
                        result = true
                    }
                } else if (abs(diffY) > SWIPE_THRESHOLD && abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    // Screen y grows downward, so a positive dy means the finger moved down.
                    if (diffY > 0) {
                        onSwipeBottom()
                    } else {
                        onSwipeUp()
                    }
                    result = true
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            return result
        }

        override fun onLongPress(e: MotionEvent) {
            val x = e.x
            val y = e.y
            this@OnSwipeTouchListener.onLongPress(x, y)
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            onSingleTap()
            // Returns the base listener's result instead of claiming the tap.
            return super.onSingleTapConfirmed(e)
        }
    }

    open fun onSwipeRight() {}
    open fun onSwipeLeft() {}
    open fun onSwipeUp() {}
    open fun onSwipeBottom() {}
    open fun onLongPress(x:Float, y:Float) {}
    open fun onSingleTap() {}
    companion object {
        /**
         * Distance is in pixels, and velocity is in the pixels per second that GestureDetector
         * reports; both must be strictly exceeded.
         */
        private const val SWIPE_THRESHOLD = 50
        private const val SWIPE_VELOCITY_THRESHOLD = 80
    }
}
