/*
 * Builds an alert dialog around the chat invitation layout, styled with DialogHugeAlertTheme. Its
 * two buttons, don't-show-again and invite, each get a ChatNotificationsClickListener holding this
 * fragment, with index 0 and 1 respectively.
 */
package com.fensalix.app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fensalix.app.R;

public class ChatNotificationsDialog extends DialogFragment {
    @NonNull
    @Override
    public final Dialog onCreateDialog(final @Nullable Bundle savedInstanceState) {
        // requireActivity throws instead of returning null if the fragment is not attached.
        final View v =
                requireActivity().getLayoutInflater().inflate(R.layout.alert_dialog_chat_invitation, null);

        v.findViewById(R.id.dont_show_again_btn)
                .setOnClickListener(new ChatNotificationsClickListener(this, 0));
        v.findViewById(R.id.invite_btn).setOnClickListener(new ChatNotificationsClickListener(this, 1));

        final AlertDialog.Builder builder =
                new AlertDialog.Builder(requireActivity(), R.style.DialogHugeAlertTheme);
        builder.setView(v);

        return builder.create();
    }
}
