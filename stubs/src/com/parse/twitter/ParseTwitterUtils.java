// Stands in for com.parse.twitter.ParseTwitterUtils (the newer Parse Twitter utils, not served):
// hands each call on to the served com.parse.ParseTwitterUtils (parsetwitterutils-android).
package com.parse.twitter;

import android.content.Context;

import com.parse.LogInCallback;
import com.parse.ParseUser;

public final class ParseTwitterUtils {
    public static void initialize(String consumerKey, String consumerSecret) {
        com.parse.ParseTwitterUtils.initialize(consumerKey, consumerSecret);
    }

    public static boolean isLinked(ParseUser user) {
        return com.parse.ParseTwitterUtils.isLinked(user);
    }

    public static Twitter getTwitter() {
        return com.parse.ParseTwitterUtils.getTwitter();
    }

    public static void logIn(Context context, LogInCallback callback) {
        com.parse.ParseTwitterUtils.logIn(context, callback);
    }
}
