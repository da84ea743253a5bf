/*
 * Handles taps in the user challenge sheet. Action 0 copies the arg_object_id argument to the
 * clipboard and closes the sheet; other actions only close it.
 */
package com.fensalix.app.dialogs;

import android.view.View;

import com.fensalix.app.utils.Utils;

public final class UserChallengeClickListener
        implements View.OnClickListener {

    public final int action;
    public final UserChallengeBottomDialog dialog;


    public UserChallengeClickListener(UserChallengeBottomDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                UserChallengeBottomDialog dialog = this.dialog;
                // requireArguments() throws IllegalStateException when the sheet has no arguments.
                // A missing key yields null, which is passed on unchanged.
                String objectId = dialog.requireArguments().getString("arg_object_id");
                Utils.copyToClipboard(dialog.requireContext(), objectId);
                dialog.dismiss();
                break;
            // Any action other than 0 only dismisses.
            default:
                this.dialog.dismiss();
                break;
        }
    }
}
