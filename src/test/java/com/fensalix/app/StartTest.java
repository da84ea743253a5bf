package com.fensalix.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void loggedOutLauncherEndsOnOnboarding() throws Exception {
        List<Activity> screens = StartRun.run(new File("target/start-test-screens"));
        assertEquals("com.fensalix.app.onboarding.OnBoardingActivity",
                screens.get(screens.size() - 1).getClass().getName());
    }
}
