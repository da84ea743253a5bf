/*
 * Turns an incoming push message into a local notification for a signed-in Parse user. Messages
 * with no "type" key, or arriving while nobody is signed in, are ignored. The rest go on only when
 * NotificationUtils.shouldDisplayNotification(-1) returns false. In that case the message id is
 * stored as the "last_push_opened" user property with both analytics targets. Title, body and
 * image are read from the notification block, the other fields from the data map, and all of them
 * go into one NotificationUtils.makeNotification call.
 */
package com.fensalix.app.services;

import android.net.Uri;

import com.fensalix.app.App;
import com.fensalix.app.utils.NotificationUtils;
import com.fensalix.app.utils.ParseUtils;
import com.fensalix.app.utils.RalviLinAnalytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.parse.ParseUser;

public class FensalixFirebaseMessagingService extends FirebaseMessagingService {

  @Override
  public final void onMessageReceived(RemoteMessage remoteMessage) {
    // Both guards return without side effects, so every later step can rely on a current user and
    // a non-null "type" entry.
    if (ParseUser.getCurrentUser() == null || remoteMessage.getData().get("type") == null) {
      return;
    }

    // With a true result the method ends here, so a qualifying message neither logs analytics nor
    // builds a notification.
    if (!NotificationUtils.shouldDisplayNotification(-1)) {
      // log to related analytics
      App.getApp()
          .getFirebaseInstance()
          .setUserProperty("last_push_opened", remoteMessage.getData().get("google.message_id"));
      RalviLinAnalytics.setUserProperty(
          "last_push_opened", remoteMessage.getData().get("google.message_id"));

      // A data-only message has no notification block, so title, body and image all stay null and
      // makeNotification receives nulls for them.
      RemoteMessage.Notification notification = remoteMessage.getNotification();
      String title = notification != null ? notification.getTitle() : null;
      String message = notification != null ? notification.getBody() : null;
      String openAtId = null;
      if (remoteMessage.getData().get("objectId") != null) {
        openAtId = remoteMessage.getData().get("objectId");
      }
      int type = -1;
      if (remoteMessage.getData().get("type") != null) {
        // Integer.parseInt throws NumberFormatException for a non-numeric value such as "abc",
        // which ends the handler after the analytics calls but before any notification is built.
        type = Integer.parseInt(remoteMessage.getData().get("type"));
      }
      Uri imageUri = notification != null ? notification.getImageUrl() : null;
      String hashtag = null;
      if (remoteMessage.getData().get("hashtag") != null) {
        hashtag = remoteMessage.getData().get("hashtag");
      }
      boolean isUnlockable = false;
      if (remoteMessage.getData().get("isUnlockable") != null) {
        // Boolean.parseBoolean returns true only for "true" in any letter case, so values such as
        // "1" or "yes" leave isUnlockable false.
        isUnlockable = Boolean.parseBoolean(remoteMessage.getData().get("isUnlockable"));
      }
      // A layerNumber is parsed and then mapped to a layer key through ParseUtils; a non-numeric
      // value throws, just as "type" does.
      String layerKey =
          remoteMessage.getData().get("layerNumber") != null
              ? ParseUtils.getLayerKeyForLayerNumber(
                  Integer.parseInt(remoteMessage.getData().get("layerNumber")))
              : null;
      String categoryId =
          remoteMessage.getData().get("categoryId") != null
              ? remoteMessage.getData().get("categoryId")
              : null;

      String segment = remoteMessage.getData().get("segment");

      NotificationUtils.makeNotification(
          getApplicationContext(),
          title,
          message,
          type,
          openAtId,
          null,
          imageUri,
          hashtag,
          layerKey,
          categoryId,
          isUnlockable,
          null,
          null,
          null,
          segment);
    }
  }
}
