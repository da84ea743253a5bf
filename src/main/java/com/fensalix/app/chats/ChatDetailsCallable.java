/*
 * Runs blocking ChatViewModel work for one ChatDetails as a Callable. Kind 0 loads the chat items
 * for the details, and any other kind applies auto-accept. Both pass the model along, and any
 * ParseException goes to the caller.
 */
package com.fensalix.app.chats;

import com.parse.ParseException;

import java.util.concurrent.Callable;

public final class ChatDetailsCallable implements Callable {
    public final ChatViewModel.ChatDetails details;
    public final ChatViewModel model;
    public final int kind;

    public ChatDetailsCallable(ChatViewModel.ChatDetails chatDetails, ChatViewModel chatViewModel, int kind) {
        this.kind = kind;
        this.details = chatDetails;
        this.model = chatViewModel;
    }

    @Override
    public final Object call() throws ParseException {
        switch (this.kind) {
            case 0:
                return ChatViewModel.loadChatItemsForDetails(this.details, this.model);
            default:
                return ChatViewModel.applyAutoAccept(this.details, this.model);
        }
    }
}
