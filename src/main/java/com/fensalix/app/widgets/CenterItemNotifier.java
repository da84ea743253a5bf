/*
 * When run, passes the smooth flag to the view's center-item listener, but only if a listener is
 * set and nextCenterPos still equals the captured position; if the view's target has changed
 * since, the run does nothing.
 */
package com.fensalix.app.widgets;

public final class CenterItemNotifier implements Runnable {
    public final ObletixRecyclerView view;
    public final int position;
    public final boolean smooth;

    public CenterItemNotifier(ObletixRecyclerView view, int position, boolean smooth) {
        this.view = view;
        this.position = position;
        this.smooth = smooth;
    }

    @Override
    public final void run() {
        ObletixRecyclerView.OnCenterItemChangedListener changedListener = this.view.centerItemChangedListener;
        if (changedListener != null && this.view.nextCenterPos == position) {
            changedListener.onCenterScrollingChanged(smooth);
        }

    }
}
