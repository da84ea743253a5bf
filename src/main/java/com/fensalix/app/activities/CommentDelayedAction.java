/*
 * Runnable posted to defer one UI step on CommentActivity, chosen by action. 0 focuses the comment
 * input and opens the keyboard, 1 smooth-scrolls the comment list to its last row, and any other
 * value finishes the activity.
 */
package com.fensalix.app.activities;

import androidx.recyclerview.widget.RecyclerView;

import com.fensalix.app.utils.Utils;

public final class CommentDelayedAction implements Runnable {
    public final int action;
    public final CommentActivity activity;

    public CommentDelayedAction(CommentActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                activity.commentInput.requestFocus();
                Utils.showKeyboard(activity.commentInput);
                break;
            case 1:
                RecyclerView recyclerView = activity.commentList;
                // The last row is count minus one, so with 5 comments the list scrolls to position
                // 4.
                recyclerView.smoothScrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
                break;
            default:
                activity.finish();
                break;
        }
    }
}
