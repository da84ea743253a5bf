/*
 * Handles clicks on the chat connection screen, with type choosing the action: type 0 starts chat
 * creation for a result and logs a tap event, and any other type opens the invite-friends screen.
 */
package com.fensalix.app.fragments;

import android.content.Intent;
import android.view.View;

import com.fensalix.app.chats.CreateChatActivity;
import com.fensalix.app.inivitefriends.InviteFriendsActivity;
import com.fensalix.app.utils.TrackingExtensionsKt;

public final class ChatConnectionClickListener implements View.OnClickListener {
    public final int type;
    public final ChatConnectionFragment fragment;

    public ChatConnectionClickListener(ChatConnectionFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // Request code 1 is handed back with the result, so the fragment can tell this
                // reply apart from others.
                fragment.startActivityForResult(new Intent(fragment.getActivity(), CreateChatActivity.class), 1);

                // The event is logged after the launch call and only for this button.
                TrackingExtensionsKt.trackEventNoParams("new_chat_tapped");
                return;
            default:
                fragment.startActivity(new Intent(fragment.requireActivity(), InviteFriendsActivity.class));
                return;
        }
    }
}
