/*
 * Builds a dialog for editing the current Parse user's username. It inflates an edit field,
 * prefills it with the lower-cased current username when the user's hasUsername flag is true, and
 * limits typing through UsernameInputFilter plus a 30-character length filter. The dialog is shown
 * from inside onCreateDialog so that its save button can be fetched and handed a
 * CreateClickListener carrying code 2 and this fragment. The fields are public, so code that is
 * given this fragment can reach the field, its layout and the progress dialog. onPause dismisses
 * and clears any progress dialog stored in progressDialog.
 */
package com.fensalix.app.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fensalix.app.R;
import com.fensalix.app.challenges.create.CreateClickListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;
import com.parse.ParseUser;

import java.util.Locale;

public class ChangeUsernameDialog extends DialogFragment {
    public EditText usernameField;
    public TextInputLayout usernameLayout;
    public ProgressDialog progressDialog;

    @NonNull
    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        final View usernameView =
                getActivity().getLayoutInflater().inflate(R.layout.dialog_change_username, null);

        usernameField = usernameView.findViewById(R.id.username_edittext);
        usernameLayout = usernameView.findViewById(R.id.username_layout);

        // ParseUser.getCurrentUser() is dereferenced without a check, so this dialog needs a
        // logged-in user. The prefill is lower-cased with the device's default locale.
        if (ParseUser.getCurrentUser().getBoolean("hasUsername")) {
            usernameField.append(
                    ParseUser.getCurrentUser().getString("username").toLowerCase(Locale.getDefault()));
        }

        usernameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(final CharSequence charSequence, final int start, final int before,
                                      final int count) {

            }

            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int start, final int count,
                                          final int after) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {

            }
        });

        final InputFilter usernameFilter = new UsernameInputFilter(this);
        // setFilters replaces any filters declared in the layout. Filters run in array order, so
        // UsernameInputFilter sees each edit before the 30-character cap trims it.
        usernameField.setFilters(new InputFilter[]{usernameFilter, new InputFilter.LengthFilter(30)});

        final MaterialAlertDialogBuilder builder =
                new MaterialAlertDialogBuilder(getActivity(), R.style.DialogAlertTheme);

        // The save button's listener is set after show, so a rejected name keeps the dialog open.
        builder.setPositiveButton(R.string.save, null);
        builder.setNegativeButton(R.string.cancel, null);

        builder.setView(usernameView);

        AlertDialog alertDialog = builder.create();

        // Asks for the keyboard to be visible when the dialog opens, and pans the window instead
        // of resizing it, so the field stays in view above the keyboard.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // AlertDialog.getButton returns null until the dialog has been created, so show() must
        // come before the positive button is looked up on the next line.
        alertDialog.show();

        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                new CreateClickListener(2, this)
        );

        return alertDialog;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Dismissing on pause keeps a progress dialog from staying on screen after the fragment
        // pauses. Nulling the field lets a later pause skip this step.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Carries no data; an instance conveys only its type.
     */
    public static final class UsernameChangedEvent {
    }
}
