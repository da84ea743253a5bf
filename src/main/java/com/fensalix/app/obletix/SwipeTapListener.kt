package com.fensalix.app.obletix

import android.view.GestureDetector
import android.view.MotionEvent
import com.takusemba.spotlight.Spotlight

/**
 * [SwipeTapListener] removes the current spotlight on a single tap
 */
private class SwipeTapListener(
    private val spotlight: Spotlight
) : GestureDetector.SimpleOnGestureListener() {
    /**
     * Any confirmed single tap ends the spotlight, wherever it lands, and is consumed.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        spotlight.finish()
        return true
    }
}
