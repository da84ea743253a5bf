/*
 * Completes an asynchronous username save. It first closes the progress dialog. On success it
 * posts UsernameChangedEvent and closes the change-username dialog. On failure it puts the
 * username and hasUsername values captured at construction back on the current user and shows a
 * localized error.
 */
package com.fensalix.app.dialogs;

import android.app.Dialog;

import com.fensalix.app.R;
import com.fensalix.app.utils.LocalizeUtils;
import com.fensalix.app.utils.ParseUtils;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import org.greenrobot.eventbus.EventBus;

public final class UsernameSaveCallback
        implements SaveCallback {

    public final ChangeUsernameDialog dialog;
    public final String username;
    public final boolean hasUsername;


    public UsernameSaveCallback(ChangeUsernameDialog dialog, String username, boolean hasUsername) {
        this.dialog = dialog;
        this.username = username;
        this.hasUsername = hasUsername;
    }

    @Override
    public final void done(ParseException e) {
        Dialog progressDialog = dialog.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
            // The field is cleared so a later callback does not dismiss the same progress dialog
            // again.
            dialog.progressDialog = null;
        }

        // Nothing more happens when ParseUtils.checkParseException returns true.
        if (!ParseUtils.checkParseException(e)) {
            if (e == null) {
                if (dialog.isAdded()) {
                    EventBus.getDefault().post(new ChangeUsernameDialog.UsernameChangedEvent());
                    dialog.dismiss();
                }
            } else {
                // restore the previous values locally when the save failed
                ParseUser.getCurrentUser().setUsername(username);
                ParseUser.getCurrentUser().put("hasUsername", hasUsername);
                if (dialog.isAdded()) {
                    // A result of -1 from LocalizeUtils means the message has no mapped string, so
                    // the generic server error text is shown.
                    int errorId = LocalizeUtils.getIdForError(e.getMessage());
                    dialog.usernameLayout.setError(errorId == -1
                            ? dialog.getString(R.string.unknown_server_error_restart_text)
                            : dialog.getString(errorId)
                    );
                }
            }
        }
    }
}
