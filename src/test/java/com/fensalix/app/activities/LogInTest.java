/*
 * Walks the log-in path for an account that was made and then logged out: onboarding's login
 * button, the e-mail method, then the form. Screens.next starts each activity that the previous
 * one launched. The test then checks that main was started with extra_from_login set, that the
 * logged-in user has the same object id, and that the main feed fragment fills the content frame.
 */
package com.fensalix.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fensalix.app.Jobs;
import com.fensalix.app.R;
import com.fensalix.app.main.MainActivity;
import com.fensalix.app.main.MainFeedContainerFragment;
import com.fensalix.app.onboarding.OnBoardingActivity;
import com.parse.ParseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 2: a user who logged out logs in again with e-mail and password and lands on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LogInTest {
    @Test
    public void userLogsInWithEmailAndPasswordAndLandsOnMainScreen() throws Exception {
        ParseUser user = Jobs.newUser();
        String id = user.getObjectId();
        ParseUser.logOut();

        Robolectric.buildActivity(OnBoardingActivity.class).setup().get().findViewById(R.id.loginButton).performClick();
        Screens.next(LoginSignUpMethodChooseActivity.class).findViewById(R.id.btn_email).performClick();
        LoginActivity login = Screens.next(LoginActivity.class);
        // The address is typed in upper case, so the test passes only if the log-in matches it
        // regardless of case.
        login.emailInput.setText(user.getEmail().toUpperCase());
        // The password is "pw-" plus the username, the form the test expects Jobs.newUser to have
        // set.
        login.passwordInput.setText("pw-" + user.getUsername());
        login.findViewById(R.id.login_button).performClick();

        MainActivity main = Screens.next(MainActivity.class);
        assertTrue(Screens.last.getBooleanExtra("extra_from_login", false));
        assertEquals(id, ParseUser.getCurrentUser().getObjectId());
        Jobs.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MainFeedContainerFragment);
    }
}
