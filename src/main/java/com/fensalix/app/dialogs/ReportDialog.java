/*
 * Asks the user for report text in an alert dialog built from the title, message and hint that
 * newInstance puts in the arguments. The positive button gets its own click handler after the
 * dialog is created. An input error shown on the text layout is cleared as soon as the text
 * changes.
 */
package com.fensalix.app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fensalix.app.R;
import com.fensalix.app.activities.ActionClickListener2;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ReportDialog
        extends DialogFragment {

    public ReportDialogListener listener;


    public static ReportDialog newInstance(String title, String message, String hint, ReportDialogListener listener) {
        ReportDialog dialog = new ReportDialog();
        // The listener is kept in a field, not in the arguments bundle, so only the instance
        // returned here carries it.
        dialog.listener = listener;
        Bundle bundle = new Bundle();
        bundle.putString("arg_title", title);
        bundle.putString("arg_message", message);
        bundle.putString("arg_hint", hint);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        View layout = getActivity().getLayoutInflater().inflate(R.layout.dialog_input, null);
        TextInputEditText textInputEditText = layout.findViewById(R.id.inputField);
        TextInputLayout inputLayout = layout.findViewById(R.id.inputLayout);
        // getArguments() is assumed non-null here, which holds when the dialog comes from
        // newInstance.
        textInputEditText.setHint(getArguments().getString("arg_hint"));

        textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public final void afterTextChanged(Editable s) {
                // Any edit clears an earlier error, so an error message on the layout disappears
                // once the user types again.
                inputLayout.setError(null);
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(getArguments().getString("arg_title"));
        builder.setMessage(getArguments().getString("arg_message"));
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setView(layout);
        AlertDialog dialog = builder.create();
        // The buttons exist only once the dialog has been created.
        dialog.create();
        // Setting the click listener on the button itself replaces AlertDialog's default button
        // handling, which would close the dialog after every press. The dialog stays open unless
        // the new handler closes it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ActionClickListener2(
                this,
                textInputEditText,
                inputLayout,
                3
        ));
        return dialog;
    }


    public interface ReportDialogListener {
        void onReportSubmitted(String input);
    }
}
