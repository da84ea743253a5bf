/*
 * Runs the account part of settings end to end. The change-password preference brings in the
 * change-password fragment, whose fields and save button set a new password and finish the
 * activity. A new settings activity then logs out through its confirm dialog, and a direct Parse
 * log-in with the new password must succeed. The helpers find the settings fragment and whatever
 * fragment fills the settings container.
 */
package com.fensalix.app.activities;

import static org.junit.Assert.assertNotNull;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.fensalix.app.Jobs;
import com.fensalix.app.R;
import com.fensalix.app.fragments.ChangePasswordFragment;
import com.fensalix.app.fragments.SettingsFragment;
import com.parse.ParseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 22: in settings the user changes the password, logs out, and logs in with the new password. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAccountJobTest {
    @Test
    public void changePasswordLogOutAndLogIn() throws Exception {
        ParseUser user = Jobs.newUser();
        String name = user.getUsername();

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings(settings).findPreference("pref_change_password_setting").performClick();
        Jobs.waitFor(() -> current(settings) instanceof ChangePasswordFragment);
        // The old password is typed as "pw-" plus the username, as the test expects Jobs.newUser
        // to have set it.
        Fragment change = current(settings);
        ((EditText) change.requireView().findViewById(R.id.old_password_input)).setText("pw-" + name);
        ((EditText) change.requireView().findViewById(R.id.new_password_input)).setText("new-" + name);
        ((EditText) change.requireView().findViewById(R.id.verify_password_input)).setText("new-" + name);
        change.requireView().findViewById(R.id.save_button).performClick();
        // The activity finishing is taken as the sign that the save went through.
        Jobs.waitFor(settings::isFinishing);

        // A new activity is built because the first one is finishing.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsFragment fragment = settings(again);
        fragment.findPreference("pref_logout_setting").performClick();
        Jobs.waitFor(() -> fragment.getChildFragmentManager().findFragmentByTag("fensalix_confirm_dialog") != null);
        DialogFragment confirm = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("fensalix_confirm_dialog");
        // The dialog object exists only after the fragment creates it, so the test waits before
        // reaching for the positive button.
        Jobs.waitFor(() -> confirm.getDialog() != null);
        ((androidx.appcompat.app.AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Jobs.waitFor(() -> ParseUser.getCurrentUser() == null);

        // ParseUser.logIn throws on bad credentials, so getting a user back shows the new password
        // was stored.
        assertNotNull(ParseUser.logIn(name, "new-" + name));
    }

    /**
     * Returns the first SettingsFragment among the attached fragments, or null when there is none;
     * the callers here use the result at once.
     */
    static SettingsFragment settings(SettingsActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingsFragment) {
                return (SettingsFragment) f;
            }
        }
        return null;
    }

    static Fragment current(SettingsActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.settingsFragmentContainer);
    }
}
