/*
 * Watches a view's layout and asks the comment activity to recompute the comment list height, but
 * only when a layout pass changes the view's bottom coordinate.
 */
package com.fensalix.app.activities;

import android.view.View;

public final class CommentLayoutListener implements View.OnLayoutChangeListener {
    public final CommentActivity activity;

    public CommentLayoutListener(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        CommentActivity commentActivity = this.activity;
        // Only re-adjust when the bottom edge moved
        if (bottom != oldBottom) {
            // A change in width or top position alone leaves the bottom where it was, so it does
            // not reach this call.
            commentActivity.adjustCommentListHeight();
        }
    }
}
