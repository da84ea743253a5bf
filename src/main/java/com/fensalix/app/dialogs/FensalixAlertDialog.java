/*
 * Shows an alert whose title and message come from fragment arguments written by the two
 * factories, with an optional dismiss callback. onCreateDialog always adds a positive button, and
 * adds negative and neutral buttons only when their text keys are present in the arguments. Every
 * button uses a FensalixAlertClickListener holding this fragment. onDismiss calls super and then
 * the dismissListener, when one was passed to newInstanceWithListener.
 */
package com.fensalix.app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class FensalixAlertDialog extends DialogFragment {
    public AlertDialogDismissListener dismissListener;

    public static FensalixAlertDialog newInstance(final String title, final String message) {
        final FensalixAlertDialog frag = new FensalixAlertDialog();
        final Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        frag.setArguments(args);
        return frag;
    }

    public static FensalixAlertDialog newInstanceWithListener(final String title,
                                                             final String message,
                                                             final AlertDialogDismissListener listener) {
        final FensalixAlertDialog frag = new FensalixAlertDialog();
        // The listener is kept in a field rather than in the arguments, so it is absent if the
        // system re-creates the fragment, and the dialog then closes without a callback.
        frag.dismissListener = listener;

        final Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        frag.setArguments(args);

        return frag;
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        final String title = getArguments().getString("title");
        final String message = getArguments().getString("message");

        final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        // Without a positive_button_text key the button reads OK and carries code 0. With the key
        // it shows that text and carries code 1, the same code the negative and neutral buttons
        // use.
        if (!getArguments().containsKey("positive_button_text")) {
            builder.setPositiveButton(android.R.string.ok, new FensalixAlertClickListener(this, 0));
        } else {
            builder.setPositiveButton(getArguments().getString("positive_button_text"),
                    new FensalixAlertClickListener(this, 1));
        }

        if (getArguments().containsKey("negative_button_text")) {
            final String negativeButtonText = getArguments().getString("negative_button_text");
            final DialogInterface.OnClickListener onClickListener =
                    new FensalixAlertClickListener(this, 1);

            builder.setNegativeButton(negativeButtonText, onClickListener);
        }

        if (getArguments().containsKey("neutral_button_text")) {
            final String neutralButtonText = getArguments().getString("neutral_button_text");
            final DialogInterface.OnClickListener onClickListener =
                    new FensalixAlertClickListener(this, 1);

            builder.setNeutralButton(neutralButtonText, onClickListener);
        }

        builder.setMessage(message);
        builder.setTitle(title);

        return builder.create();
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public interface AlertDialogDismissListener {
        void onDismiss();
    }

    public interface AlertDialogButtonListener {
    }
}
