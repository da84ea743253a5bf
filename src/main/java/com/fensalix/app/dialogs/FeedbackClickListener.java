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
                dialog.listener.onOptionA();
                break;
            case 1:
                dialog.listener.onOptionB();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
