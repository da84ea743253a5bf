/*
 * Runs one of two static methods, picked by kind, as a Callable, with untyped arguments whose
 * meaning depends on kind.
 */
package com.fensalix.app.chats;

import com.fensalix.app.pojos.ChatConnectionItem;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.Date;
import java.util.concurrent.Callable;

public final class ChatRequestCallable implements Callable {
    /**
     * For kind 0 this is a ChatRequestViewModel and arg1 is a Date. For any other kind this is a
     * ParseObject and arg1 is a ChatConnectionItem. The casts in call throw if the pairing is
     * wrong.
     */
    public final Object arg0;
    public final Object arg1;
    /**
     * Passed unchanged as the boolean argument of whichever static method kind selects.
     */
    public final boolean arg2;
    public final int kind;

    public ChatRequestCallable(int kind, Object firstArg, Object secondArg, boolean flag) {
        this.kind = kind;
        this.arg0 = firstArg;
        this.arg2 = flag;
        this.arg1 = secondArg;
    }

    @Override
    public final Object call() throws ParseException {
        switch (this.kind) {
            case 0:
                return ChatRequestViewModel.fetchChatConnections((ChatRequestViewModel) this.arg0, this.arg2, (Date) this.arg1);
            default:
                return ChatViewModel.resetUnreadCountSave((ParseObject) this.arg0, this.arg2, (ChatConnectionItem) this.arg1);
        }
    }
}
