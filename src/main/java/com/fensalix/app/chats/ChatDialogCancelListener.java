/*
 * Handles a dialog cancel in one of two ways, picked by kind, and the target's type depends on
 * kind. For kind 0 the target is a ChatActivity, which is closed. For any other kind it is a
 * ChangeUsernameDialog, whose progressDialog reference is cleared.
 */
package com.fensalix.app.chats;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.fensalix.app.dialogs.ChangeUsernameDialog;

public final class ChatDialogCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final Object target;

    public ChatDialogCancelListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                Activity chatActivity = (ChatActivity) this.target;
                // Cancelling still reports success (RESULT_OK) before
                // the activity closes.
                chatActivity.setResult(Activity.RESULT_OK, new Intent());
                chatActivity.finish();
                return;
            default:
                ((ChangeUsernameDialog) this.target).progressDialog = null;
                return;
        }
    }
}
