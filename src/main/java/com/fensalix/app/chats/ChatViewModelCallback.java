/*
 * Forwards a result or an error about one ChatActivityItem to a ChatViewModel static method picked
 * by kind, as a Function1. Kind 0 handles a saved Pair, kind 1 a save error, and any other kind a
 * load error.
 */
package com.fensalix.app.chats;

import com.fensalix.app.pojos.ChatActivityItem;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class ChatViewModelCallback implements Function1 {
    public final int kind;
    public final ChatViewModel model;
    public final ChatActivityItem item;

    /**
     * This constructor fixes kind at 0, so it builds only the saved-pair handler.
     */
    public ChatViewModelCallback(ChatViewModel chatViewModel, ChatActivityItem chatActivityItem) {
        this.kind = 0;
        this.model = chatViewModel;
        this.item = chatActivityItem;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must match kind, a Pair for 0 and a Throwable otherwise, or the cast throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                ChatActivityItem chatActivityItem = this.item;
                return ChatViewModel.handleSavedPair(this.model, chatActivityItem, (Pair) obj);
            case 1:
                ChatViewModel chatViewModel = this.model;
                return ChatViewModel.handleSaveActivityError(this.item, chatViewModel, (Throwable) obj);
            default:
                ChatViewModel viewModel = this.model;
                return ChatViewModel.handleLoadItemError(this.item, viewModel, (Throwable) obj);
        }
    }

    /**
     * Use this constructor for the error kinds; it takes the item before the model, the reverse of
     * the two-argument constructor.
     */
    public ChatViewModelCallback(ChatActivityItem chatActivityItem, ChatViewModel chatViewModel, int kind) {
        this.kind = kind;
        this.item = chatActivityItem;
        this.model = chatViewModel;
    }
}
