/*
 * Forwards every touch on its view to the fragment's gestureDetector and returns the detector's
 * result as the consumed flag.
 */
package com.fensalix.app.obletix

import android.view.MotionEvent
import android.view.View

class GestureTouchListener(private val fragment: ObletixHostFragment) :
    View.OnTouchListener {

    override fun onTouch(
        view: View,
        motionEvent: MotionEvent
    ): Boolean {
        return fragment.gestureDetector.onTouchEvent(motionEvent)
    }
}
