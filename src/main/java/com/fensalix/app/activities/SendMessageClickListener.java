/*
 * Handles two buttons on SendPrivateMessageActivity. Kind 0 runs its back handling. Any other kind
 * sends the prepared messages and closes the screen, unless the user must first confirm their
 * email.
 */
package com.fensalix.app.activities;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.fensalix.app.dialogs.VerifyEmailDialog;
import com.fensalix.app.utils.Utils;

public final class SendMessageClickListener implements View.OnClickListener {

    public final int kind;
    public final SendPrivateMessageActivity activity;

    public SendMessageClickListener(SendPrivateMessageActivity sendPrivateMessageActivity, int kind) {
        this.kind = kind;
        this.activity = sendPrivateMessageActivity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        SendPrivateMessageActivity sendPrivateMessageActivity = this.activity;
        switch (kind) {
            case 0:
                SendPrivateMessageActivity.handleBackPress(sendPrivateMessageActivity);
                return;
            default:
                // When confirmation is needed, the dialog is shown and nothing is sent; the screen
                // stays open behind it.
                if (Utils.shouldShowEmailConfirmationDialog()) {
                    FragmentManager supportFragmentManager = sendPrivateMessageActivity.getSupportFragmentManager();
                    new VerifyEmailDialog().show(supportFragmentManager, "verify_email_dialog");
                    return;
                }
                // finish follows at once, without waiting for any send result.
                sendPrivateMessageActivity.viewModel.sendMessages();
                sendPrivateMessageActivity.finish();
                return;
        }
    }
}
