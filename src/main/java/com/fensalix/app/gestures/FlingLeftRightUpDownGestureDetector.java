/*
 * Turns a completed fling into exactly one of four directional callbacks, or none. A direction
 * fires only when three things agree: the travel along its axis exceeds the system touch slop, the
 * speed on that axis exceeds the minimum fling velocity, and GestureUtils.getDirection reports
 * that direction. Because getDirection returns a single value, at most one callback runs per
 * fling.
 */
package com.fensalix.app.gestures;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.fensalix.app.utils.GestureUtils;

public class FlingLeftRightUpDownGestureDetector extends GestureDetector.SimpleOnGestureListener {
    /**
     * Both thresholds are read from ViewConfiguration, so they scale with screen density.
     */
    public final int touchSlop;
    public final int minFlingVelocity;
    public final FlingListener listener;

    public FlingLeftRightUpDownGestureDetector(final Context context, final FlingListener listener) {
        final ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        this.touchSlop = viewConfiguration.getScaledTouchSlop();
        this.minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
        this.listener = listener;
    }

    @Override
    public final boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        boolean result = false;
        try {
            GestureUtils.Direction direction = GestureUtils.getDirection(e1.getX(), e1.getY(), e2.getX(), e2.getY());
            // Example with a touch slop of 16: moving from x 300 to x 200 travels 100 > 16. If
            // |velocityX| exceeds the minimum and the direction is left, onFlingLeft fires and the
            // fling counts as handled.
            if (((e1.getX() - e2.getX()) > touchSlop) && (Math.abs(velocityX) > minFlingVelocity) && (direction == GestureUtils.Direction.left)) {
                listener.onFlingLeft();
                result = true;
            }
            if (((e2.getX() - e1.getX()) > touchSlop) && (Math.abs(velocityX) > minFlingVelocity) && (direction == GestureUtils.Direction.right)) {
                listener.onFlingRight();
                result = true;
            }
            if (((e2.getY() - e1.getY()) > touchSlop) && (Math.abs(velocityY) > minFlingVelocity) && (direction == GestureUtils.Direction.down)) {
                listener.onFlingDown();
                result = true;
            }
            if (((e1.getY() - e2.getY()) > touchSlop) && (Math.abs(velocityY) > minFlingVelocity) && (direction == GestureUtils.Direction.up)) {
                listener.onFlingUp();
                result = true;
            }
        } catch (final Exception ignored) {

        }
        return result;
    }

    public interface FlingListener {

        void onFlingLeft();
        void onFlingRight();
        void onFlingDown();
        void onFlingUp();

    }
}
