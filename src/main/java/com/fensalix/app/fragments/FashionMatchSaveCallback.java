/*
 * Completes a Parse fetch for the fashion match save screen and reports to the fragment's
 * listener. The outcome depends on the error given at construction: with none, the chat connection
 * id from chatParams goes to onMatchFound, and otherwise that error goes to onMatchError.
 */
package com.fensalix.app.fragments;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.Map;
import java.util.Objects;

public final class FashionMatchSaveCallback implements GetCallback<ParseObject> {

    public final FashionMatchSaveFragment fragment;
    public final ParseException error;
    public final Map chatParams;

    public FashionMatchSaveCallback(FashionMatchSaveFragment fragment, ParseException error,
                                    Map chatParams) {
        this.fragment = fragment;
        this.error = error;
        this.chatParams = chatParams;
    }

    @Override
    public final void done(ParseObject parseObject, ParseException e) {
        if (this.error == null) {
            Objects.toString(chatParams);
            // The id is read under the chatConnectionId key and cast to String, so a missing key
            // passes null on.
            String chatConnectionId = (String) chatParams.get("chatConnectionId");
            fragment.listener.onMatchFound(chatConnectionId);
            return;
        }
        fragment.listener.onMatchError(error);
    }
}
