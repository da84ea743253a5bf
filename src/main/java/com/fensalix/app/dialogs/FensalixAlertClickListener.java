/*
 * Button handler for the alert dialog: action 0 dismisses the wrapped FensalixAlertDialog, and any
 * other action does nothing. The which argument is ignored.
 */
package com.fensalix.app.dialogs;

import android.content.DialogInterface;

public final class FensalixAlertClickListener
        implements DialogInterface.OnClickListener {

    public final int action;
    public final FensalixAlertDialog dialog;


    public FensalixAlertClickListener(FensalixAlertDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                // The parameter named dialog hides the field, so the field is reached as
                // this.dialog.
                this.dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
