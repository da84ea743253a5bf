/*
 * Reports horizontal flings, single taps and long presses to one listener. A fling counts only by
 * its horizontal travel beyond the touch slop and its horizontal speed beyond the minimum fling
 * velocity. Vertical flings are never reported.
 */
package com.fensalix.app.gestures;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class FlingSingleTapGestureDetector extends GestureDetector.SimpleOnGestureListener {
    public final int touchSlop;
    public final int minFlingVelocity;
    public final FlingListener listener;

    public FlingSingleTapGestureDetector(final Context context, final FlingListener listener) {
        final ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        this.touchSlop = viewConfiguration.getScaledTouchSlop();
        this.minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
        this.listener = listener;
    }

    @Override
    public final boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        boolean result = false;
        try {
            // The two tests need opposite signs of travel, so at most one of left or right fires.
            if (((e1.getX() - e2.getX()) > touchSlop) && Math.abs(velocityX) > minFlingVelocity) {
                listener.onFlingLeft();
                result = true;
            }
            if (((e2.getX() - e1.getX()) > touchSlop) && Math.abs(velocityX) > minFlingVelocity) {
                listener.onFlingRight();
                result = true;
            }
        } catch (final Exception ignored) {}
        return result;
    }

    @Override
    public final boolean onSingleTapUp(final MotionEvent e) {
        listener.onSingleTap();
        return true;
    }

    @Override
    public final void onLongPress(final MotionEvent e) {
        // The coordinates are relative to the view that received the touch.
        final float x = e.getX();
        final float y = e.getY();
        listener.onLongPressAt(x, y);
    }

    public interface FlingListener {

        void onFlingLeft();
        void onFlingRight();
        void onSingleTap();
        void onLongPressAt(float x, float y);

    }
}
