/*
 * Click handler shared by controls on the chat requests screen. Action 0 behaves as the back
 * button, and every other action value opens the chat privacy dialog, so no action value is left
 * unhandled.
 */
package com.fensalix.app.activities;

import android.view.View;

public final class ChatRequestsClickListener implements View.OnClickListener {
    public final int action;
    public final ChatRequestsActivity activity;

    public ChatRequestsClickListener(ChatRequestsActivity chatRequestsActivity, int action) {
        this.action = action;
        this.activity = chatRequestsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.onBackPressed();
                return;
            default:
                this.activity.showChatPrivacyDialog();
                return;
        }
    }
}
