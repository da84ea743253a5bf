package com.fensalix.app.fragments;

import com.fensalix.app.widgets.PicturePreference;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseUser;
import com.parse.SaveCallback;

/**
 * ProfilePictureSaveCallback: Callback class for handling the result of a profile picture save operation
 *
 */
public final class ProfilePictureSaveCallback implements SaveCallback {

    private final SettingsFragment fragment;
    private final ParseFile profileFile;

    public ProfilePictureSaveCallback(SettingsFragment fragment, ParseFile file) {
        this.fragment = fragment;
        this.profileFile = file;
    }

    /**
     * Handles the result of a profile picture save operation
     *
     * If the exception is null, it indicates a successful save. Otherwise,
     * it contains information about the error.
     *
     * @param e The exception encountered during the save operation
     */

    @Override
    public final void done(ParseException e) {
        if (e == null) {
            // put sets the field on the local user object only and does not save it.
            ParseUser.getCurrentUser().put("profilePicture", this.profileFile);
            if (this.fragment.progressDialog != null) {
                this.fragment.progressDialog.dismiss();
                this.fragment.progressDialog = null;
            }
            // The preference stored under this key must be a PicturePreference, or the cast
            // throws.
            PicturePreference profilePicturePreference =
                    (PicturePreference) this.fragment.findPreference("pref_profile_picture_setting");

            String url = this.profileFile.getUrl();

            // The URL is always stored. The image is reloaded now only when the preference's
            // imageView exists.
            profilePicturePreference.imageUrl = url;
            if (profilePicturePreference.imageView != null) {
                profilePicturePreference.loadImage();
            }
        } else {
            // On failure only the dialog is dismissed, and the user's profilePicture is left
            // unchanged.
            e.getMessage();
            if (this.fragment.progressDialog != null) {
                this.fragment.progressDialog.dismiss();
                this.fragment.progressDialog = null;
            }
        }
    }
}
