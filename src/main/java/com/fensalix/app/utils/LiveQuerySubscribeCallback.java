/*
 * Runs when a LiveQuery subscription is confirmed. classId 0 forwards the query to
 * onChatActivitySubscribed, and any other value forwards it to onChatConnectionUnsubscribed.
 */
package com.fensalix.app.utils;

import com.parse.ParseQuery;
import com.parse.SubscriptionHandling;

public final class LiveQuerySubscribeCallback implements SubscriptionHandling.HandleSubscribeCallback {
    public final int classId;

    public LiveQuerySubscribeCallback(int i) {
        this.classId = i;
    }

    @Override
    public final void onSubscribe(ParseQuery parseQuery) {
        switch (this.classId) {
            case 0:
                LiveQueryManager.onChatActivitySubscribed(parseQuery);
                return;
            default:
                LiveQueryManager.onChatConnectionUnsubscribed(parseQuery);
                return;
        }
    }
}
