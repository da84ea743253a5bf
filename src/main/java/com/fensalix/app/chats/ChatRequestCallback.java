/*
 * Routes its argument by kind as a Function1 bound to a ChatRequestViewModel. Kind 0 treats the
 * argument as a Throwable for handleUpdateError. Any other kind treats it as a List for
 * zipConnectionMessages. It returns whatever that static method returns.
 */
package com.fensalix.app.chats;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ChatRequestCallback implements Function1 {
    public final int kind;
    public final ChatRequestViewModel model;

    public ChatRequestCallback(ChatRequestViewModel chatRequestViewModel, int kind) {
        this.kind = kind;
        this.model = chatRequestViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ChatRequestViewModel.handleUpdateError(this.model, (Throwable) obj);
            default:
                return ChatRequestViewModel.zipConnectionMessages(this.model, (List) obj);
        }
    }
}
