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
        // 0 mutes, 1 reports and 2 deletes the chat. Any other value calls X0 instead of the
        // listener.
        switch (action) {
            case 0:
                dialog.listener.onMuteChatClicked();
                break;
            case 1:
                dialog.listener.onReportChatClicked();
                break;
            case 2:
                dialog.listener.onDeleteChatClicked();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
