/*
 * Starts the main activity as a new user and taps the chat, more and feed tabs, waiting each time
 * until the visible fragment in the content frame is that tab's screen. The create tab instead
 * starts an activity, so the application's record of started activities is cleared first and then
 * polled for the host activity's intent.
 */
package com.fensalix.app.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.fensalix.app.Jobs;
import com.fensalix.app.R;
import com.fensalix.app.fragments.ChatConnectionFragment;
import com.fensalix.app.fragments.extendedNavigation.ExtendedNavigationFragment;
import com.fensalix.app.obletix.ObletixHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen's tab bar: feed, chat and more show their screens, the create tab opens the editor. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    @Test
    public void tabsShowTheirScreens() throws Exception {
        Jobs.newUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Jobs.waitFor(() -> content(main) instanceof MainFeedContainerFragment);

        main.findViewById(R.id.tab_chat_content).performClick();
        Jobs.waitFor(() -> content(main) instanceof ChatConnectionFragment);
        main.findViewById(R.id.tab_more_content).performClick();
        Jobs.waitFor(() -> content(main) instanceof ExtendedNavigationFragment);
        main.findViewById(R.id.tab_feed_content).performClick();
        Jobs.waitFor(() -> content(main) instanceof MainFeedContainerFragment);

        // Clearing first means the intent read below can only come from the create tab.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.main_tab_create_content).performClick();
        // A one-element array lets the lambda keep the intent it polled, since a Java lambda
        // cannot assign a local variable.
        Intent[] next = new Intent[1];
        Jobs.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ObletixHostActivity.class.getName(), next[0].getComponent().getClassName());
    }

    /** The content fragment shown: the tabs hide and show their fragments in the content frame. */
    private static Fragment content(MainActivity main) {
        // Several fragments may share the frame; the last visible one in manager order is taken as
        // shown, and null means none is visible yet.
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.content_frame && !f.isHidden()).reduce((a, b) -> b).orElse(null);
    }
}
