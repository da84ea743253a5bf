/*
 * Asks for an email address in a dialog whose title and message come from the arguments. The OK
 * and No buttons are created with null listeners and re-wired in an OnShowListener, since
 * getButton returns them only once the dialog exists. OK passes the text to
 * listener.onEmailEntered and dismisses only when the text is non-empty and
 * InputUtils.isValidEmail accepts it. Otherwise the field shows invalid_email_error. No just
 * dismisses.
 */
package com.fensalix.app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fensalix.app.R;
import com.fensalix.app.utils.InputUtils;

public class FensalixForgotPassDialog extends DialogFragment {
    public ConfirmDialogListener listener;
    public EditText emailField;

    @NonNull
    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        // getArguments() is read unchecked, so the caller must supply a bundle. Missing keys give
        // a null title or message.
        final String title = getArguments().getString("title");
        final String message = getArguments().getString("message");

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Inflating with a null root leaves the view unattached, so the builder can place it in
        // the dialog through setView.
        final LayoutInflater layoutInflater =
                (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View viewDialog =
                layoutInflater.inflate(R.layout.content_create_password_account, null);
        emailField = viewDialog.findViewById(R.id.email_edittext);

        builder.setPositiveButton(android.R.string.ok, null);
        builder.setNegativeButton(android.R.string.no, null);

        builder.setView(viewDialog);

        builder.setMessage(message);
        builder.setTitle(title);

        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(final DialogInterface dialogInterface) {

                final Button okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                final Button noButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);

                // Replaces the default handler so the dialog stays open on invalid input
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        final String input = emailField.getText().toString();

                        // For example, an empty field fails the isEmpty test before isValidEmail
                        // runs and gets the error. A non-empty string reaches the listener only if
                        // isValidEmail returns true.
                        if (!TextUtils.isEmpty(emailField.getText().toString()) && InputUtils.isValidEmail(
                                emailField.getText().toString())) {
                            // listener is called without a null check, so the caller must set it
                            // before a valid address can be submitted.
                            listener.onEmailEntered(emailField.getText().toString());
                            dismiss();
                        } else {
                            emailField.setError(getString(R.string.invalid_email_error));
                        }
                    }
                });

                noButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {

                        // dismiss() here is the fragment's method, so the DialogFragment itself is
                        // removed, not just its dialog hidden.
                        dismiss();
                    }
                });
            }
        });

        return dialog;
    }

    public interface ConfirmDialogListener {
        void onEmailEntered(String email);
    }
}
