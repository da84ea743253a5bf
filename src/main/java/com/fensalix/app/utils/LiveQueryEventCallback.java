/*
 * Routes Parse LiveQuery events (query, event type and changed object) to one of two
 * LiveQueryManager handlers fixed at construction. classId 0 selects the chat-activity handler,
 * and any other value selects the chat-connection handler.
 */
package com.fensalix.app.utils;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.SubscriptionHandling;

public final class LiveQueryEventCallback implements SubscriptionHandling.HandleEventsCallback {
    public final int classId;

    public LiveQueryEventCallback(int i) {
        this.classId = i;
    }

    @Override
    public final void onEvents(ParseQuery parseQuery, SubscriptionHandling.Event event, ParseObject parseObject) {
        switch (this.classId) {
            case 0:
                LiveQueryManager.onChatActivityEvent(parseQuery, event, parseObject);
                return;
            default:
                LiveQueryManager.onChatConnectionEvent(parseQuery, event, parseObject);
                return;
        }
    }
}
