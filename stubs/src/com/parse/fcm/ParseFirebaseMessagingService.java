// Stands in for Parse's FCM service (parse-fcm-android, not served): stores the FCM token on the
// installation, and hands a Parse push on to the app's ParsePushBroadcastReceiver.
package com.parse.fcm;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.parse.ParseInstallation;
import com.parse.ParsePushBroadcastReceiver;

import java.util.Map;

public class ParseFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String token) {
        ParseInstallation installation = ParseInstallation.getCurrentInstallation();
        installation.put("deviceToken", token);
        installation.put("pushType", "gcm");
        installation.saveInBackground();
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        if (data.get("data") == null) return;
        Intent intent = new Intent(ParsePushBroadcastReceiver.ACTION_PUSH_RECEIVE)
                .putExtra(ParsePushBroadcastReceiver.KEY_PUSH_DATA, data.get("data"))
                .putExtra(ParsePushBroadcastReceiver.KEY_PUSH_CHANNEL, data.get("channel"))
                .setPackage(getPackageName());
        sendBroadcast(intent);
    }
}
