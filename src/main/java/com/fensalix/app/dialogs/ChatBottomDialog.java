/*
 * Bottom sheet of chat actions. It inflates four action buttons and gives each a
 * ChatBottomClickListener holding this fragment and an index from 0 to 3. The arguments adjust the
 * sheet: a username rewrites the first button's label, a missing username hides the video chat
 * button, and one fixed user id hides the first button.
 */
package com.fensalix.app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fensalix.app.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ChatBottomDialog extends BottomSheetDialogFragment {
    public ChatBottomDialogListener listener;

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                   final Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.bottom_dialog_chat_action, container, false);

        final Button becomeUserBtn = v.findViewById(R.id.become_user_btn);
        final View nightModeBtn = v.findViewById(R.id.night_mode_btn);
        final View giftsBtn = v.findViewById(R.id.gifts_btn);
        final View subscriptionsBtn = v.findViewById(R.id.subscription_btn);

        becomeUserBtn.setOnClickListener(new ChatBottomClickListener(this, 0));
        // getArguments() may be null, so every read here is guarded. The first button is hidden
        // only when arg_user_id equals this fixed id, and is made visible in every other case,
        // including when there are no arguments.
        if (getArguments() != null && "BkWq2RTEtb".equals(getArguments().getString("arg_user_id"))) {
            becomeUserBtn.setVisibility(View.GONE);
        } else {
            becomeUserBtn.setVisibility(View.VISIBLE);
        }
        nightModeBtn.setOnClickListener(new ChatBottomClickListener(this, 1));
        giftsBtn.setOnClickListener(new ChatBottomClickListener(this, 2));
        subscriptionsBtn.setOnClickListener(new ChatBottomClickListener(this, 3));

        final String username = getArguments() != null ? getArguments().getString("arg_username") : null;

        if (username != null) {
            // The username is the only format argument of start_private_chat. The video chat
            // button is left as the layout defines it in this branch and hidden in the other.
            becomeUserBtn.setText(String.format(getString(R.string.start_private_chat), username));
        } else {
            final View videoChatBtn = v.findViewById(R.id.video_chat_btn);

            videoChatBtn.setVisibility(View.GONE);
        }

        return v;
    }

    /**
     * Implemented by the object that the caller stores in the public listener field.
     */
    public interface ChatBottomDialogListener {
        void onFirstAction();

        void onSecondAction();

        void onThirdAction();
    }
}
