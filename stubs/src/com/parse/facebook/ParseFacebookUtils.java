// Stands in for com.parse.facebook.ParseFacebookUtils (the newer Parse Facebook utils, not served):
// hands each call on to the served com.parse.ParseFacebookUtils (parsefacebookutils-v4-android).
package com.parse.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Collection;

import bolts.Task;

public final class ParseFacebookUtils {
    public static void initialize(Context context) {
        com.parse.ParseFacebookUtils.initialize(context);
    }

    public static boolean isLinked(ParseUser user) {
        return com.parse.ParseFacebookUtils.isLinked(user);
    }

    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return com.parse.ParseFacebookUtils.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Looked up by its exact type: its overloads name the old support library's Fragment, which is
     * not on the class path, so a plain call does not compile.
     */
    public static void logInWithReadPermissionsInBackground(Activity activity, Collection<String> permissions, LogInCallback callback) {
        try {
            MethodHandles.publicLookup().findStatic(com.parse.ParseFacebookUtils.class, "logInWithReadPermissionsInBackground",
                    MethodType.methodType(Task.class, Activity.class, Collection.class, LogInCallback.class))
                    .invoke(activity, permissions, callback);
        } catch (Throwable e) {
            callback.done(null, new ParseException(e));
        }
    }
}
