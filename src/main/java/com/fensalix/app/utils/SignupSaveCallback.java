/*
 * Holds the context of a user save (activity, user, provider name and interest list) and hands it,
 * with the save's exception, to SignupUtils.onParseUserSaveResult when the save finishes.
 */
package com.fensalix.app.utils;

import android.app.Activity;

import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.util.ArrayList;

public final class SignupSaveCallback implements SaveCallback {
    public final Activity activity;
    /**
     * The list reference is stored as given, so the handler sees any changes made to it before the
     * save completes.
     */
    public final ArrayList<String> interests;
    public final ParseUser iUser;
    public final String provider;

    public SignupSaveCallback(Activity activity, ParseUser user, String provider, ArrayList<String> interests) {
        this.iUser = user;
        this.activity = activity;
        this.provider = provider;
        this.interests = interests;
    }

    @Override
    public final void done(ParseException e) {
        SignupUtils.onParseUserSaveResult(this.iUser, this.activity, this.provider, this.interests, e);
    }
}
