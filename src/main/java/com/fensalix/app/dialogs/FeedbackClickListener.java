/*
 * Reports the choice made in the feedback sheet to the sheet's listener, with option A for action
 * 0 and option B for action 1.
 */
package com.fensalix.app.dialogs;

import android.view.View;

public final class FeedbackClickListener
        implements View.OnClickListener {

    public final int action;
    public final FeedbackBottomDialog dialog;


    public FeedbackClickListener(FeedbackBottomDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // 0 is positive and 1 negative feedback. Any other value dismisses instead of calling the listener.
        switch (action) {
            case 0:
                // When no listener is set, the tap still closes the sheet, so neither option
                // leaves it open without effect.
                if (dialog.listener != null) {
                    dialog.listener.onOptionA();
                } else {
                    dialog.dismiss();
                }
                break;
            case 1:
                if (dialog.listener != null) {
                    dialog.listener.onOptionB();
                } else {
                    dialog.dismiss();
                }
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
