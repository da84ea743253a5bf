/*
 * Closes the browser confirmation dialog when one of its buttons is pressed. Both branches of the
 * switch call dismiss(), so neither the action number nor the which argument changes the result.
 */
package com.fensalix.app.dialogs;

import android.content.DialogInterface;

public final class ConfirmBrowserClickListener
        implements DialogInterface.OnClickListener {

    public final int action;
    public final ConfirmBrowserDialog confirmBrowserDialog;


    public ConfirmBrowserClickListener(ConfirmBrowserDialog confirmBrowserDialog, int action) {
        this.action = action;
        this.confirmBrowserDialog = confirmBrowserDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                confirmBrowserDialog.dismiss();
                break;
            default:
                confirmBrowserDialog.dismiss();
                break;
        }
    }
}
