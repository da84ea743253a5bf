/*
 * Registers a new account by email in two steps: three watched inputs keep the register button
 * enabled only while name, email and password all pass InputUtils. A click validates again, marks
 * the first bad field with an error, and opens GDPRSignUpActivity for a result. On an OK result
 * the fields are read and validated once more, then a ParseUser is built and signed up in the
 * background behind a non-cancelable loading dialog. That dialog is dismissed whenever the
 * activity pauses.
 */
package com.fensalix.app.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fensalix.app.App;
import com.fensalix.app.R;
import com.fensalix.app.utils.EdgeToEdgeHelper;
import com.fensalix.app.utils.InputUtils;
import com.google.android.material.textfield.TextInputLayout;
import com.parse.ParseUser;

import java.util.Date;
import java.util.UUID;

public class SignUpWithEmailActivity extends AppCompatActivity implements TextWatcher {

    public EditText nameInput;
    public EditText emailInput;
    public EditText passwordInput;
    public Button registerButton;
    public TextInputLayout nameLayout;
    public TextInputLayout emailLayout;
    public TextInputLayout passwordLayout;

    public Dialog loadingDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // EdgeToEdge.enable runs before super.onCreate so that the window is configured before the
        // content is set.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_with_email);

        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this, null);

        registerButton = findViewById(R.id.registerButton);
        nameLayout = findViewById(R.id.nameLayout);
        emailLayout = findViewById(R.id.emailLayout);
        passwordLayout = findViewById(R.id.passwordLayout);
        nameInput = findViewById(R.id.nameInput);
        emailInput = findViewById(R.id.emailInput);
        passwordInput = findViewById(R.id.passwordInput);

        nameInput.addTextChangedListener(this);
        emailInput.addTextChangedListener(this);
        passwordInput.addTextChangedListener(this);

        // Sets the button state for whatever text the fields hold before the first edit.
        updateRegisterButton();

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.register_button_text);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * All errors are cleared first, and checking stops at the first failure; with both a bad name
     * and a bad email, only the name error shows.
     */
    public final boolean validateInputs(String name, String email, String password) {
        nameLayout.setErrorEnabled(false);
        emailLayout.setErrorEnabled(false);
        passwordLayout.setErrorEnabled(false);

        if (!InputUtils.isValidName(name)) {
            nameLayout.setErrorEnabled(true);
            nameLayout.setError(getString(R.string.register_name_hint));
            return false;
        }

        if (!InputUtils.isValidEmail(email)) {
            emailLayout.setErrorEnabled(true);
            emailLayout.setError(getString(R.string.register_email_hint));
            return false;
        }

        if (!InputUtils.isValidPassword(password)) {
            passwordLayout.setErrorEnabled(true);
            passwordLayout.setError(getString(R.string.register_password_hint));
            return false;
        }

        return true;
    }

    public final void setLoading(boolean isLoading) {
        if (isLoading) {
            // A new dialog is created on every call; setCancelable(false) stops back or an outside
            // tap from closing it.
            loadingDialog = new Dialog(this, android.R.style.ThemeOverlay);
            loadingDialog.setContentView(R.layout.loading_dialog_layout);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        } else {
            // The null check turns a call with false into a no-op when no dialog is showing.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_7f01002c, R.anim.anim_7f01002d);
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable s) {
        updateRegisterButton();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The loading dialog is dismissed when the screen leaves the foreground.
        setLoading(false);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    public final void updateRegisterButton() {
        // Name and email are trimmed but the password is not, so spaces count as part of the
        // password; the same rule holds in onRegisterClick and onActivityResult.
        boolean isValidName = InputUtils.isValidName(nameInput.getText().toString().trim());
        boolean isValidEmail = InputUtils.isValidEmail(emailInput.getText().toString().trim());
        boolean isValidPassword = InputUtils.isValidPassword(passwordInput.getText().toString());
        registerButton.setEnabled(isValidEmail && isValidName && isValidPassword);
    }

    public void onRegisterClick(View view) {
        String name = nameInput.getText().toString().trim();
        String email = emailInput.getText().toString().trim();
        String password = passwordInput.getText().toString();

        if (validateInputs(name, email, password)) {
            Intent intent = new Intent(this, GDPRSignUpActivity.class);
            // Request code 1 is the one onActivityResult matches.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String name = nameInput.getText().toString().trim();
                String email = emailInput.getText().toString().trim();
                String password = passwordInput.getText().toString();

                // The values are read again from the views rather than kept from the click, and
                // are validated once more before sign-up.
                if (validateInputs(name, email, password)) {
                    setLoading(true);

                    ParseUser user = new ParseUser();

                    // A random UUID suffix gives each sign-up attempt a distinct username.
                    String tmpUserName = "tmpappname-" + UUID.randomUUID().toString();
                    user.setUsername(tmpUserName);
                    user.setPassword(password);
                    user.setEmail(email.toLowerCase());
                    user.put("displayName", name);
                    user.put("receive_newsletter", Boolean.FALSE);

                    // One Date instance gives all three consent fields the exact same timestamp.
                    Date date = new Date();
                    user.put("consentAge16", date);
                    user.put("consentPrivacyPolicy", date);
                    user.put("consentTermsAndConditions", date);

                    // Any locale other than "de" is stored as "en".
                    if (App.LOCALE.equals("de")) {
                        user.put("languageCode", "de");
                    } else {
                        user.put("languageCode", "en");
                    }

                    user.signUpInBackground(new ActivityCallbacks(this, 6));
                }
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
