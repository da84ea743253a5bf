/*
 * Passes taps in the profile sheet to the sheet's listener for sharing or reporting the profile.
 */
package com.fensalix.app.dialogs;

import android.view.View;

public final class ProfileClickListener
        implements View.OnClickListener {

    public final int action;
    public final ProfileBottomDialog dialog;


    public ProfileClickListener(ProfileBottomDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // 0 shares and 1 reports the profile. Any other value dismisses rather than calling the listener.
        switch (action) {
            case 0:
                // dialog.listener is used without a null check, so it must be set before actions 0
                // and 1 can be tapped.
                dialog.listener.onShareProfile();
                break;
            case 1:
                dialog.listener.onReportUser();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
