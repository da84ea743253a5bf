/*
 * Keeps the user and activity from when a Graph request was made, and passes them with the
 * response to SignupUtils.onFacebookMeResponse once the request completes.
 */
package com.fensalix.app.utils;

import android.app.Activity;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.parse.ParseUser;

public final class FacebookGraphCallback implements GraphRequest.Callback {
    public final Activity activity;
    public final ParseUser iUser;

    public FacebookGraphCallback(Activity activity, ParseUser user) {
        this.iUser = user;
        this.activity = activity;
    }

    @Override
    public final void onCompleted(GraphResponse graphResponse) {
        SignupUtils.onFacebookMeResponse(this.iUser, this.activity, graphResponse);
    }
}
