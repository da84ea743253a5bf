/*
 * Same extended-touch scheme as the LinearLayout variant, on a RelativeLayout base. A touch near a
 * view tagged "extend_touch" is intercepted by hasExtendedTouchAt. The following events reach
 * onTouchEvent, where dispatchExtendedTouch passes them to the tagged view with their location
 * moved to its centre. Distances are measured in this layout's coordinates from the offsets Utils
 * returns, widened by touchExtent.
 */
package com.fensalix.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.fensalix.app.utils.Utils;

public class TouchRelativeLayout extends RelativeLayout {

    // Extra margin in px around views tagged "extend_touch" that still counts as a touch on them
    public final int touchExtent = Utils.getPx(32.0F);

    public TouchRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns true once some tagged view has received the event. Each group's direct children are
     * tested first, and only if none matches does it recurse into every child in order. A
     * non-group root yields false without testing its own tag.
     */
    public final boolean dispatchExtendedTouch(View root, int x, int y, MotionEvent event) {
        if(root instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup)root;
            boolean handled = false;

            for(int i = 0; i < viewGroup.getChildCount(); i++) {
                if(!handled) {
                    View view = viewGroup.getChildAt(i);

                    // Only the view's own visibility flag is checked here, so a visible view under
                    // a hidden parent still qualifies, unlike a check with isShown.
                    if(view.getVisibility() == View.VISIBLE && view.getTag() != null && view.getTag().equals("extend_touch")) {
                        int left = Utils.getRelativeLeft(view, this);
                        int top = Utils.getRelativeTop(view, this);
                        int right = left + view.getWidth();
                        int bottom = top + view.getHeight();

                        // Example: with a touchExtent of 10 and a view whose top is 50 and bottom
                        // is 80, any y from 40 through 90 is accepted.
                        if(x >= left - touchExtent && x <= right + touchExtent && y >= top - touchExtent && y <= bottom + touchExtent) {
                            handled = true;
                            // The event is modified in place, not copied. The tagged view receives
                            // its own centre as the touch point.
                            event.setLocation(view.getWidth()/2, view.getHeight()/2);
                            view.dispatchTouchEvent(event);
                        }
                    }
                }
            }

            if(!handled) {
                for(int i = 0; i < viewGroup.getChildCount(); i++) {
                    if(dispatchExtendedTouch(viewGroup.getChildAt(i), x, y, event))
                        return true;
                }

                return false;
            }
            else {
                return true;
            }
        }
        else {
            return false;
        }
    }

    /**
     * Decides interception only. It matches tagged leaf views, never a tagged ViewGroup, and
     * returns on the first hit found depth first.
     */
    public final boolean hasExtendedTouchAt(View root, int x, int y) {
        if(root instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup)root;
            for(int i = 0; i < viewGroup.getChildCount(); i++) {
                if(hasExtendedTouchAt(viewGroup.getChildAt(i), x, y)) {
                    return true;
                }
            }

            return false;
        }
        else {
            if(root.getVisibility() == View.VISIBLE && root.getTag() != null && root.getTag().equals("extend_touch")) {
                int left = Utils.getRelativeLeft(root, this);
                int top = Utils.getRelativeTop(root, this);
                int right = left + root.getWidth();
                int bottom = top + root.getHeight();

                if(x >= left - touchExtent && x <= right + touchExtent && y >= top - touchExtent && y <= bottom + touchExtent) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true here sends the rest of the gesture to this layout's onTouchEvent instead
        // of the children.
        return hasExtendedTouchAt(this, (int)event.getX(), (int)event.getY());
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Any touch not taken by a tagged view gets RelativeLayout's default handling.
        if(dispatchExtendedTouch(this, (int)event.getX(), (int)event.getY(), event))
            return true;
        else
            return super.onTouchEvent(event);
    }
}
