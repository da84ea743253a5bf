// Stands in for the Parse LiveQuery client's OkHttp socket factory (not served): opens the
// LiveQuery WebSocket with the OkHttp client it is given.
package com.parse;

import java.net.URI;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class OkHttp3SocketClientFactory {
    private final OkHttpClient client;

    public OkHttp3SocketClientFactory(OkHttpClient client) {
        this.client = client;
    }

    WebSocket open(URI uri, WebSocketListener listener) {
        return client.newWebSocket(new Request.Builder().url(uri.toString()).build(), listener);
    }
}
