/*
 * Drives the profile screen's username dialog under Robolectric against a live backend. It creates
 * two users, opens the second one's own profile, taps the username to open the dialog, and then
 * tries three names in order: an empty name, the first user's name and a fresh one. The private
 * save helper types each name and clicks the dialog's positive button, so every attempt goes
 * through the dialog's own click handling. Server answers arrive asynchronously, so each check
 * waits for an error or for the dialog to go away.
 */
package com.fensalix.app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.fensalix.app.Jobs;
import com.fensalix.app.R;
import com.fensalix.app.profile.ProfileActivity;
import com.fensalix.app.profile.ProfileFragment;
import com.parse.ParseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 22: A changes the username from the own profile; an empty name is refused at once, a taken one by the server, and a free one is saved as the field cleans it. */
@RunWith(RobolectricTestRunner.class)
public class ChangeUsernameJobTest {
    @Test
    public void freeNameIsSavedEmptyAndTakenAreRefused() throws Exception {
        // b only supplies a username that already exists on the server. Logging out before
        // creating a leaves a as the signed-in user, whose name must stay unchanged after the
        // refused attempts.
        ParseUser b = Jobs.newUser();
        ParseUser.logOut();
        ParseUser a = Jobs.newUser();
        String old = a.getUsername();
        a.put("hasUsername", true);
        a.save();

        // Passing a's own object id as arg_user_id opens a's own profile, the one place where the
        // username can be changed.
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class,
                new Intent().putExtra("arg_user_id", a.getObjectId())).setup().get();
        ProfileFragment profile = (ProfileFragment) activity.getSupportFragmentManager().findFragmentByTag(ProfileFragment.class.getName());
        // The click below needs both the loaded user and a created view, so the test waits for
        // both.
        Jobs.waitFor(() -> profile.getUserItem() != null && profile.getView() != null);
        profile.tvUsername.performClick();
        // The dialog is committed to the profile's child fragment manager asynchronously, so it
        // has to be polled for by its tag.
        Jobs.waitFor(() -> profile.getChildFragmentManager().findFragmentByTag("change_username_dialog") != null);
        ChangeUsernameDialog dialog = (ChangeUsernameDialog) profile.getChildFragmentManager().findFragmentByTag("change_username_dialog");
        // getDialog stays null until the dialog is built, and save needs its AlertDialog's button.
        Jobs.waitFor(() -> dialog.getDialog() != null);

        save(dialog, "");
        assertNotNull(dialog.usernameLayout.getError());
        // A null progressDialog shows that the empty name was refused locally, before any request
        // was sent.
        assertEquals(null, dialog.progressDialog);

        // The server refuses the taken name, and the dialog shows its generic unknown-server-error
        // text rather than a specific message.
        save(dialog, b.getUsername());
        Jobs.waitFor(() -> dialog.usernameLayout.getError() != null);
        assertEquals(dialog.getString(R.string.unknown_server_error_restart_text), dialog.usernameLayout.getError().toString());
        assertEquals(old, ParseUser.getCurrentUser().getUsername());

        // Typed letters are lowered and stripped of accents; other characters are dropped with an error.
        String digits = String.valueOf(System.nanoTime());
        // For example, "NÉ 123!" becomes "ne123": N is lowered, É loses its accent, and the space
        // and "!" are dropped.
        dialog.usernameField.setText("NÉ " + digits + "!");
        assertEquals("ne" + digits, dialog.usernameField.getText().toString());
        assertEquals(dialog.getString(R.string.illegal_character), dialog.usernameLayout.getError().toString());
        save(dialog, dialog.usernameField.getText().toString());
        // The dialog removes itself after a successful save, so leaving the fragment manager marks
        // the end of the save.
        Jobs.waitFor(() -> !dialog.isAdded());
        // The name is read back with a server query, not from the cached current user.
        assertEquals("ne" + digits, ParseUser.getQuery().get(a.getObjectId()).getUsername());
    }

    /**
     * Setting the text runs the field's own cleaning before the click; the dialog must already be
     * created.
     */
    private static void save(ChangeUsernameDialog dialog, String name) {
        dialog.usernameField.setText(name);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
