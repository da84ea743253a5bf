/*
 * Click handler for a chat request's accept and decline buttons. Kind 0 sends the connection to
 * the callback's onAccept, and any other kind sends it to onDecline.
 */
package com.fensalix.app.adapters;

import android.view.View;

import com.fensalix.app.activities.ChatRequestsActivity;
import com.fensalix.app.chats.ChatConnectionWithMessage;

public final class ChatRequestActionClickListener implements View.OnClickListener {
    public final ChatConnectionWithMessage chatConnection;

    public final ChatRequestsAdapter.Callback callback;

    public final int kind;

    /**
     * The constructor takes a ChatRequestsActivity as the callback, so that activity acts as the
     * ChatRequestsAdapter.Callback.
     */
    public ChatRequestActionClickListener(ChatRequestsActivity callback, ChatConnectionWithMessage chatConnection, int kind) {
        this.callback = callback;
        this.chatConnection = chatConnection;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind != 0) {
        callback.onDecline(chatConnection);
        } else {
        callback.onAccept(chatConnection);
        }
    }
}
