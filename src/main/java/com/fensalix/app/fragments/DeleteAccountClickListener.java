/*
 * Handles clicks on the delete-account settings screen: type 0 passes a cancel to the fragment's
 * listener, and any other type shows a confirmation dialog whose answer goes back to the fragment
 * through FragmentCallbacks with type 3.
 */
package com.fensalix.app.fragments;

import android.view.View;

import com.fensalix.app.dialogs.FensalixConfirmDialog;

public final class DeleteAccountClickListener implements View.OnClickListener {
    public final int type;
    public final DeleteAccountSettingsFragment fragment;

    public DeleteAccountClickListener(DeleteAccountSettingsFragment deleteAccountSettingsFragment, int type) {
        this.type = type;
        this.fragment = deleteAccountSettingsFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                fragment.listener.onCancel();
                return;
            default:
                // The dialog is shown through the child fragment manager so it belongs to this
                // fragment, and both of its texts come from string resources.
                FensalixConfirmDialog.newInstance(fragment.getString(2131886525), fragment.getString(2131886524),
                                new FragmentCallbacks(fragment, 3))
                        .show(fragment.getChildFragmentManager(), "fensalix_confirm_dialog");
                return;
        }
    }
}
