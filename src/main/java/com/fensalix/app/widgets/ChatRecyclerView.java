/*
 * A RecyclerView that, while interceptTouch is set, takes every touch away from its item views and
 * turns a single tap recognised by SingleTapGestureDetector into a listener callback. With
 * interceptTouch off, it scrolls and dispatches touches like a plain RecyclerView.
 */
package com.fensalix.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fensalix.app.gestures.SingleTapGestureDetector;

public class ChatRecyclerView extends RecyclerView {

    public GestureDetector gestureDetector;
    public ChatRecyclerViewListener listener;
    public boolean interceptTouch;

    public ChatRecyclerView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        gestureDetector = new GestureDetector(getContext(), new SingleTapGestureDetector());
    }

    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent ev) {
        // Returning true sends the rest of the gesture to onTouchEvent instead of the item views.
        if (interceptTouch) return true;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent e) {
        // Tap handling waits until onFinishInflate has created the detector; events the detector
        // does not report, and every event while interception is off, go to normal RecyclerView
        // handling.
        if (interceptTouch && gestureDetector != null && gestureDetector.onTouchEvent(e)) {
            if (listener != null) {
                listener.onSingleTap();
            }
            return true;
        }
        return super.onTouchEvent(e);
    }

    //region Interaction

    public void setChatRecyclerViewListener(final ChatRecyclerViewListener listener) {
        this.listener = listener;
    }

    public void setInterceptTouch(final boolean intercept) {
        interceptTouch = intercept;
    }

    public interface ChatRecyclerViewListener {

        void onSingleTap();
    }

    //endregion
}
