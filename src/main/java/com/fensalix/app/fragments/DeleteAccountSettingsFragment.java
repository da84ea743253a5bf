/*
 * Shows the delete-account form: the host Activity must implement DeleteAccountFragmentListener,
 * the view holds eleven checkboxes and a free-text reason field, and the cancel and save buttons
 * each get a DeleteAccountClickListener told apart by mode 0 and 1.
 */
package com.fensalix.app.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fensalix.app.R;

public class DeleteAccountSettingsFragment extends Fragment {
    /**
     * These public view references are set only in onCreateView, so they are null before the view
     * exists and are not cleared when it is destroyed.
     */
    public CheckBox optionCheckboxS;
    public CheckBox optionCheckboxY;
    public CheckBox optionCheckboxZ;
    public CheckBox reasonCheckboxA;
    public CheckBox reasonCheckboxB;
    public CheckBox reasonCheckboxC;
    public CheckBox reasonCheckboxD;
    public CheckBox reasonCheckboxE;
    public CheckBox reasonCheckboxF;
    public CheckBox reasonCheckboxG;
    public CheckBox reasonCheckboxH;
    public EditText reasonEditText;

    public DeleteAccountFragmentListener listener;

    /**
     * Never assigned in this class, so it stays null unless set from outside.
     */
    public ProgressDialog progressDialog;

    public interface DeleteAccountFragmentListener {
        void onCancel();
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        // Casting at attach time makes a host without the interface fail at once, with a message
        // naming it, rather than later when the listener is used.
        try {
            this.listener = (DeleteAccountFragmentListener) context;
        } catch (final ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement DeleteAccountFragmentListener");
        }
    }

    @Nullable
    @Override
    public final View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_delete_account_settings, container, false);
        optionCheckboxS = rootView.findViewById(R.id.option_checkbox_s);
        optionCheckboxY = rootView.findViewById(R.id.option_checkbox_y);
        optionCheckboxZ = rootView.findViewById(R.id.option_checkbox_z);
        reasonCheckboxA = rootView.findViewById(R.id.reason_checkbox_a);
        reasonCheckboxB = rootView.findViewById(R.id.reason_checkbox_b);
        reasonCheckboxC = rootView.findViewById(R.id.reason_checkbox_c);
        reasonCheckboxD = rootView.findViewById(R.id.reason_checkbox_d);
        reasonCheckboxE = rootView.findViewById(R.id.reason_checkbox_e);
        reasonCheckboxF = rootView.findViewById(R.id.reason_checkbox_f);
        reasonCheckboxG = rootView.findViewById(R.id.reason_checkbox_g);
        reasonCheckboxH = rootView.findViewById(R.id.reason_checkbox_h);
        reasonEditText = rootView.findViewById(R.id.reason_edit_text);
        // Mode 0 goes to cancel and mode 1 to save; both listeners hold a reference to this
        // fragment.
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(new DeleteAccountClickListener(this, 0));
        rootView.findViewById(R.id.btn_save).setOnClickListener(new DeleteAccountClickListener(this, 1));
        return rootView;
    }
}
