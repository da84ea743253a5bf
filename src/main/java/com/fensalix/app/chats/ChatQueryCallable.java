/*
 * Wraps a ParseQuery as a Callable. Kind 0 runs it through CreateChatViewModel.runQuery, and any
 * other kind tests whether the query matches anything.
 */
package com.fensalix.app.chats;

import com.parse.ParseException;
import com.parse.ParseQuery;

import java.util.concurrent.Callable;

public final class ChatQueryCallable implements Callable {
    public final int kind;
    public final ParseQuery query;

    public ChatQueryCallable(int kind, ParseQuery parseQuery) {
        this.kind = kind;
        this.query = parseQuery;
    }

    @Override
    public final Object call() throws ParseException {
        switch (this.kind) {
            case 0:
                return CreateChatViewModel.runQuery(this.query);
            default:
                // getFirst throws ParseException both when nothing matches and on request errors,
                // so FALSE means either no match or a failed request.
                try {
                    this.query.getFirst();
                    return Boolean.TRUE;
                } catch (ParseException exception) {
                    return Boolean.FALSE;
                }
        }
    }
}
