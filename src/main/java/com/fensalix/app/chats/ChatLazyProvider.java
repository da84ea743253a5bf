/*
 * Lazily builds one object for a ChatActivity as a Function0. Kind 0 creates a ChatAdapter backed
 * by a new, empty list. Any other kind fetches the activity's ChatViewModel.
 */
package com.fensalix.app.chats;

import androidx.lifecycle.ViewModelProvider;

import com.fensalix.app.adapters.ChatAdapter;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class ChatLazyProvider implements Function0 {
    public final int kind;
    public final ChatActivity activity;

    public ChatLazyProvider(ChatActivity chatActivity, int kind) {
        this.kind = kind;
        this.activity = chatActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ChatActivity chatActivity = this.activity;
                int position = ChatActivity.defaultPosition;
                return new ChatAdapter(new ArrayList(), chatActivity);
            default:
                ChatActivity hostActivity = this.activity;
                int initialPosition = ChatActivity.defaultPosition;
                // A ViewModelProvider keyed on the activity's ViewModelStore returns the same
                // ChatViewModel on later calls for that store. It creates the model through
                // ChatViewModel.Factory only the first time.
                return (ChatViewModel) new ViewModelProvider(hostActivity.getViewModelStore(), new ChatViewModel.Factory()).get(ChatViewModel.class);
        }
    }
}
