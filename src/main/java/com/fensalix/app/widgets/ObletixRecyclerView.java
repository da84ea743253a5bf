/*
 * Horizontal list that snaps one visible item into place and reports which item that is. Touches
 * go first to an optional down listener that can take over a whole gesture, then to a
 * GestureDetector whose fling, tap and long-press callbacks drive snapToCenterItem and the tap and
 * long-press listeners. centerSnapRunnable is posted once after each non-null layout manager is
 * set and 100 ms after a release the detector does not handle. A bounce overscroll effect
 * suppresses tap and long-press callbacks while the list is pulled.
 */
package com.fensalix.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fensalix.app.gestures.FlingSingleTapGestureDetector;
import com.fensalix.app.utils.Utils;

import me.everything.android.ui.overscroll.HorizontalOverScrollBounceEffectDecorator;
import me.everything.android.ui.overscroll.IOverScrollDecor;
import me.everything.android.ui.overscroll.IOverScrollUpdateListener;
import me.everything.android.ui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter;

/**
 * Special {@link RecyclerView} class with the following features
 * - it supports center item scrolling
 * - it reports current center item
 * - it reports scrolling (still or scrolling) of center item
 */
public class ObletixRecyclerView extends RecyclerView {

    /**
     * Pixel threshold computed once by Utils.getPx from 5.0; overscroll beyond it suppresses
     * callbacks.
     */
    public static final int smallOffsetPx = Utils.getPx(5.0F);

    public OnCenterItemChangedListener centerItemChangedListener;
    /**
     * Set when the down listener or a long press takes the gesture. While it is set, onTouchEvent
     * swallows every event until UP or CANCEL clears it.
     */
    public boolean touchConsumed;
    public OnDownListener downListener;
    public OnTapListener tapListener;
    public OnLongPressListener longPressListener;
    public GestureDetector gestureDetector;
    public final Context context;

    public final DelayedActionRunnable centerSnapRunnable;

    /**
     * Position last chosen by snapToCenterItem or scrollToPosition. The next snap compares against
     * it to tell whether the target changes.
     */
    public int nextCenterPos = 0;

    public int lastScrollY;
    public boolean touchDown;
    /**
     * Written by OverScrollUpdateListener and read by the tap and long-press callbacks.
     */
    public boolean callbacksSuppressed;

    public ObletixRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        centerSnapRunnable = new DelayedActionRunnable(this, 1);
    }

    public int getNextCenterPos() {
        return nextCenterPos;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        if (!touchConsumed) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                touchDown = true;
                if (downListener != null) {
                    // A true result swallows this DOWN and, through touchConsumed, the rest of the
                    // gesture.
                    if (downListener.onDown()) {
                        touchConsumed = true;
                        return true;
                    }
                    touchConsumed = false;
                }
            }

            if (gestureDetector != null) {
                // An event the detector reports as handled skips RecyclerView's own handling, and
                // on UP it also skips the delayed snap below.
                if (gestureDetector.onTouchEvent(e)) {
                    return true;
                }
                if (e.getAction() == MotionEvent.ACTION_UP) {
                    lastScrollY = getScrollY();
                    // lastScrollY records getScrollY at the release, and the snap runnable runs
                    // 100 ms later.
                    postDelayed(centerSnapRunnable, 100);
                }
            }
            if (e.getAction() == MotionEvent.ACTION_CANCEL) {
                touchDown = false;
            }
            return super.onTouchEvent(e);
        } else {
            // In consumed mode RecyclerView sees no events; UP or CANCEL ends the mode so the next
            // gesture starts fresh.
            if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL)  {
                touchDown = false;
                touchConsumed = false;
                return true;
            }
            return true;
        }
    }

    @Override
    public final void scrollToPosition(int position) {
        // Keeps nextCenterPos in step with jumps that bypass snapToCenterItem, so the next snap
        // compares against the right position.
        nextCenterPos = position;
        super.scrollToPosition(position);
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout == null) return;

        FlingSingleTapGestureDetector.FlingListener listener = new FlingSingleTapGestureDetector.FlingListener() {
            @Override
            public void onFlingLeft() {
                snapToCenterItem(2);
            }

            @Override
            public void onFlingRight() {
                snapToCenterItem(1);
            }

            @Override
            public void onSingleTap() {
                touchDown = false;
                if (tapListener != null && !callbacksSuppressed) {
                    tapListener.onTap();
                }
            }

            @Override
            public void onLongPressAt(float x, float y) {
                // Entering consumed mode here means the rest of this gesture, including its UP,
                // never reaches RecyclerView.
                touchConsumed = true;
                touchDown = false;
                if (longPressListener != null && !callbacksSuppressed) {
                    longPressListener.onLongPress(x, y);
                }
            }
        };
        gestureDetector = new GestureDetector(context, new FlingSingleTapGestureDetector(context, listener));

        RecyclerViewOverScrollDecorAdapter adapter = new RecyclerViewOverScrollDecorAdapter(this);
        HorizontalOverScrollBounceEffectDecorator decorator = new HorizontalOverScrollBounceEffectDecorator(adapter);

        decorator.setOverScrollUpdateListener(new OverScrollUpdateListener(this));

        post(centerSnapRunnable);
    }

    public void setNextCenterPos(int nextCenterPos) {
        this.nextCenterPos = nextCenterPos;
    }

    public void setOnCenterItemChangedListener(OnCenterItemChangedListener listener) {
        this.centerItemChangedListener = listener;
    }

    public void setOnDownListener(OnDownListener downListener) {
        this.downListener = downListener;
    }

    public void setOnLongPressListener(OnLongPressListener listener) {
        longPressListener = listener;
    }

    public void setOnTapListener(OnTapListener tapListener) {
        this.tapListener = tapListener;
    }

    /**
     * Gives 300 ms per view width of distance plus a 300 ms base, capped at 2000. Example: width
     * 1000 and dist -500 give (0.5 + 1) * 300 = 450; dist 6000 gives 2100, capped to 2000. At
     * width 0, a non-zero dist becomes infinity and is capped to 2000, while dist 0 becomes NaN,
     * which casts to 0.
     */
    public final int scrollDurationFor(int dist) {
        float icSize = getWidth();
        int result = (int) ((Math.abs(dist) / icSize + 1) * 300);

        return Math.min(result, 2000);
    }

    public final int getFirstVisibleItemPosition() {
        // Falls back to 0 when there is no layout manager or no item is in view. Any non-linear manager
        // fails the cast.
        if (getLayoutManager() == null) return 0;
        int position = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) return 0;
        return position;
    }

    /**
     * Direction 1 picks the first visible item, 0 picks whichever of the first and last visible
     * items has its centre nearer the view's centre, and any other value picks the last. Positions
     * come from findFirstVisibleItemPosition and findLastVisibleItemPosition, which count partly
     * visible items. Casting fails for a layout manager that is not a LinearLayoutManager.
     */
    public final void snapToCenterItem(int direction) {
        // Nothing to snap without a layout manager
        LinearLayoutManager llm = (LinearLayoutManager) getLayoutManager();
        if (llm == null) return;

        int lastFullVisiblePos = llm.findLastVisibleItemPosition();
        int firstFullVisiblePos = llm.findFirstVisibleItemPosition();

        View fView = llm.findViewByPosition(firstFullVisiblePos);
        View lView = llm.findViewByPosition(lastFullVisiblePos);

        // With no items in view both positions are NO_POSITION and no views are found, so the
        // method returns before scrolling, updating nextCenterPos or notifying.
        if (fView == null || lView == null) return;

        int rvCenterX = getWidth() / 2;

        int fViewCenterX = fView.getWidth() / 2 + fView.getLeft();
        int lViewCenterX = lView.getWidth() / 2 + lView.getLeft();

        // Example: width 1000 gives centre 500. fView 800 wide at left -300 gives centre 100 and
        // distance 400. lView 800 wide at left 500 gives 900 and distance 400, so case 0 picks
        // the first on a tie.
        int fViewDist = Math.abs(rvCenterX - fViewCenterX);
        int lViewDist = Math.abs(rvCenterX - lViewCenterX);

        int scrollBy;
        int duration;

        int newCenterPos;
        switch (direction) {
            case 1:
                // Scrolling by the item's left offset brings its left edge to the view's left
                // edge; a negative offset scrolls back.
                scrollBy = fView.getLeft();
                smoothScrollBy(scrollBy, 0);
                duration = scrollDurationFor(scrollBy);
                newCenterPos = firstFullVisiblePos;
                break;
            default:
                scrollBy = lView.getLeft();
                smoothScrollBy(scrollBy, 0);
                duration = scrollDurationFor(scrollBy);
                newCenterPos = lastFullVisiblePos;
                break;
            case 0: {
                if (fViewDist > lViewDist) {
                    scrollBy = lView.getLeft();
                    smoothScrollBy(scrollBy, 0);
                    duration = scrollDurationFor(scrollBy);
                    newCenterPos = lastFullVisiblePos;
                } else {
                    scrollBy = fView.getLeft();
                    smoothScrollBy(scrollBy, 0);
                    duration = scrollDurationFor(scrollBy);
                    newCenterPos = firstFullVisiblePos;
                }
            }
        }

        // True only when the chosen item differs from the previous target; it is passed to
        // CenterItemNotifier.
        boolean startSnapping = nextCenterPos != newCenterPos;
        nextCenterPos = newCenterPos;
        touchDown = false;

        if (centerItemChangedListener != null) {
            // The listener hears the new position at once, and CenterItemNotifier is posted to run
            // after the estimated scroll time. Without a listener neither happens, but the scroll
            // and the nextCenterPos update still do.
            centerItemChangedListener.onCenterItemChanged(newCenterPos, direction);
            postDelayed(new CenterItemNotifier(this, newCenterPos, startSnapping), duration);
        }

    }

    public interface OnCenterItemChangedListener {
        void onCenterItemChanged(int pos, int direction);

        void onCenterScrollingChanged(boolean scrolling);
    }

    /**
     * Returning true from onDown takes over the whole gesture that begins with that DOWN.
     */
    public interface OnDownListener {
        boolean onDown();
    }

    public interface OnLongPressListener {
        void onLongPress(float x, float y);
    }

    public interface OnTapListener {
        void onTap();
    }

    /**
     * While the list is pulled past smallOffsetPx by the bounce effect, its tap and long-press
     * callbacks are suppressed, so releasing an overscroll is not taken as a tap.
     */
    public static final class OverScrollUpdateListener implements IOverScrollUpdateListener {
        public final ObletixRecyclerView recyclerView;

        public OverScrollUpdateListener(ObletixRecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public void onOverScrollUpdate(IOverScrollDecor decor, int state, float offset) {
            // The threshold applies in both directions through abs. Coming back within it restores
            // the callbacks.
            recyclerView.callbacksSuppressed = Math.abs(offset) > ObletixRecyclerView.smallOffsetPx;
        }
    }
}
