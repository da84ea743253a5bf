/*
 * Passes its argument to one of six static ChatViewModel methods picked by kind, as a Function1
 * bound to a ChatViewModel, and returns that method's result.
 */
package com.fensalix.app.chats;

import com.fensalix.app.pojos.ChatActivityItem;
import com.fensalix.app.pojos.ChatConnectionItem;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

public final class ChatViewModelHandler implements Function1 {
    public final int kind;
    public final ChatViewModel model;

    public ChatViewModelHandler(ChatViewModel chatViewModel, int kind) {
        this.kind = kind;
        this.model = chatViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Argument types by kind: 0 takes a ChatConnectionItem, 1 a ChatActivityItem, 2 and the
        // default a Disposable, 3 a ChatDetails and 4 a Throwable; a mismatch throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return ChatViewModel.mapChatConnectionToAllowedChat(this.model, (ChatConnectionItem) obj);
            case 1:
                return ChatViewModel.updateLoadedItem(this.model, (ChatActivityItem) obj);
            case 2:
                return ChatViewModel.showLoadingState(this.model, (Disposable) obj);
            case 3:
                ChatViewModel chatViewModel = this.model;
                return ChatViewModel.showLoadedDetails((ChatViewModel.ChatDetails) obj, chatViewModel);
            case 4:
                return ChatViewModel.handleObserveError(this.model, (Throwable) obj);
            default:
                return ChatViewModel.markChatConnectionUpdated(this.model, (Disposable) obj);
        }
    }
}
