package com.fensalix.app.activities;

import android.view.View;

/**
 * Action 0 behaves like the back button; any other action opens the chat privacy dialog.
 */
public final class ChatRequestsClickListener implements View.OnClickListener {
    public final int action;
    public final ChatRequestsActivity activity;

    public ChatRequestsClickListener(ChatRequestsActivity chatRequestsActivity, int i) {
        this.action = i;
        this.activity = chatRequestsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int i = ChatRequestsActivity.ZERO;
                this.activity.onBackPressed();
                return;
            default:
                int i2 = ChatRequestsActivity.ZERO;
                this.activity.showChatPrivacyDialog();
                return;
        }
    }
}
