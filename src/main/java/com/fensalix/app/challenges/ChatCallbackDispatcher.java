/*
 * Routes an Rx emission to a chat handler picked by an integer type fixed at construction. The
 * same class serves as a Consumer through accept and as a mapper through apply, and the caller
 * decides which by where it wires the instance. Types 0 to 4 and 9 belong to accept, and types 5
 * to 8 belong to apply. Each method sends any type it does not list to its own fallback.
 */
package com.fensalix.app.challenges;

import com.fensalix.app.chats.ChatViewModel;
import com.fensalix.app.chats.CreateChatViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/** Shared Rx consumer and mapper; {@code type} selects the chat callback. */
public final class ChatCallbackDispatcher implements Consumer, Function {
    public final int type;
    public final Function1 callback;

    public ChatCallbackDispatcher(int type, Function1 callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void accept(Object o) {
        switch (type) {
            case 0:
                {
                    // Types 0 and 1 hand the emission to the callback unchanged, with no view
                    // model step in between.
                    callback.invoke(o);
                    return;
                }
            case 1:
                {
                    callback.invoke(o);
                    return;
                }
            case 2:
                ChatViewModel.handleChatResult(o, callback);
                return;
            case 3:
                ChatViewModel.handleMessagesResult(o, callback);
                return;
            case 4:
                ChatViewModel.handleSendResult(o, callback);
                return;
            case 9:
                ChatViewModel.handleUpdateResult(o, callback);
                return;
            default:
                // Every type not listed above ends up here, the mapper types included.
                ChatViewModel.handleErrorResult(o, callback);
                return;
        }
    }

    @Override
    public Object apply(Object o) {
        switch (type) {
            case 5:
                return ChatViewModel.mapChatResult(o, callback);
            case 6:
                return ChatViewModel.mapMessagesResult(o, callback);
            case 7:
                return ChatViewModel.mapSendResult(o, callback);
            case 8:
                return ChatViewModel.mapUpdateResult(o, callback);
            default:
                return CreateChatViewModel.mapCreateChatResult(o, callback);
        }
    }
}
