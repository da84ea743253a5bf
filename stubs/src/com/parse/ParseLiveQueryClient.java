// Stands in for the Parse LiveQuery client (parse-livequery-android), which no registry serves.
// It speaks the LiveQuery protocol to the server over OkHttp's WebSocket: connect with the app's
// keys and session token, subscribe with each query's className and where, and hands the server's
// create/enter/update/leave/delete events to the subscriptions.
package com.parse;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class ParseLiveQueryClient {
    public static class Factory {
        public static ParseLiveQueryClient getClient(URI uri, OkHttp3SocketClientFactory factory) {
            return new ParseLiveQueryClient(uri, factory);
        }
    }

    private final URI uri;
    private final OkHttp3SocketClientFactory factory;
    private final List<ParseLiveQueryClientCallbacks> listeners = new CopyOnWriteArrayList<>();
    private final Map<Integer, SubscriptionHandling<?>> subscriptions = new ConcurrentHashMap<>();
    private final AtomicInteger requestIds = new AtomicInteger(1);
    private WebSocket socket;
    private boolean connected;

    ParseLiveQueryClient(URI uri, OkHttp3SocketClientFactory factory) {
        this.uri = uri;
        this.factory = factory;
    }

    public void registerListener(ParseLiveQueryClientCallbacks listener) {
        listeners.add(listener);
    }

    public synchronized void connectIfNeeded() {
        if (socket == null) {
            socket = factory.open(uri, new Listener());
        }
    }

    public void disconnect() {
        WebSocket old;
        synchronized (this) {
            old = socket;
            socket = null;
            connected = false;
        }
        if (old != null) {
            old.close(1000, null);
            for (ParseLiveQueryClientCallbacks l : listeners) l.onLiveQueryClientDisconnected(this, true);
        }
    }

    public <T extends ParseObject> SubscriptionHandling<T> subscribe(ParseQuery<T> query) {
        SubscriptionHandling<T> subscription = new SubscriptionHandling<>(query, requestIds.getAndIncrement());
        subscriptions.put(subscription.requestId, subscription);
        synchronized (this) {
            // Sends only when already connected and never opens the socket, while the library's
            // subscribe also connects unless the client was explicitly disconnected.
            if (connected) send(subscribeOp(subscription));
        }
        return subscription;
    }

    /** Drops every subscription on the query's class, whatever its constraints. */
    public <T extends ParseObject> void unsubscribe(ParseQuery<T> query) {
        // Matches by class name only, while the library drops just the subscriptions whose query
        // equals the given one.
        for (SubscriptionHandling<?> subscription : subscriptions.values()) {
            if (!subscription.query.getClassName().equals(query.getClassName())) continue;
            subscriptions.remove(subscription.requestId);
            synchronized (this) {
                if (connected) send(op("unsubscribe", "requestId", subscription.requestId));
            }
            subscription.unsubscribed();
        }
    }

    /** A message: its op, then keys and values (null values left out). */
    private static JSONObject op(String name, Object... keysAndValues) {
        try {
            JSONObject message = new JSONObject().put("op", name);
            for (int i = 0; i < keysAndValues.length; i += 2) {
                message.putOpt((String) keysAndValues[i], keysAndValues[i + 1]);
            }
            return message;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void send(JSONObject message) {
        if (socket != null) socket.send(message.toString());
    }

    private static String sessionToken() {
        ParseUser user = ParseUser.getCurrentUser();
        return user == null ? null : user.getSessionToken();
    }

    private JSONObject subscribeOp(SubscriptionHandling<?> subscription) {
        try {
            ParseQuery.State<?> state = subscription.query.getBuilder().build();
            JSONObject query = new JSONObject()
                    .put("className", state.className())
                    .put("where", PointerEncoder.get().encode(state.constraints()));
            return op("subscribe", "requestId", subscription.requestId, "query", query,
                    "sessionToken", sessionToken());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized boolean isCurrent(WebSocket webSocket) {
        return socket == webSocket;
    }

    private class Listener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            webSocket.send(op("connect", "applicationId", ParsePlugins.get().applicationId(),
                    "clientKey", ParsePlugins.get().clientKey(), "sessionToken", sessionToken()).toString());
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            if (!isCurrent(webSocket)) return;
            try {
                JSONObject message = new JSONObject(text);
                String name = message.getString("op");
                SubscriptionHandling<?> subscription = subscriptions.get(message.optInt("requestId", -1));
                switch (name) {
                    case "connected":
                        synchronized (ParseLiveQueryClient.this) {
                            connected = true;
                            for (SubscriptionHandling<?> s : subscriptions.values()) send(subscribeOp(s));
                        }
                        for (ParseLiveQueryClientCallbacks l : listeners) l.onLiveQueryClientConnected(ParseLiveQueryClient.this);
                        break;
                    case "subscribed":
                        if (subscription != null) subscription.subscribed();
                        break;
                    case "error":
                        // Reaches only the client listeners and carries just the message, while
                        // the library's error also carries the code and reconnect flag and goes to
                        // the subscription named by requestId.
                        LiveQueryException error = new LiveQueryException(message.optString("error"));
                        for (ParseLiveQueryClientCallbacks l : listeners) l.onLiveQueryError(ParseLiveQueryClient.this, error);
                        break;
                    case "create": case "enter": case "update": case "leave": case "delete":
                        if (subscription == null) break;
                        JSONObject json = message.getJSONObject("object");
                        String className = (String) json.remove("className");
                        json.remove("__type");
                        ParseObject object = ParseObject.fromJSON(json, className, ParseDecoder.get());
                        subscription.event(SubscriptionHandling.Event.valueOf(name.toUpperCase(java.util.Locale.ROOT)), object);
                        break;
                    default:
                        break;
                }
            } catch (JSONException e) {
                for (ParseLiveQueryClientCallbacks l : listeners) l.onLiveQueryError(ParseLiveQueryClient.this, new LiveQueryException(e.getMessage()));
            }
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            if (!dropped(webSocket)) return;
            for (ParseLiveQueryClientCallbacks l : listeners) {
                l.onSocketError(ParseLiveQueryClient.this, t);
                l.onLiveQueryClientDisconnected(ParseLiveQueryClient.this, false);
            }
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            if (!dropped(webSocket)) return;
            for (ParseLiveQueryClientCallbacks l : listeners) l.onLiveQueryClientDisconnected(ParseLiveQueryClient.this, false);
        }

        private boolean dropped(WebSocket webSocket) {
            synchronized (ParseLiveQueryClient.this) {
                if (socket != webSocket) return false;
                socket = null;
                connected = false;
                return true;
            }
        }
    }
}
