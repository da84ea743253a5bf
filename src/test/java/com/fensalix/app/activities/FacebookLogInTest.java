/*
 * Goes from on-boarding to the sign-in method chooser and checks that the Facebook button starts
 * the Facebook SDK's FacebookActivity; no screen after that is driven.
 */
package com.fensalix.app.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fensalix.app.Jobs;
import com.fensalix.app.R;
import com.fensalix.app.onboarding.OnBoardingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Log-in screen → Facebook: the app's sign-in reaches the provider's own login screen (the provider is not rebuilt). */
@RunWith(RobolectricTestRunner.class)
public class FacebookLogInTest {
    @Test
    public void facebookButtonOpensTheProvidersLoginScreen() throws Exception {
        Robolectric.buildActivity(OnBoardingActivity.class).setup().get().findViewById(R.id.loginButton).performClick();
        LoginSignUpMethodChooseActivity choose = Screens.next(LoginSignUpMethodChooseActivity.class);
        choose.findViewById(R.id.btn_facebook).performClick();
        // A one-slot array lets the lambda keep the started intent, since Java lambdas capture
        // only effectively final locals.
        Intent[] started = new Intent[1];
        Jobs.waitFor(() -> (started[0] = shadowOf(choose).getNextStartedActivity()) != null);
        assertEquals("com.facebook.FacebookActivity", started[0].getComponent().getClassName());
    }
}
