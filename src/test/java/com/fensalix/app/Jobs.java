package com.fensalix.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.parse.ParseException;
import com.parse.ParseUser;

import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

/** What the job tests share: a fresh user on the backend stand-in, and waiting on the main looper. */
public final class Jobs {
    private Jobs() {
    }

    /**
     * Signs a fresh user up through the app's Parse client, which leaves it logged in, with the
     * display name and consent dates that the app's sign-up stores.
     */
    public static ParseUser newUser() throws ParseException {
        String name = "u" + System.nanoTime();
        ParseUser user = new ParseUser();
        user.setUsername(name);
        user.setPassword("pw-" + name);
        user.setEmail(name + "@example.com");
        user.put("displayName", name);
        Date date = new Date();
        user.put("consentAge16", date);
        user.put("consentPrivacyPolicy", date);
        user.put("consentTermsAndConditions", date);
        user.signUp();
        return user;
    }

    /** The stand-in sends no mail, so the address is marked verified with the master key, as following the link would. */
    public static void verifyEmail(ParseUser user) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new OkHttpClient().newCall(new Request.Builder().url(app.getString(R.string.parse_server_url) + "users/" + user.getObjectId())
                .header("X-Parse-Application-Id", app.getString(R.string.parse_app_id)).header("X-Parse-Master-Key", "fensalix-master")
                .put(RequestBody.create("{\"emailVerified\":true}", MediaType.get("application/json"))).build()).execute().close();
        user.fetch();
    }

    /** Runs the main looper (and its clock) until the condition holds; fails after 30 s of real time. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 30 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
