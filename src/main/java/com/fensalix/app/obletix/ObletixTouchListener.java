/*
 * Feeds touches to a GestureDetector, but only while the fragment's Compose canvas is hidden.
 */
package com.fensalix.app.obletix;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class ObletixTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;
    public final ObletixHostFragment fragment;

    public ObletixTouchListener(ObletixHostFragment obletixHostFragment, GestureDetector gestureDetector) {
        this.fragment = obletixHostFragment;
        this.detector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false while the canvas is visible leaves the event unconsumed, so the view's
        // other handling can take it.
        if (this.fragment.isComposeCanvasVisible()) {
            return false;
        }
        this.detector.onTouchEvent(motionEvent);
        // Consumes every other event, whether or not the detector found a gesture.
        return true;
    }
}
