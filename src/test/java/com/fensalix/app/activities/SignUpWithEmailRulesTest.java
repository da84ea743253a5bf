/*
 * Checks the e-mail sign-up form's field rules using a plain Application in place of the app's own
 * class. Each test builds a fresh form and fills all three fields. A blank name keeps register
 * disabled, and calling the handler anyway sets the name error and starts nothing. With several
 * bad fields, only the first gets a message. Six password characters enable register.
 */
package com.fensalix.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.fensalix.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The sign-up form refuses a blank name, a malformed e-mail and a short password with its own messages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignUpWithEmailRulesTest {
    private SignUpWithEmailActivity form;

    @Before
    public void setUp() {
        form = Robolectric.buildActivity(SignUpWithEmailActivity.class).setup().get();
    }

    private void fill(String name, String email, String password) {
        form.nameInput.setText(name);
        form.emailInput.setText(email);
        form.passwordInput.setText(password);
    }

    @Test
    public void blankNameIsRefusedWithTheNameMessage() {
        fill("   ", "ann@example.com", "secret1");
        assertFalse(form.registerButton.isEnabled());
        // Calling the handler directly runs the checks even though the button is disabled.
        form.onRegisterClick(form.registerButton);
        assertEquals(form.getString(R.string.register_name_hint), form.nameLayout.getError());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void firstBadFieldAloneShowsItsMessage() {
        // The address has no dot after the @ and the password has five characters, yet only the
        // e-mail, the first bad field, shows an error.
        fill("Ann", "ann@example", "12345");
        form.onRegisterClick(form.registerButton);
        assertEquals(form.getString(R.string.register_email_hint), form.emailLayout.getError());
        assertNull(form.passwordLayout.getError());

        form.emailInput.setText("ann@example.com");
        form.onRegisterClick(form.registerButton);
        assertNull(form.emailLayout.getError());
        assertEquals(form.getString(R.string.register_password_hint), form.passwordLayout.getError());

        form.passwordInput.setText("123456");
        assertTrue(form.registerButton.isEnabled());
    }
}
