/*
 * Lets the user drag the item image up and down inside its container on the item-adjust screen,
 * sharing hasScaled, isScaling and lastTouchY with the fragment. Each event goes to the container
 * first. Only events the container does not handle are used here: two-pointer events go to the
 * scale detector, and single-pointer down, move and up events shift the image's top margin.
 */
package com.fensalix.app.fragments;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public final class UserItemAdjustTouchListener implements View.OnTouchListener {

    public final UserItemAdjustFragment fragment;

    public UserItemAdjustTouchListener(final UserItemAdjustFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final boolean onTouch(View view, MotionEvent event) {
        if (!fragment.container.onTouchEvent(event)) {
            // Two pointers go to the scale detector only once hasScaled or isScaling is set.
            if ((fragment.hasScaled || fragment.isScaling) && event.getPointerCount() == 2) {
                fragment.scaleDetector.onTouchEvent(event);

                return true;
            } else if (!fragment.isScaling) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // ACTION_DOWN sets hasScaled, which move events require, and records the
                        // starting y as the reference for the next move.
                        fragment.hasScaled = true;
                        fragment.lastTouchY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        final float x = event.getX();
                        final float y = event.getY();

                        if (fragment.hasScaled) {
                            final float dy = y - fragment.lastTouchY;
            
                            // Moves smaller than PADDING_PX are ignored without updating
                            // lastTouchY, so small steps add up. For example, if PADDING_PX were
                            // 10, moves of 4 then 7 px would shift nothing and then 11 px at once.
                            if (Math.abs(dy) >= UserItemAdjustFragment.PADDING_PX) {
                                final ViewGroup.MarginLayoutParams p = 
                                        (ViewGroup.MarginLayoutParams) fragment.imageView.getLayoutParams();
                                
                                p.topMargin += (int) dy;
                
                                // Keep the image inside the container
                                if (p.topMargin < 0) {
                                    p.topMargin = 0;
                                } else if (p.topMargin + fragment.imageView.getHeight() > fragment.container.getHeight()) {
                                    p.topMargin = fragment.container.getHeight() - fragment.imageView.getHeight();
                                }

                                fragment.imageView.setLayoutParams(p);
                
                                fragment.lastTouchY = y;
                
                                return true;
                            }
                        }
            
                        break;
                    case MotionEvent.ACTION_UP:
                        // Lifting the finger clears both flags, which ends the drag and any
                        // scaling state.
                        fragment.hasScaled = false;
                        fragment.isScaling = false;
                
                        break;
                }
            }
        }
        
        // Returns true in every case, so the view consumes all touches even when nothing moved.
        return true;
    }
}
