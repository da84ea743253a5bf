/*
 * Pairs a ParseQuery with a CreateChatViewModel as a Callable. Kind 0 runs loadUsers and any other
 * kind runs searchUsers. Both get the same query and model, and any ParseException goes to the
 * caller.
 */
package com.fensalix.app.chats;

import com.parse.ParseException;
import com.parse.ParseQuery;

import java.util.concurrent.Callable;

public final class CreateChatCallable implements Callable {
    public final int kind;
    public final ParseQuery query;
    public final CreateChatViewModel model;

    public CreateChatCallable(ParseQuery parseQuery, CreateChatViewModel createChatViewModel, int kind) {
        this.kind = kind;
        this.query = parseQuery;
        this.model = createChatViewModel;
    }

    @Override
    public final Object call() throws ParseException {
        switch (this.kind) {
            case 0:
                return CreateChatViewModel.loadUsers(this.query, this.model);
            default:
                return CreateChatViewModel.searchUsers(this.query, this.model);
        }
    }
}
