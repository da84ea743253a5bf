/*
 * Passes a Parse login result, along with the stored activity, to a SignupUtils handler; mode
 * picks the provider path.
 */
package com.fensalix.app.utils;

import android.app.Activity;

import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

public final class LoginCallback implements LogInCallback {
    public final Activity activity;
    public final int mode;

    public LoginCallback(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void done(ParseUser parseUser, ParseException parseException) {
        // Mode 0 goes to the Facebook handler and any other value goes to the Twitter one, so only
        // zero versus non-zero matters.
        switch (this.mode) {
            case 0:
                SignupUtils.onFacebookLoginResult(this.activity, parseUser, parseException);
                return;
            default:
                SignupUtils.onTwitterLoginResult(this.activity, parseUser, parseException);
                return;
        }
    }
}
