package com.fensalix.app.dialogs;

import android.view.View;

public final class ChatBottomClickListener
        implements View.OnClickListener {

    public final int action;
    public final ChatBottomDialog dialog;


    public ChatBottomClickListener(ChatBottomDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // 0, 1 and 2 are the sheet's first, second and third actions. Any other value dismisses
        // instead of calling the listener.
        switch (action) {
            case 0:
                dialog.listener.onFirstAction();
                break;
            case 1:
                dialog.listener.onSecondAction();
                break;
            case 2:
                dialog.listener.onThirdAction();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
