/*
 * Drives the username screen for a second user: with the field empty, the view id_7f090451 is
 * disabled; a name another user holds sets the unknown_error text on the layout and leaves the
 * current username as it was; a new name leads to the confirm screen and is stored.
 */
package com.fensalix.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.fensalix.app.Jobs;
import com.fensalix.app.R;
import com.parse.ParseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Choosing a username: a taken one is refused with the app's message and the old one kept; a free one is saved. */
@RunWith(RobolectricTestRunner.class)
public class GetUsernameTest {
    @Test
    public void takenUsernameIsRefusedAndFreeOneIsSaved() throws Exception {
        // Only this first user's name is kept, as the taken name to try.
        String taken = Jobs.newUser().getUsername();
        ParseUser user = Jobs.newUser();
        String before = user.getUsername();
        GetUsernameActivity screen = Robolectric.buildActivity(GetUsernameActivity.class).setup().get();

        screen.usernameInput.setText("");
        assertFalse(screen.findViewById(R.id.id_7f090451).isEnabled());
        screen.usernameInput.setText(taken);
        screen.findViewById(R.id.id_7f090451).performClick();
        Jobs.waitFor(() -> screen.usernameLayout.getError() != null);
        assertEquals(screen.getString(R.string.unknown_error), screen.usernameLayout.getError().toString());
        assertEquals(before, ParseUser.getCurrentUser().getUsername());

        // nanoTime makes the name new on each run, so no one holds it yet.
        String free = "n" + System.nanoTime();
        screen.usernameInput.setText(free);
        screen.findViewById(R.id.id_7f090451).performClick();
        Screens.next(GetUsernameConfirmActivity.class);
        // fetch reloads the user from the server, so the check sees the stored name.
        user.fetch();
        assertEquals(free, user.getUsername());
    }
}
