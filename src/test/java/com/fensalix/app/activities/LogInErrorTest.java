/*
 * Tests the log-in screen's two refusals for one account. A wrong password and an address no
 * account holds each bring up the alert dialog, and its message argument is compared with the
 * matching string resource. Afterwards no user may be logged in. The helper fills both fields,
 * submits, waits for the dialog by its tag, reads its message and dismisses it, so the second
 * attempt starts with no dialog on screen.
 */
package com.fensalix.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.DialogFragment;

import com.fensalix.app.Jobs;
import com.fensalix.app.R;
import com.parse.ParseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Log-in with a wrong password or an unknown e-mail shows the app's message and logs no one in. */
@RunWith(RobolectricTestRunner.class)
public class LogInErrorTest {
    @Test
    public void wrongPasswordAndUnknownEmailShowTheAppsMessages() throws Exception {
        ParseUser user = Jobs.newUser();
        // Logging out first means the final null check shows that the failed attempts logged no
        // one in.
        ParseUser.logOut();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertEquals(login.getString(R.string.wrong_password), alertAfterLogin(login, user.getEmail(), "wrong-password"));
        assertEquals(login.getString(R.string.app_error_user_does_not_exist),
                alertAfterLogin(login, "nobody" + System.nanoTime() + "@example.com", "pw"));
        assertNull(ParseUser.getCurrentUser());
    }

    private static String alertAfterLogin(LoginActivity login, String email, String password) throws Exception {
        login.emailInput.setText(email);
        login.passwordInput.setText(password);
        login.submitLogin();
        Jobs.waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("fensalix_alert_dialog") != null);
        DialogFragment alert = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("fensalix_alert_dialog");
        String message = alert.getArguments().getString("message");
        // dismissNow removes the dialog at once, so the next wait cannot find this one by its tag.
        alert.dismissNow();
        return message;
    }
}
