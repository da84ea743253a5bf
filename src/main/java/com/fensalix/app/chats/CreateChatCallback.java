package com.fensalix.app.chats;

import com.fensalix.app.pojos.UserItem;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Kinds 0, 3 and 6 receive the Disposable on subscribe for loading users, search and suggestions.
 * Kinds 1, 4 and any value above 6 receive the matching result list. Kind 2 gets a Throwable, and
 * kind 5 gets a UserItem.
 */
public final class CreateChatCallback implements Function1 {
    public final int kind;
    public final CreateChatViewModel model;

    public CreateChatCallback(CreateChatViewModel createChatViewModel, int kind) {
        this.kind = kind;
        this.model = createChatViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return CreateChatViewModel.onLoadUsersSubscribe(this.model, (Disposable) obj);
            case 1:
                return CreateChatViewModel.onUsersLoaded(this.model, (List) obj);
            case 2:
                return CreateChatViewModel.onUsersError(this.model, (Throwable) obj);
            case 3:
                return CreateChatViewModel.onSearchSubscribe(this.model, (Disposable) obj);
            case 4:
                return CreateChatViewModel.onSearchResults(this.model, (List) obj);
            case 5:
                return CreateChatViewModel.onUserLoaded(this.model, (UserItem) obj);
            case 6:
                return CreateChatViewModel.onSuggestionsSubscribe(this.model, (Disposable) obj);
            default:
                return CreateChatViewModel.onSuggestionsLoaded(this.model, (List) obj);
        }
    }
}
