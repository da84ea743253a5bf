package com.fensalix.app.gestures;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Consumes single-tap-up and double-tap events by returning true, and leaves every other callback
 * at the base defaults.
 */
public class SingleTapGestureDetector extends GestureDetector.SimpleOnGestureListener {

    @Override
    public final boolean onSingleTapUp(final MotionEvent e) {
        return true;
    }

    @Override
    public final boolean onDoubleTap(final MotionEvent e) {
        return true;
    }
}
