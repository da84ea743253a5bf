/*
 * Shows a yes/cancel alert whose title and message come from the bad_browser strings. Both buttons
 * go to a ConfirmBrowserClickListener holding this fragment, with 0 for yes and 1 for cancel, so
 * that listener is where any result is acted on.
 */
package com.fensalix.app.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fensalix.app.R;

public class ConfirmBrowserDialog extends DialogFragment {
    @NonNull
    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        builder.setTitle(R.string.bad_browser_title);
        builder.setPositiveButton(R.string.yes, new ConfirmBrowserClickListener(this, 0));
        builder.setNegativeButton(android.R.string.cancel, new ConfirmBrowserClickListener(this, 1));
        builder.setMessage(R.string.bad_browser_message);

        return builder.create();
    }

    public interface ConfirmDialogListener {
    }
}
