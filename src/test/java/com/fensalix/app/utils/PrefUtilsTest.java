/*
 * Exercises PrefUtils on the real preference storage of a plain Application under Robolectric.
 * Each test writes through PrefUtils and reads back. Feed id lists round-trip, and an empty list
 * reads back as empty. The notification and intent id counters each start at 0 on their own, and
 * the notification counter starts again at 0 when it is near Integer.MAX_VALUE. Layer counts stop
 * at zero.
 */
package com.fensalix.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/** The device-wide preference rules: feed caches, id sequences and layer counts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrefUtilsTest {
    /**
     * The Robolectric application, fetched again before each test.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void aFeedCacheReadsBackItsIdsAndAnEmptyOneAsNoIds() {
        PrefUtils.setPrefAllFeedCache(app, Arrays.asList("a1", "b2", "c3"));
        assertEquals(Arrays.asList("a1", "b2", "c3"), PrefUtils.getPrefAllFeedCache(app));
        PrefUtils.setPrefAllFeedCache(app, Collections.emptyList());
        assertTrue(PrefUtils.getPrefAllFeedCache(app).isEmpty());
    }

    @Test
    public void notificationIdsStartAtZeroAndWrapBeforeTheIntLimit() {
        assertEquals(0, PrefUtils.getNextNotificationId(app));
        assertEquals(1, PrefUtils.getNextNotificationId(app));
        // The intent counter still reads 0 after two notification ids, so the two sequences are
        // separate.
        assertEquals(0, PrefUtils.getNextIntentId(app));
        // Seeds the stored counter at Integer.MAX_VALUE - 1 directly through the default
        // preferences. The next id reads 0, so ids wrap before they reach the int limit.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt("pref_notificatoin_id", Integer.MAX_VALUE - 1).commit();
        assertEquals(0, PrefUtils.getNextNotificationId(app));
    }

    @Test
    public void aLayerCountNeverGoesBelowZero() {
        PrefUtils.setPrefLayerCount(app, "layer2", 1);
        // The count is 1, so the first decrement gives 0. The second decrement would give -1, but
        // the count stays at 0. layer3 was never set and also reads 0.
        PrefUtils.decrementLayerCount(app, "layer2");
        PrefUtils.decrementLayerCount(app, "layer2");
        assertEquals(0, PrefUtils.getPrefLayerCount(app, "layer2"));
        assertEquals(0, PrefUtils.getPrefLayerCount(app, "layer3"));
    }
}
