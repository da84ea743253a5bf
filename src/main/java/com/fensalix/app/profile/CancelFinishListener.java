/*
 * Finishes the hosting activity when a dialog is cancelled, so dismissing that dialog closes the
 * screen; requireActivity throws if the fragment is no longer attached.
 */
package com.fensalix.app.profile;

import android.content.DialogInterface;

import java.util.regex.Pattern;

public final class CancelFinishListener implements DialogInterface.OnCancelListener {
    public final ProfileFragment fragment;

    public CancelFinishListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        Pattern pattern = ProfileFragment.LINK_PATTERN;
        this.fragment.requireActivity().finish();
    }
}
