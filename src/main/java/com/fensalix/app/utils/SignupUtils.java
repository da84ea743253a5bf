/*
 * Completes third-party sign-in (Google, Facebook, Twitter) against Parse and routes the user to
 * the next screen. Every flow splits on ParseUser.isNew(): returning users get locale,
 * third-party, ACL and tracking setup and go to MainActivity, while new users get profile fields
 * copied from the provider before saveParseUser stores them. The public on* methods are entry
 * points that forward provider and save results to private handlers. After a save,
 * handleParseUserSaveResult either retries or opens BoardingActivity. Each failure is reported
 * through LoginSignupCallback, and only if the activity implements it; otherwise it is dropped
 * silently.
 */
package com.fensalix.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import bolts.Continuation;
import bolts.Task;

import com.fensalix.app.App;
import com.fensalix.app.activities.BoardingActivity;
import com.fensalix.app.exceptions.ErrorCodes;
import com.fensalix.app.fragments.SaveResultCallback;
import com.fensalix.app.interfaces.LoginSignupCallback;
import com.fensalix.app.main.MainActivity;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.facebook.ParseFacebookUtils;
import com.parse.twitter.ParseTwitterUtils;
import com.parse.twitter.Twitter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

import oauth.signpost.AbstractOAuthConsumer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.akerfeldt.okhttp.signpost.OkHttpOAuthConsumer;

public class SignupUtils {
    /**
     * Forwards to handleBoardingSaveResult, which reports the save error or opens boarding; the
     * public on* methods all expose their private handlers this way.
     */
    public static void onBoardingSaveResult(Activity activity, String pictureUrl, ArrayList<String> friendsIds, ParseException e) {
        SignupUtils.handleBoardingSaveResult(activity, pictureUrl, friendsIds, e);
    }

    public static void onFacebookMeResponse(ParseUser parseUser, Activity activity, GraphResponse response) {
        SignupUtils.handleFacebookMeResponse(parseUser, activity, response);
    }

    public static void onFacebookLoginResult(Activity activity, ParseUser parseUser, ParseException e) {
        SignupUtils.handleFacebookLoginResult(activity, parseUser, e);
    }

    public static void onParseUserSaveResult(ParseUser parseUser, Activity activity, String pictureUrl, ArrayList<String> friendsIds, ParseException e) {
        SignupUtils.handleParseUserSaveResult(parseUser, activity, pictureUrl, friendsIds, e);
    }

    public static void onTwitterLoginResult(Activity activity, ParseUser parseUser, ParseException e) {
        SignupUtils.handleTwitterLoginResult(activity, parseUser, e);
    }

    private static final String TAG = "SignupUtils";

    /**
     * Turns a Google sign-in result into a Parse login under the "google" auth provider. A failed
     * result or a null account reports the generic error string and makes no Parse call.
     */
    public static void handleGoogleResult(final Activity activity, GoogleSignInResult result) {
        if (result.isSuccess()) {
            final GoogleSignInAccount acct = result.getSignInAccount();

            if (acct != null) {
                // The auth data map holds the account's ID token and id, and is passed to Parse as
                // the "google" provider's credentials.
                HashMap<String, String> authData = new HashMap<>();
                authData.put("id_token", acct.getIdToken());
                authData.put("id", acct.getId());

                // continueWith runs the continuation for success, failure and cancellation alike,
                // so all three outcomes must be handled inside then.
                ParseUser.logInWithInBackground("google", authData).continueWith(new Continuation<ParseUser, Object>() {
                    @Override
                    public Object then(Task<ParseUser> task) throws Exception {
                        // Cancellation reports a null message, while a fault reports the generic
                        // error string. The callback can therefore tell a user abort from a real
                        // error.
                        if (task.isCancelled()) {
                            if (activity instanceof LoginSignupCallback)
                                ((LoginSignupCallback) activity).onLoginComplete(null);
                        } else if (task.isFaulted()) {
                            task.getError();
                            if (activity instanceof LoginSignupCallback)
                                ((LoginSignupCallback) activity).onLoginComplete(activity.getString(2131886191));
                        } else {
                            ParseUser parseUser = task.getResult();
                            parseUser.getObjectId();
                            parseUser.getUsername();
                            parseUser.getEmail();
                            parseUser.getSessionToken();

                            // A new Parse account has no profile yet, so names, email and language
                            // are copied from the Google account before the first save.
                            if (parseUser.isNew()) {
                                // The random UUID suffix makes this placeholder username unique
                                // per account, so two new sign-ups cannot collide on the username.
                                parseUser.setUsername("tmpcombynename-" + UUID.randomUUID().toString());

                                String email = acct.getEmail();
                                String lastName = acct.getFamilyName();
                                String firstName = acct.getGivenName();

                                parseUser.put("email", email);
                                parseUser.put("firstname", firstName);
                                parseUser.put("displayName", firstName);
                                parseUser.put("lastname", lastName);
                                parseUser.put("realName", firstName + " " + lastName);

                                // Only "de" is kept as a language code; any other locale, for
                                // example "fr", is stored as "en".
                                if (App.LOCALE.equals("de"))
                                    parseUser.put("languageCode", "de");
                                else
                                    parseUser.put("languageCode", "en");

                                Uri photoUrl = acct.getPhotoUrl();
                                // The Google account may have no photo, in which case a null
                                // picture URL goes on to the save and boarding steps.
                                String pictureUrl = photoUrl != null ? photoUrl.toString() : null;

                                TrackingExtensionsKt.trackLoginCompletedWith("google");
                                App.loginRevenueCatUser(ParseUtils.getParseUserId());
                                // The save result reaches SignupSaveCallback, and boarding opens
                                // only after the user is stored. Unlike the returning-user branch,
                                // no Firebase tracking id is set here; handleParseUserSaveResult
                                // sets it after a successful save.
                                SignupUtils.saveParseUser(activity, parseUser, pictureUrl, null);
                            } else {
                                // An existing account skips profile setup and goes straight to the
                                // main screen after local session setup.
                                Utils.updateLocale();
                                Utils.enableThirdParty(activity);
                                Utils.updateUserAcl();

                                TrackingExtensionsKt.initFirebaseUserTrackingId(ParseUtils.getParseUserId());
                                TrackingExtensionsKt.trackLoginCompletedWith("google");
                                App.loginRevenueCatUser(ParseUtils.getParseUserId());

                                Intent menuIntent = new Intent(activity, MainActivity.class);
                                // NEW_TASK together with CLEAR_TASK drops the login activities
                                // from the back stack, so Back from MainActivity does not return
                                // to sign-in.
                                menuIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                menuIntent.putExtra("extra_from_login", true);
                                activity.startActivity(menuIntent);
                            }
                        }

                        return null;
                    }
                });
            } else {
                // A successful result can still carry no account; this is treated like a failed
                // sign-in.
                if (activity instanceof LoginSignupCallback)
                    ((LoginSignupCallback) activity).onLoginComplete(activity.getString(2131886191));
            }
        } else {
            if (activity instanceof LoginSignupCallback)
                ((LoginSignupCallback) activity).onLoginComplete(activity.getString(2131886191));
        }
    }

    /**
     * On success this marks the first session and opens boarding, passing along the picture URL
     * and friend ids only when they are non-null. On error it reports the localized Parse message.
     */
    private static void handleBoardingSaveResult(Activity activity, String pictureUrl, ArrayList<String> friendsIds, ParseException e) {
        if (e == null) {

            TrackingExtensionsKt.initFirebaseUserTrackingId(ParseUtils.getParseUserId());
            PrefUtils.setFirstUserSession(activity.getApplicationContext(), true);

            Intent boardingIntent = new Intent(activity, BoardingActivity.class);
            boardingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (pictureUrl != null)
                boardingIntent.putExtra("extra_picture_url", pictureUrl);
            if (friendsIds != null)
                boardingIntent.putStringArrayListExtra("extra_friend_ids", friendsIds);
            activity.startActivity(boardingIntent);
        } else {
            if (activity instanceof LoginSignupCallback)
                ((LoginSignupCallback) activity).onLoginComplete(ErrorCodes.localizeParseException(e));
        }
    }

    /**
     * Handles the first save of a new user. A taken email triggers one retry without the email.
     * Any other error reports the generic string. Success starts boarding the same way
     * handleBoardingSaveResult does.
     */
    private static void handleParseUserSaveResult(final ParseUser parseUser, final Activity activity, final String pictureUrl, final ArrayList<String> friendsIds, final ParseException e) {
        if (e != null) {
            if (e.getCode() == ParseException.EMAIL_TAKEN) {
                // Removing the conflicting email lets the account be saved anyway. The retry
                // result goes to SaveResultCallback with code 2, not back to this method, so it is
                // not repeated endlessly.
                parseUser.remove("email");
                parseUser.saveInBackground(new SaveResultCallback(activity, pictureUrl, friendsIds, 2));
            }
            else {
                if (activity instanceof LoginSignupCallback)
                    ((LoginSignupCallback) activity).onLoginComplete(activity.getString(2131886191));
                // Returns early so nothing after the error report runs for non-email errors.
                return;
            }
        }
        else {
            // save Tracking id
            TrackingExtensionsKt.initFirebaseUserTrackingId(ParseUtils.getParseUserId());
            PrefUtils.setFirstUserSession(activity.getApplicationContext(), true);

            Intent boardingIntent = new Intent(activity, BoardingActivity.class);
            boardingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (pictureUrl != null)
                boardingIntent.putExtra("extra_picture_url", pictureUrl);
            if (friendsIds != null)
                boardingIntent.putStringArrayListExtra("extra_friend_ids", friendsIds);
            activity.startActivity(boardingIntent);
        }
    }

    /**
     * Fills a new Parse user from the Facebook /me response, stores the friend ids in prefs, and
     * then saves the user. A null JSON body reports the generic error string.
     */
    private static void handleFacebookMeResponse(ParseUser parseUser, Activity activity, GraphResponse response) {

        JSONObject object = response.getJSONObject();
        JSONObject graphResponse = response.getJSONObject();

        if (object != null) {
            try {
                response.toString();

                if (graphResponse.has("email"))
                    parseUser.put("email", graphResponse.getString("email"));

                if (graphResponse.has("gender")) {
                    String userGender = graphResponse.getString("gender");

                    // Only "male" and "female" are mapped, to "Man" and "Woman"; any other value
                    // leaves gender unset.
                    if (userGender.equals("male"))
                        parseUser.put("gender", "Man");
                    else if (userGender.equals("female"))
                        parseUser.put("gender", "Woman");
                }

                String firstName = null;
                if (graphResponse.has("first_name")) {
                    firstName = graphResponse.getString("first_name");
                    parseUser.put("firstname", firstName);
                    parseUser.put("displayName", firstName);
                }

                String lastName = null;
                if (graphResponse.has("last_name")) {
                    lastName = graphResponse.getString("last_name");
                    parseUser.put("lastname", lastName);
                }

                // realName is set only when both parts are present, so a response with only
                // first_name leaves it unset.
                if (firstName != null && lastName != null)
                    parseUser.put("realName", firstName + " " + lastName);

                if (App.LOCALE.equals("de"))
                    parseUser.put("languageCode", "de");
                else
                    parseUser.put("languageCode", "en");

                String pictureUrl = null;
                if (graphResponse.has("picture"))
                    pictureUrl = graphResponse.getJSONObject("picture").getJSONObject("data").getString("url");

                // The ids list stays empty when the response has no friends block. That empty list
                // is still stored in prefs and passed on as non-null.
                ArrayList<String> ids = new ArrayList<>();

                if (graphResponse.has("friends")) {
                    JSONArray uArray = graphResponse.getJSONObject("friends").getJSONArray("data");

                    uArray.length();

                    for (int u = 0; u < uArray.length(); u++) {
                        // Each friend entry must be an object with an "id" string. Otherwise
                        // getString throws JSONException, or the cast throws ClassCastException,
                        // which this catch does not handle.
                        JSONObject curUser = (JSONObject) uArray.get(u);
                        ids.add(curUser.getString("id"));
                    }
                }
                ids.toString();
                PrefUtils.setPrefSocialFriendsIds(activity.getApplicationContext(), ids);

                TrackingExtensionsKt.trackLoginCompletedWith("facebook");
                App.loginRevenueCatUser(ParseUtils.getParseUserId());
                SignupUtils.saveParseUser(activity, parseUser, pictureUrl, ids);
            } catch (JSONException e) {
                // Any JSONException happens before saveParseUser, so nothing is saved and the user
                // sees the generic error.
                if (activity instanceof LoginSignupCallback)
                    ((LoginSignupCallback) activity).onLoginComplete(activity.getString(2131886191));
            }
        } else {
            if (activity instanceof LoginSignupCallback)
                ((LoginSignupCallback) activity).onLoginComplete(activity.getString(2131886191));
        }
    }

    /**
     * Handles the Parse Facebook login. An error reports the localized message; a new user
     * triggers a Graph /me request; an existing user goes to MainActivity; a null user with no
     * error reports a null message.
     */
    private static void handleFacebookLoginResult(Activity activity, ParseUser parseUser, ParseException e) {
        if (e != null) {
            // Clearing the current access token on error means a later attempt starts without the
            // failed session's token.
            AccessToken.setCurrentAccessToken(null);
            if (activity instanceof LoginSignupCallback) ((LoginSignupCallback) activity).onLoginComplete(ErrorCodes.localizeParseException(e));
        }
        else {
            if (parseUser != null && parseUser.isNew()) {
                Bundle bundle = new Bundle();
                // Requests the profile, email, friends and a picture sized 400 by 400.
                // handleFacebookMeResponse reads these same field names.
                bundle.putString("fields", "name,email,first_name,last_name,gender,picture.width(400).height(400),friends");

                FacebookSdk.setIsDebugEnabled(true);
                // The request runs asynchronously. FacebookGraphCallback receives the activity and
                // the new user so the response can be applied to that user.
                GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(),
                        "/me", bundle, HttpMethod.GET, new FacebookGraphCallback(activity, parseUser));

                request.executeAsync();
            }
            else if (parseUser != null) {

                Utils.updateLocale();
                Utils.enableThirdParty(activity);
                Utils.updateUserAcl();
                TrackingExtensionsKt.initFirebaseUserTrackingId(ParseUtils.getParseUserId());
                TrackingExtensionsKt.trackLoginCompletedWith("facebook");
                App.loginRevenueCatUser(ParseUtils.getParseUserId());

                Intent menuIntent = new Intent(activity, MainActivity.class);
                menuIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                menuIntent.putExtra("extra_from_login", true);
                activity.startActivity(menuIntent);
            }
            else {
                // A null user without an exception is reported with a null message, the same way
                // Google cancellation is.
                if (activity instanceof LoginSignupCallback)
                    ((LoginSignupCallback) activity).onLoginComplete(null);
            }
        }
    }

    /**
     * Handles the Parse Twitter login. New users get their screen name as display, first and real
     * name, and the profile image URL is fetched from the Twitter REST API before saving.
     */
    private static void handleTwitterLoginResult(final Activity activity, final ParseUser parseUser, ParseException e) {
        if (e != null) {
            if (activity instanceof LoginSignupCallback)
                ((LoginSignupCallback) activity).onLoginComplete(ErrorCodes.localizeParseException(e));
        }
        else {
            if (parseUser != null && parseUser.isNew()) {
                // Twitter supplies only a screen name here, so the same value fills all three name
                // fields.
                String screenName = ParseTwitterUtils.getTwitter().getScreenName();

                parseUser.put("displayName", screenName);
                parseUser.put("firstname", screenName);
                parseUser.put("realName", screenName);

                if (App.LOCALE.equals("de"))
                    parseUser.put("languageCode", "de");
                else
                    parseUser.put("languageCode", "en");

                Twitter twitter = ParseTwitterUtils.getTwitter();
                // The consumer key and secret from ParseTwitterUtils sign the REST call with
                // OAuth, so the API accepts it for the logged-in user.
                AbstractOAuthConsumer oauthConsumer = new OkHttpOAuthConsumer(twitter.getConsumerKey(),
                        twitter.getConsumerSecret());

                OkHttpClient client = new OkHttpClient();
                Request.Builder builder = new Request.Builder();
                builder.url("https://api.twitter.com/1.1/users/show.json?user_id=" + twitter.getUserId());

                Request request = builder.build();
                try {
                    // If signing throws, the user is still saved, only without a picture, so
                    // signup does not stop on this step.
                    Request signedRequest = (Request) oauthConsumer.sign(request).unwrap();
                    client.newCall(signedRequest).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            e.printStackTrace();
                            SignupUtils.saveParseUser(activity, parseUser, null, null);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            String profileImageUrl = null;
                            // A JSON or null-body error is only logged, so profileImageUrl stays
                            // null and the save still goes ahead.
                            if (response.isSuccessful()) {
                                try {
                                    JSONObject userJSON = new JSONObject(response.body().string());
                                    profileImageUrl = userJSON.getString("profile_image_url_https");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Only an unsuccessful response is closed here, because reading
                                // body().string() on success already consumes and closes the body.
                                response.close();
                            }

                            TrackingExtensionsKt.trackLoginCompletedWith("twitter");
                            SignupUtils.saveParseUser(activity, parseUser, profileImageUrl, null);
                            App.loginRevenueCatUser(ParseUtils.getParseUserId());
                        }
                    });
                } catch (Exception e1) {
                    SignupUtils.saveParseUser(activity, parseUser, null, null);
                }
            } else {
                if (parseUser != null) {

                    Utils.updateLocale();
                    Utils.enableThirdParty(activity);
                    Utils.updateUserAcl();
                    TrackingExtensionsKt.initFirebaseUserTrackingId(ParseUtils.getParseUserId());
                    TrackingExtensionsKt.trackLoginCompletedWith("twitter");
                    App.loginRevenueCatUser(ParseUtils.getParseUserId());

                    Intent menuIntent = new Intent(activity, MainActivity.class);
                    menuIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    menuIntent.putExtra("extra_from_login", true);
                    activity.startActivity(menuIntent);

                }
                else {
                    if (activity instanceof LoginSignupCallback)
                        ((LoginSignupCallback) activity).onLoginComplete(null);
                }
            }
        }
    }

    /**
     * Stores the user in the background. SignupSaveCallback gets the picture URL and friend ids,
     * so the save result can be routed to boarding with them.
     */
    private static void saveParseUser(final Activity activity, final ParseUser parseUser, final String profileImageUrl, final ArrayList<String> ids) {
        parseUser.saveInBackground(new SignupSaveCallback(activity, parseUser, profileImageUrl, ids));
    }

    /**
     * Asks for email, public_profile and user_friends permissions; the /me request in
     * handleFacebookLoginResult depends on these for email and friends.
     */
    public static void signUpWithFacebook(Activity activity) {
        FacebookSdk.setIsDebugEnabled(true);
        ParseFacebookUtils.logInWithReadPermissionsInBackground(activity, Arrays.asList("email", "public_profile", "user_friends"), new LoginCallback(activity, 0));
    }

    /**
     * The LoginCallback code here is 1, while the Facebook flow uses 0.
     */
    public static void signUpWithTwitter(Activity activity) {
        ParseTwitterUtils.logIn(activity, new LoginCallback(activity, 1));
    }
}
