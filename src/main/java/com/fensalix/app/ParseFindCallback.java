/*
 * Parse find callback whose kind picks how a query result is handled: kind 0 hands the list and
 * exception to App.runCheckUnreadMessages, kind 1 reports success or error to a
 * RepositoryCallback, and any other kind reports to a ChatConnectionCallback.
 */
package com.fensalix.app;

import com.parse.ParseObject;

import com.fensalix.app.repositories.RepositoryCallback;
import com.fensalix.app.utils.ChatUtils;
import com.fensalix.app.viewmodels.ChatConnectionCallback;
import com.parse.FindCallback;
import com.parse.ParseException;

import java.util.List;

public final class ParseFindCallback implements FindCallback<ParseObject> {
    public final int kind;
    /**
     * Must be an App, RepositoryCallback or ChatConnectionCallback to match kind, or the cast in
     * done throws ClassCastException.
     */
    public final Object target;

    @Override
    public void done(List obj, ParseException th) {
        if (this.kind == 0) {
            App.runCheckUnreadMessages((App) this.target, obj, th);
        } else if (this.kind == 1) {
            RepositoryCallback repositoryCallback = (RepositoryCallback) this.target;
            ParseException parseException = th;
            if (parseException == null) {
                repositoryCallback.onResult(Resource.Companion.success(ChatUtils.createChatConnections(obj)));
            } else {
                repositoryCallback.onResult(Resource.Companion.errorWithMessage(parseException.getMessage(), null));
            }
        } else {
            ChatConnectionCallback chatConnectionCallback = (ChatConnectionCallback) this.target;
            // On a non-null exception this branch calls nothing, so the callback never hears of
            // the failure.
            if (th == null) {
                chatConnectionCallback.onResult(Resource.Companion.success(ChatUtils.createChatConnections(obj)));
            }
        }
    }

    public ParseFindCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
