package com.fensalix.app.fragments;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import com.fensalix.app.utils.ParseUtils;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;

/**
 * EmailSaveCallback: Class for updating email
 */
public final class EmailSaveCallback implements SaveCallback {

    private final SettingsFragment fragment;
    private final Preference preference;
    private final String newValue;
    private final EditTextPreference editPreference;
    private final String previousEmail;
    private final ParseUser user;

    public EmailSaveCallback(SettingsFragment fragment, Preference preference,
                             String newValue, EditTextPreference editPreference,
                             String previousEmail, ParseUser user) {
        this.fragment = fragment;
        this.preference = preference;
        this.newValue = newValue;
        this.editPreference = editPreference;
        this.previousEmail = previousEmail;
        this.user = user;
    }

    /**
     * Handles the result of a save operation.
     *
     * On success the preferences show the new value; on failure the error is
     * shown and the previous email is put back on the user.
     *
     * @param exception object representing any parsing error;
     *                  null indicates a successful save
     */
    @Override
    public final void done(ParseException exception) {
        SettingsFragment fragment = this.fragment;
        // When this check returns true the method ends here, and the progress dialog is left as it
        // is.
        if (ParseUtils.checkParseException(exception)) {
            return;
        }

        // A null exception means success. Only then are both preferences given newValue.
        if (exception == null) {
            this.preference.setSummary(this.newValue);
            this.editPreference.setText(this.newValue);
        } else {
            Toast.makeText(fragment.getActivity(), exception.getMessage(), Toast.LENGTH_LONG).show();
            // TextUtils.isEmpty covers both null and "", so an empty previous email is not
            // restored. put changes the local user only and does not save it.
            if (!TextUtils.isEmpty(this.previousEmail)) {
                this.user.put("email", this.previousEmail);
            }
        }
        // The null check lets both outcomes run this safely when no dialog is showing. Clearing
        // the field prevents a second dismiss.
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
            fragment.progressDialog = null;
        }
    }
}
