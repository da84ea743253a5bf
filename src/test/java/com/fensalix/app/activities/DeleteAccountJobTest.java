/*
 * Clicks the delete preference in settings, waits until DeleteAccountSettingsFragment is current,
 * presses its save button and confirms the dialog. It then expects AccountDeletedActivity to start
 * and a log-in with the old username to throw ParseException.
 */
package com.fensalix.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.fensalix.app.Jobs;
import com.fensalix.app.R;
import com.fensalix.app.fragments.DeleteAccountSettingsFragment;
import com.parse.ParseException;
import com.parse.ParseUser;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 22: deleting the account in settings ends on the account-deleted screen, and the user can no longer log in. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountJobTest {
    @Test
    public void deletedAccountCannotLogIn() throws Exception {
        ParseUser user = Jobs.newUser();
        // The username is kept now because the log-in attempt at the end needs it after the
        // account is gone.
        String name = user.getUsername();

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsAccountJobTest.settings(settings).findPreference("pref_delete_account_setting").performClick();
        Jobs.waitFor(() -> SettingsAccountJobTest.current(settings) instanceof DeleteAccountSettingsFragment);
        Fragment delete = SettingsAccountJobTest.current(settings);
        delete.requireView().findViewById(R.id.btn_save).performClick();
        // The confirm dialog is added to the fragment's child fragment manager, not the
        // activity's, so it is looked up there.
        Jobs.waitFor(() -> delete.getChildFragmentManager().findFragmentByTag("fensalix_confirm_dialog") != null);
        DialogFragment confirm = (DialogFragment) delete.getChildFragmentManager().findFragmentByTag("fensalix_confirm_dialog");
        // The dialog fragment can be found before its dialog exists, so the button is reached only
        // once getDialog returns non-null.
        Jobs.waitFor(() -> confirm.getDialog() != null);
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // peek leaves the intent queued, so getNextStartedActivity below still reads it.
        Jobs.waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        assertEquals(AccountDeletedActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertThrows(ParseException.class, () -> ParseUser.logIn(name, "pw-" + name));
    }
}
