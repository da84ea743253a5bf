/*
 * Forwards a Parse live query unsubscribe event to one of two LiveQueryManager handlers, chosen by
 * the mode given at construction.
 */
package com.fensalix.app.utils;

import com.parse.ParseQuery;
import com.parse.SubscriptionHandling;

public final class LiveQueryUnsubscribeCallback implements SubscriptionHandling.HandleUnsubscribeCallback {
    public final int mode;

    public LiveQueryUnsubscribeCallback(int i) {
        this.mode = i;
    }

    @Override
    public final void onUnsubscribe(ParseQuery parseQuery) {
        // Mode 0 calls onChatActivitySubscribe; every other value calls onChatConnectionSubscribe.
        switch (this.mode) {
            case 0:
                LiveQueryManager.onChatActivitySubscribe(parseQuery);
                return;
            default:
                LiveQueryManager.onChatConnectionSubscribe(parseQuery);
                return;
        }
    }
}
