package com.fensalix.app.groups.groupDetails.feed;

import app.callbacks.MultiLambda;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

// Forwards emitted values together with the captured callback to GroupFeedViewModel: kind 0 as a
// success, any other kind as an error.
public final class GroupFeedEventConsumer implements Consumer {

    public final int kind;
    public final Function1 callback;

    public GroupFeedEventConsumer(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void accept(Object value) {
        // The callback is cast to MultiLambda despite its Function1 type. Passing any other
        // Function1 throws ClassCastException on the first emission.
        switch (kind) {
            case 0:
                GroupFeedViewModel.invokePostOutfitSuccess((MultiLambda) callback, value);
                return;

            default:
                GroupFeedViewModel.invokePostOutfitError((MultiLambda) callback, value);
                return;
        }
    }
}
