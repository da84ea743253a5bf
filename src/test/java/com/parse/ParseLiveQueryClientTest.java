package com.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fensalix.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URI;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Against the backend stand-in (stubs/server/start.sh): a ChatActivity saved over REST reaches a live subscription. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParseLiveQueryClientTest {
    @Test
    public void savedChatActivityArrivesAsCreateEvent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Parse.initialize(new Parse.Configuration.Builder(app)
                .applicationId(app.getString(R.string.parse_app_id))
                .clientKey(app.getString(R.string.parse_client_key))
                .server(app.getString(R.string.parse_server_url)).build());
        OkHttpClient http = new OkHttpClient();
        ParseLiveQueryClient client = ParseLiveQueryClient.Factory.getClient(
                new URI(app.getString(R.string.live_query_url)), new OkHttp3SocketClientFactory(http));
        CountDownLatch subscribed = new CountDownLatch(1);
        CountDownLatch received = new CountDownLatch(1);
        AtomicReference<SubscriptionHandling.Event> event = new AtomicReference<>();
        AtomicReference<ParseObject> object = new AtomicReference<>();
        client.subscribe(ParseQuery.getQuery("ChatActivity"))
                .handleSubscribe(query -> subscribed.countDown())
                .handleEvents((query, e, o) -> {
                    event.set(e);
                    object.set(o);
                    received.countDown();
                });
        client.connectIfNeeded();
        assertTrue("subscribed", subscribed.await(20, TimeUnit.SECONDS));

        Request save = new Request.Builder().url(app.getString(R.string.parse_server_url) + "classes/ChatActivity")
                .header("X-Parse-Application-Id", app.getString(R.string.parse_app_id))
                .header("X-Parse-Client-Key", app.getString(R.string.parse_client_key))
                .post(RequestBody.create("{\"type\":\"message\",\"content\":\"hello\"}", MediaType.get("application/json")))
                .build();
        try (Response response = http.newCall(save).execute()) {
            assertEquals(201, response.code());
        }
        assertTrue("event received", received.await(20, TimeUnit.SECONDS));
        client.disconnect();
        assertEquals(SubscriptionHandling.Event.CREATE, event.get());
        assertEquals("ChatActivity", object.get().getClassName());
        assertEquals("hello", object.get().getString("content"));
    }
}
