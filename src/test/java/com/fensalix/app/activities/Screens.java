package com.fensalix.app.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fensalix.app.Jobs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The sign-up and log-in tests' way from one screen to the next: the activity the app starts next. */
public final class Screens {
    static Intent last;

    private Screens() {
    }

    /** Waits for the app to start its next activity, checks that it is of the given class and starts it. */
    public static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        Jobs.waitFor(() -> (last = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), last.getComponent().getClassName());
        return Robolectric.buildActivity(type, last).setup().get();
    }

    /** Hands the finished activity's result back to the one that started it for a result. */
    public static void returnResult(Activity caller, Intent started, Activity finished) {
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}
