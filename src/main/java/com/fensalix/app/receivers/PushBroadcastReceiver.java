/*
 * Handles two kinds of Parse push traffic. onPushReceive turns an incoming push payload into a
 * local notification, and onReceive intercepts broadcasts whose action is "notification_clicked".
 * An incoming push is read from the "com.parse.Data" JSON extra and dropped unless it is addressed
 * to the signed-in user and NotificationUtils.shouldDisplayNotification accepts its type. Its
 * fields are then passed to NotificationUtils.makeNotification. On a click, the extras are stored
 * in default SharedPreferences and posted as a NotificationEvent before SplashActivity is
 * launched. Other actions fall through to the Parse base receiver, and onPushOpen only records an
 * app-open with ParseAnalytics.
 */
package com.fensalix.app.receivers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.preference.PreferenceManager;

import com.fensalix.app.activities.SplashActivity;
import com.fensalix.app.utils.NotificationUtils;
import com.fensalix.app.utils.ParseUtils;
import com.fensalix.app.utils.TrackingExtensionsKt;
import com.parse.ParseAnalytics;
import com.parse.ParsePushBroadcastReceiver;
import com.parse.ParseUser;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class PushBroadcastReceiver extends ParsePushBroadcastReceiver {
    /**
     * Carries a clicked notification's extras to EventBus subscribers; its fields match the
     * preference keys written in onReceive, and any string field is null when its extra was
     * absent.
     */
    public static class NotificationEvent { public final int type; public final String objectId; public final String layerNumber;
        public final String hashTag;
        public final String layerKey;
        public final String categoryId;
        public final boolean unlockable;
        public final String groupId;
        public final String activityCombinationId;
        public final String segment;

        public NotificationEvent(int type, final String objectId, final String layerNumber,
                                 final String hashTag, final String layerKey,final String categoryId,
                                 final boolean unlockable, final String groupId, final String activityCombinationId,
                                 final String segment) {
            this.type = type;
            this.objectId = objectId;
            this.layerNumber = layerNumber;
            this.hashTag = hashTag;
            this.layerKey = layerKey;
            this.categoryId = categoryId;
            this.unlockable = unlockable;
            this.groupId = groupId;
            this.activityCombinationId = activityCombinationId;
            this.segment = segment;
        }}


    @Override
    public final void onPushReceive(Context context, Intent intent) {

        String messageExtra = intent.getStringExtra("com.parse.Data");

        // getStringExtra already returns null for a missing extra, so the null test is what
        // decides. A payload that is not valid JSON, or lacks toUser or a numeric type, throws
        // JSONException, and the push is dropped after the stack trace is printed.
        if (intent.hasExtra("com.parse.Data") && intent.getStringExtra("com.parse.Data") != null) {
            try {
                JSONObject jsonObjectForBroadcastExtra = new JSONObject(intent.getStringExtra("com.parse.Data"));
                String toUserId = jsonObjectForBroadcastExtra.getString("toUser");
                // Only the signed-in user whose objectId equals toUser gets a notification; with
                // nobody signed in, nothing is shown.
                if (ParseUser.getCurrentUser() != null && ParseUser.getCurrentUser().getObjectId().equals(toUserId)) {
                    int type = jsonObjectForBroadcastExtra.getInt("type");

                    if (NotificationUtils.shouldDisplayNotification(type)) {

                        // Receipt is tracked only after the type passes the display filter, so
                        // filtered types are never counted.
                        TrackingExtensionsKt.trackNotificationReceived(String.valueOf(type));

                        String title = null;
                        String body = null;
                        // alert is either a plain string, used as the body with no title, or an
                        // object supplying both body and title. A missing alert makes get throw
                        // JSONException, while a value of any other type fails the cast with
                        // ClassCastException instead.
                        if (jsonObjectForBroadcastExtra.get("alert") instanceof String) {
                            body = jsonObjectForBroadcastExtra.getString("alert");
                        } else {
                            body = ((JSONObject) jsonObjectForBroadcastExtra.get("alert")).getString("body");
                            title = ((JSONObject) jsonObjectForBroadcastExtra.get("alert")).getString("title");
                        }

                        // The null fallback makes objectId null when absent, whereas the
                        // one-argument optString calls further down fall back to an empty string.
                        String objectId = jsonObjectForBroadcastExtra.optString("objectId", null);

                        // A className key, when present, overrides the class derived from
                        // layerNumber; with neither key, layerClass stays null.
                        String layerClass = null;
                        if (jsonObjectForBroadcastExtra.has("layerNumber")) {
                            layerClass = ParseUtils.getLayerClassForLayerNumber(jsonObjectForBroadcastExtra.getInt("layerNumber"));
                        }

                        if (jsonObjectForBroadcastExtra.has("className")) {
                            layerClass = jsonObjectForBroadcastExtra.getString("className");
                        }

                        Uri attachment = null;
                        if (jsonObjectForBroadcastExtra.has("attachment-url")) {
                            attachment = Uri.parse(jsonObjectForBroadcastExtra.optString("attachment-url", null));
                        }

                        Uri profilePicUri = null;
                        if (jsonObjectForBroadcastExtra.has("profile-picture-url")) {
                            profilePicUri = Uri.parse(jsonObjectForBroadcastExtra.optString("profile-picture-url", null));
                        }

                        // The notification target defaults to objectId, but a weburl key replaces
                        // it, so this one value carries either an object id or a URL.
                        String directedToObjectId = objectId;

                        if (jsonObjectForBroadcastExtra.has("weburl")) {
                            directedToObjectId = jsonObjectForBroadcastExtra.getString("weburl");
                        }

                        String hashTag = jsonObjectForBroadcastExtra.optString("hashtag", null);
                        if (jsonObjectForBroadcastExtra.has("hashtag")) {
                            hashTag = jsonObjectForBroadcastExtra.optString("hashtag");
                        }

                        boolean isUnlockable = jsonObjectForBroadcastExtra.optBoolean("hashtag", false);
                        // optBoolean returns false for a value it cannot read as a boolean and
                        // also accepts the strings true and false.
                        if (jsonObjectForBroadcastExtra.has("isUnlockable")) {
                            isUnlockable = jsonObjectForBroadcastExtra.optBoolean("isUnlockable");
                        }

                        String layerKey = jsonObjectForBroadcastExtra.optString("layerKey");
                        if (jsonObjectForBroadcastExtra.has("layerKey")) {
                            layerKey = jsonObjectForBroadcastExtra.optString("layerKey");
                        }

                        String categoryId = jsonObjectForBroadcastExtra.optString("categoryId");
                        if (jsonObjectForBroadcastExtra.has("categoryId")) {
                            categoryId = jsonObjectForBroadcastExtra.optString("categoryId");
                        }

                        String groupId = jsonObjectForBroadcastExtra.optString("groupId");
                        if (jsonObjectForBroadcastExtra.has("groupId")) {
                            groupId = jsonObjectForBroadcastExtra.optString("groupId");
                        }

                        String activityCombinationId = jsonObjectForBroadcastExtra.optString("activityCombinationId");
                        if (jsonObjectForBroadcastExtra.has("activityCombinationId")) {
                            activityCombinationId = jsonObjectForBroadcastExtra.optString("activityCombinationId");
                        }

                        // segment stays null when absent, unlike layerKey, categoryId, groupId and
                        // activityCombinationId, which fall back to an empty string.
                        String segment = null;
                        if (jsonObjectForBroadcastExtra.has("segment")) {
                            segment = jsonObjectForBroadcastExtra.optString("segment");
                        }

                        // Arguments go in this fixed positional order. title is null for a
                        // plain-string alert, and attachment and profilePicUri are null when their
                        // keys are missing.
                        NotificationUtils.makeNotification(context, title, body, type, directedToObjectId, layerClass, attachment,
                                hashTag, layerKey, categoryId, isUnlockable, profilePicUri, groupId, activityCombinationId, segment);

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public final void onPushOpen(Context context, Intent intent) {
        // Only records the open; super is not called, so the base receiver's own open handling
        // does not run.
        ParseAnalytics.trackAppOpenedInBackground(intent);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Only this action is handled here. Every other action goes to super.onReceive, which in
        // the Parse SDK routes push receive and open actions to the overrides above.
        if (intent.getAction().equals("notification_clicked")) {
            // A missing notification_type defaults to 0; missing string extras come back null and
            // are stored and posted as null.
            int type = intent.getIntExtra("notification_type", 0);
            String hashTag = intent.getStringExtra("notification_hash_tag");
            String objectId = intent.getStringExtra("notification_object_id");
            String layerNumber = intent.getStringExtra("notification_layer_number");
            String layerKey = intent.getStringExtra("notification_layer_number");
            String categoryId = intent.getStringExtra("notification_category_id");
            boolean isUnlockable = intent.getBooleanExtra("notification_is_unlockable", false);
            String groupId = intent.getStringExtra("group_id");
            String activityCombinationId = intent.getStringExtra("activity_combination_Id");
            String segment = intent.getStringExtra("segment");

            TrackingExtensionsKt.trackNotificationOpened(String.valueOf(type));

            Timber.d("handlePushClick, type: " + type + ", objectId: " + objectId + ", layerClass: " + layerNumber + ", hashTag: " + hashTag + ", isUnlockable: " + isUnlockable + ", layerKey: " + layerKey + ", categoryId: " + categoryId + ", segment: " + segment);

            // With no signed-in user, a tap only opens SplashActivity; nothing is saved or posted,
            // so the tapped target is not kept.
            if (ParseUser.getCurrentUser() == null) {
                Timber.d("handlePushClick: current user is null");
                Intent launchIntent = new Intent(context, SplashActivity.class);
                launchIntent.setAction("android.intent.action.MAIN");
                launchIntent.addCategory("android.intent.category.LAUNCHER");
                // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a
                // receiver's context.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchIntent);
                return;
            }

            // apply() writes to disk asynchronously but updates the in-memory preferences at once,
            // so SplashActivity sees these values when it reads them. A null string removes its
            // key, so values from an earlier tap do not linger.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putInt("notification_type", type)
            .putString("notification_object_id", objectId)
            .putString("notification_layer_number", layerNumber)
            .putString("notification_hash_tag", hashTag)
            .putString("notification_layer_number", layerKey)
            .putString("notification_category_id", categoryId)
            .putBoolean("notification_is_unlockable", isUnlockable)
            .putString("group_id", groupId)
            .putString("activity_combination_Id", activityCombinationId)
            .putString("segment", segment)
            .apply();

            // post is not sticky, so only subscribers registered at this moment receive the event;
            // a cold start has to rely on the saved preferences instead.
            EventBus.getDefault().post(new NotificationEvent(type, objectId, layerNumber, hashTag, layerKey,
                    categoryId, isUnlockable, groupId, activityCombinationId, segment));

            // The launch mirrors the signed-out branch, and the return keeps this action away from
            // super.onReceive.
            Intent launchIntent = new Intent(context, SplashActivity.class);
            launchIntent.setAction("android.intent.action.MAIN");
            launchIntent.addCategory("android.intent.category.LAUNCHER");
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
            return;
        }

        super.onReceive(context, intent);
    }
}
