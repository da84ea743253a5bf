package com.fensalix.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.parse.ParseException;
import com.parse.ParseUser;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

    /**
     * Follows the link of the verification mail that the user's sign-up sent (the stand-in writes each mail to
     * stubs/server/mail), then reads the user again, as the app does at its next start.
     */
    public static void verifyEmail(ParseUser user) throws Exception {
        File dir = new File("stubs/server/mail");
        FilenameFilter mine = (d, name) -> name.startsWith(user.getEmail() + "-") && name.endsWith("-verify.txt");
        waitFor(() -> dir.list(mine) != null && dir.list(mine).length > 0);
        File mail = Collections.max(Arrays.asList(dir.listFiles(mine)));
        Matcher link = Pattern.compile("Link: (\\S+)").matcher(new String(Files.readAllBytes(mail.toPath()), StandardCharsets.UTF_8));
        link.find();
        new OkHttpClient().newCall(new Request.Builder().url(link.group(1)).build()).execute().close();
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
