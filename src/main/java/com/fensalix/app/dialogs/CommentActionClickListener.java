/*
 * Forwards a tap on a row of the comment action sheet to the activity that hosts the sheet,
 * passing the comment id captured when the listener was built. The action number picks delete,
 * like, report or copy.
 */
package com.fensalix.app.dialogs;

import android.view.View;

public final class CommentActionClickListener
        implements View.OnClickListener {

    public final int action;
    public final CommentActionBottomDialog dialog;
    public final int commentId;


    public CommentActionClickListener(CommentActionBottomDialog dialog, int commentId, int action) {
        this.action = action;
        this.dialog = dialog;
        this.commentId = commentId;
    }

    @Override
    public final void onClick(View v) {
        // dialog.activity must implement BottomSheetListener, or each cast throws
        // ClassCastException. Any action outside 0 to 2, negatives included, falls through to
        // onCopy. No branch dismisses the sheet.
        switch (action) {
            case 0:
                ((CommentActionBottomDialog.BottomSheetListener) dialog.activity).onDelete(commentId);
                break;
            case 1:
                ((CommentActionBottomDialog.BottomSheetListener) dialog.activity).onLike(commentId);
                break;
            case 2:
                ((CommentActionBottomDialog.BottomSheetListener) dialog.activity).onReport(commentId);
                break;
            default:
                ((CommentActionBottomDialog.BottomSheetListener) dialog.activity).onCopy(commentId);
                break;
        }
    }
}
