/*
 * Records which button of the confirmation dialog was pressed in its confirmed flag and then
 * dismisses the dialog. Action 0 means confirm; any other value means decline.
 */
package com.fensalix.app.dialogs;

import android.content.DialogInterface;

public final class FensalixConfirmClickListener
        implements DialogInterface.OnClickListener {

    public final int action;
    public final FensalixConfirmDialog fensalixConfirmDialog;


    public FensalixConfirmClickListener(FensalixConfirmDialog fensalixConfirmDialog, int action) {
        this.action = action;
        this.fensalixConfirmDialog = fensalixConfirmDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                // The flag is written before dismiss(), so it already holds the answer when
                // dismissal begins.
                fensalixConfirmDialog.confirmed = true;
                fensalixConfirmDialog.dismiss();
                break;
            default:
                fensalixConfirmDialog.confirmed = false;
                fensalixConfirmDialog.dismiss();
                break;
        }
    }
}
