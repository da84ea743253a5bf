/*
 * Reports the stages of user loading, searching and suggestions to a CreateChatViewModel, as a
 * Function1, with the stage picked by kind. Every branch returns Unit.INSTANCE, so callers get no
 * value back.
 */
package com.fensalix.app.chats;

import kotlin.Unit;
import com.fensalix.app.pojos.UserItem;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CreateChatCallback implements Function1 {
    public final int kind;
    public final CreateChatViewModel model;

    public CreateChatCallback(CreateChatViewModel createChatViewModel, int kind) {
        this.kind = kind;
        this.model = createChatViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0, 3 and 6 take the Disposable given at subscription. Kinds 1 and 4 and the
        // default take a result List. Kind 2 takes a Throwable and kind 5 a single UserItem. Any
        // other type throws ClassCastException.
        switch (this.kind) {
            case 0:
                CreateChatViewModel.onLoadUsersSubscribe(this.model, (Disposable) obj);
                return Unit.INSTANCE;
            case 1:
                CreateChatViewModel.onUsersLoaded(this.model, (List) obj);
                return Unit.INSTANCE;
            case 2:
                CreateChatViewModel.onUsersError(this.model, (Throwable) obj);
                return Unit.INSTANCE;
            case 3:
                CreateChatViewModel.onSearchSubscribe(this.model, (Disposable) obj);
                return Unit.INSTANCE;
            case 4:
                CreateChatViewModel.onSearchResults(this.model, (List) obj);
                return Unit.INSTANCE;
            case 5:
                CreateChatViewModel.onUserLoaded(this.model, (UserItem) obj);
                return Unit.INSTANCE;
            case 6:
                CreateChatViewModel.onSuggestionsSubscribe(this.model, (Disposable) obj);
                return Unit.INSTANCE;
            default:
                CreateChatViewModel.onSuggestionsLoaded(this.model, (List) obj);
                return Unit.INSTANCE;
        }
    }
}
