/*
 * Closes the given bottom sheet dialog on any click, whatever type it was built with.
 */
package com.fensalix.app.fragments;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissClickListener implements View.OnClickListener {

    public final int type;
    public final BottomSheetDialog dialog;

    public DismissClickListener(final BottomSheetDialog dialog, final int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override public final void onClick(View view) {
        dialog.dismiss();
    }
}
