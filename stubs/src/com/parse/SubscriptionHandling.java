// Stands in for the Parse LiveQuery client's SubscriptionHandling (not served): one subscription
// and the callbacks its owner registered for its events.
package com.parse;

/**
 * Each handle call here keeps one callback of its kind, replacing any earlier one, whereas Parse's
 * SubscriptionHandling adds each to a list and calls them all.
 */
public class SubscriptionHandling<T extends ParseObject> {
    public enum Event { CREATE, ENTER, UPDATE, LEAVE, DELETE }

    public interface HandleEventsCallback<T extends ParseObject> {
        void onEvents(ParseQuery<T> query, Event event, T object);
    }

    public interface HandleSubscribeCallback<T extends ParseObject> {
        void onSubscribe(ParseQuery<T> query);
    }

    public interface HandleUnsubscribeCallback<T extends ParseObject> {
        void onUnsubscribe(ParseQuery<T> query);
    }

    final ParseQuery<T> query;
    final int requestId;
    private HandleEventsCallback<T> events;
    private HandleSubscribeCallback<T> subscribe;
    private HandleUnsubscribeCallback<T> unsubscribe;

    SubscriptionHandling(ParseQuery<T> query, int requestId) {
        this.query = query;
        this.requestId = requestId;
    }

    public SubscriptionHandling<T> handleEvents(HandleEventsCallback<T> callback) {
        events = callback;
        return this;
    }

    public SubscriptionHandling<T> handleSubscribe(HandleSubscribeCallback<T> callback) {
        subscribe = callback;
        return this;
    }

    public SubscriptionHandling<T> handleUnsubscribe(HandleUnsubscribeCallback<T> callback) {
        unsubscribe = callback;
        return this;
    }

    @SuppressWarnings("unchecked")
    void event(Event event, ParseObject object) {
        if (events != null) events.onEvents(query, event, (T) object);
    }

    void subscribed() {
        if (subscribe != null) subscribe.onSubscribe(query);
    }

    void unsubscribed() {
        if (unsubscribe != null) unsubscribe.onUnsubscribe(query);
    }
}
