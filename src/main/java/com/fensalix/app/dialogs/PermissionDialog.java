/*
 * Shows an alert dialog titled with the permissions string and the message passed to newInstance.
 * Pressing OK posts a PermissionEvent on the default EventBus so a subscriber elsewhere can act on
 * it.
 */
package com.fensalix.app.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fensalix.app.R;

import org.greenrobot.eventbus.EventBus;

public class PermissionDialog extends DialogFragment {
    private static final String ARG_MESSAGE = "arg_message";
    static final String ARG_TYPE = "arg_type";

    /**
     * Stores the message plus a type fixed at 0. onCreateDialog reads the arguments without a null
     * check, so the dialog has to be built through this factory.
     */
    public static PermissionDialog newInstance(String message) {
        final PermissionDialog dialogFragment = new PermissionDialog();
        final Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        args.putInt(ARG_TYPE, 0);
        dialogFragment.setArguments(args);

        return dialogFragment;
    }

    /**
     * Has no fields; subscribers react to the event type alone.
     */
    public class PermissionEvent {
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        String message = getArguments().getString(ARG_MESSAGE);
        getArguments().getInt(ARG_TYPE);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.permissions));
        builder.setMessage(message);

        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> EventBus.getDefault().post(new PermissionEvent()));
        return builder.create();
    }
}
