/*
 * Forwards touches that land inside a fixed rectangle to a GestureDetector and consumes every
 * touch. getX and getY are relative to the touched view, so bounds must be given in that view's
 * local coordinates.
 */
package com.fensalix.app.fragments;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class BoundsTouchListener implements View.OnTouchListener {
    public final int mode;
    public final Rect bounds;
    public final GestureDetector detector;

    public BoundsTouchListener(Rect bounds, GestureDetector detector, int mode) {
        this.mode = mode;
        this.bounds = bounds;
        this.detector = detector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Every mode takes the same path: a touch inside bounds reaches the detector, and true is
        // returned either way, so the view's own touch handling never runs while this listener is
        // set.
        switch (mode) {
            case 0:
                // The int cast truncates, and Rect.contains excludes the right and bottom edges:
                // with bounds (0,0,100,50) a touch at x=99.7 tests as 99 and counts, while x=100.2
                // tests as 100 and is ignored.
                final int xPoint = (int) motionEvent.getX();
                final int yPoint = (int) motionEvent.getY();
                if (bounds.contains(xPoint, yPoint)) {
                    detector.onTouchEvent(motionEvent);
                }
                return true;
            default:
                final int x = (int) motionEvent.getX();
                final int y = (int) motionEvent.getY();
                if (bounds.contains(x, y)) {
                    detector.onTouchEvent(motionEvent);
                }
                return true;
        }
    }
}
