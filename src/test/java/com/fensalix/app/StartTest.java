/*
 * Runs the launcher start with no user logged in through StartRun.run, which builds each activity
 * the app starts in turn until a screen stays still. It checks only the first and the last screen
 * of that chain.
 */
package com.fensalix.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.fensalix.app.activities.SplashActivity;
import com.fensalix.app.onboarding.OnBoardingActivity;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start from the launcher (SplashActivity) with no user logged in leads to the on-boarding screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void loggedOutStartReachesOnBoarding() throws Exception {
        List<Activity> screens = StartRun.run(new File("target/start-test"));
        assertEquals(SplashActivity.class, screens.get(0).getClass());
        // The last screen is the one after which nothing else started within the settle time, or
        // else the twentieth one.
        assertEquals(OnBoardingActivity.class, screens.get(screens.size() - 1).getClass());
    }
}
