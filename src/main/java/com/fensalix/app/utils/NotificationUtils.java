/*
 * Builds and posts push notifications on Android channels chosen by the push type.
 * makeNotification fills a NotificationCompat.Builder and then takes one of two paths. It styles
 * and posts the notification at once, or, when an image or large-icon URI is given, hands the
 * builder to a single-use background thread. That thread loads the bitmaps with Glide and posts
 * back to the main looper, where buildStyleAndDisplay picks the style and displayNotification
 * attaches the click broadcast and calls notify. On API 26 and later, createNotificationChannels
 * registers the eight channel ids that getChannelId can return, and type 41 pushes also publish a
 * PushReceivedEvent on the default EventBus.
 */
package com.fensalix.app.utils;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.fensalix.app.R;
import com.fensalix.app.receivers.PushBroadcastReceiver;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class NotificationUtils {

  private static final String TAG = "NotificationUtils";

  /**
   * The large icon stays on the collapsed view in both styles. A null bigPicture, whether from no
   * image URI or a failed load, falls back to the same big text style that is used when no image
   * was requested.
   */
  private static void buildStyleAndDisplayInternal(Bitmap largeIcon, NotificationCompat.Builder notificationBuilder,
      Bitmap bigPicture, String message, Context context, int type, String objectId, String layerNumber, String imageUrl, String largeIconUrl, String categoryId, boolean showFullscreen, String groupId, String activityCombinationId, String segment) {
    if (largeIcon != null) {
      notificationBuilder.setLargeIcon(largeIcon);
    }

    if (bigPicture != null) {
      // The summary shows the message under the picture, and the large icon is hidden while the
      // notification is expanded.
      NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle()
          .setSummaryText(message)
          .bigLargeIcon((Bitmap) null)
          .bigPicture(bigPicture);
      notificationBuilder.setStyle(s);
    } else { // big text style
      NotificationCompat.BigTextStyle s = new NotificationCompat.BigTextStyle().bigText(message);
      notificationBuilder.setStyle(s);
    }

    displayNotification(context, notificationBuilder, type, objectId, layerNumber, imageUrl, largeIconUrl, categoryId, showFullscreen, groupId, activityCombinationId, segment);
  }

  /**
   * Shows a notification based on parameters passed
   *
   * @param context the context.
   * @param title the title of the notification
   * @param message the message of the notification
   * @param type the type of push which was sent
   * @param objectId the object id of the notification
   * @param layerNumber the layer of a combynate that this notification refers to.
   * @param imageUrl an url to a image that should be displayed inside the notification.
   * @param activityCombinationId combynate id of the notification
   */
  public static void makeNotification(Context context, String title,
      String message, int type, String objectId, String layerNumber, Uri imageUrl, String hashTag, String pushUrl, String categoryId, boolean showFullscreen, Uri largeIconUrl, String groupId, String activityCombinationId, String segment) {

    Timber.d("makeNotification: title: " + title + ", message: " + message + ", type: " + type + ", objectId: " + objectId + ", layerClassKey: " + layerNumber + ", attachment-url: " + imageUrl + ", hashTag: " + hashTag + ", isUnlockable: " + showFullscreen + ", categoryId: " + categoryId + ", groupId: " + groupId + ", activityCombinationId: " + activityCombinationId + ", segment: " + segment);
    String title2 = title;

    // Null and empty titles both fall back to the app name, so the posted notification always has
    // a title.
    if(title == null || TextUtils.isEmpty(title) ) {
      title2 = context.getString(R.string.general_app_name);
    }

    // The channel comes from the push type through getChannelId, and any type that method does not
    // list lands on the general channel.
    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, getChannelId(type));
    notificationBuilder.setSmallIcon(R.drawable.ic_stat_logo);
    notificationBuilder.setContentTitle(title2);
    notificationBuilder.setOngoing(false);
    notificationBuilder.setOnlyAlertOnce(false);
    notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
    notificationBuilder.setAutoCancel(true);
    notificationBuilder.setContentText(message);

    // Only chat types 40 and 41 request the default sound and vibration. On API 26 and later the
    // channel's importance also governs alerting, and the chat channel is the only one created at
    // default rather than low importance.
    if(type == 41 || type == 40) {
      notificationBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);
    }

    // Either URI alone is enough to take the asynchronous path. The missing one stays null and is
    // skipped during loading.
    if (imageUrl != null || largeIconUrl != null) {
      // images are loaded off the main thread before the notification is shown
      ExecutorService executor = Executors.newSingleThreadExecutor();

      // The lambda captures the builder, so the builder is still being styled and posted on other
      // threads after makeNotification has returned.
      Runnable notificationRunnable = () -> loadImagesAndDisplay(imageUrl, context, largeIconUrl, notificationBuilder, message, type, objectId, layerNumber, hashTag, pushUrl, categoryId, showFullscreen, groupId, activityCombinationId, segment);

      executor.execute(notificationRunnable);
      // shutdown lets the already queued task run to completion and then lets the single thread
      // end, so each call's executor goes away once its notification has been handed to the main
      // thread.
      executor.shutdown();

    } else {
      // With no images there is nothing to wait for, so the big text style is set and the
      // notification is posted on the caller's thread.
      NotificationCompat.BigTextStyle s = new NotificationCompat.BigTextStyle().bigText(message);
      notificationBuilder.setStyle(s);
      displayNotification(context, notificationBuilder, type, objectId, layerNumber, hashTag, pushUrl, categoryId, showFullscreen, groupId, activityCombinationId, segment);
    }
  }

  @NonNull 
  private static String getChannelId(int type) {
    // Types listed under one case share a channel. The explicit cases stacked on default return
    // the same value as default itself, so type 7 and an unlisted type such as 99 both map to the
    // general channel.
    switch(type) {
      case 11:
        return "com.fensalix.app.channel_follower";
      case 1:
      case 6:
      case 8:
      case 14:
      case 26:
        return "com.fensalix.app.channel_likes";
      case 31:
      case 39:
        return "com.fensalix.app.channel_reposts";
      case 5:
      case 9:
      case 15:
      case 27:
        return "com.fensalix.app.channel_comments";
      case 16:
      case 17:
      case 18:
      case 19:
        return "com.fensalix.app.channel_mentions";
      case 29:
        return "com.fensalix.app.channel_user_items";
      case 40:
      case 41:
        return "com.fensalix.app.channel_chat";
      case 7:
      case 20:
      case 21:
      case 23:
      case 24:
      case 32:
      case 33:
      case 34:
      case 38:
      case 42:
      case 43:
      case 44:
      case 49:
      case 50:
      case 51:
      case 52:
      case 53:
      case 54:
      default:
        return "com.fensalix.app.channel_general";
    }
  }

  /**
   * Should the particular type be shown
   *
   * @param type the push type
   * @return true if this type should be displayed as a notification
   */
  public static boolean shouldDisplayNotification(int type) {
    // Returns true exactly for the listed types and false for every other value, so 36 is shown
    // while 2 is not. Type 36 is not named in getChannelId, so it is posted on the general
    // channel.
    switch(type) {
      case 1:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
      case 11:
      case 14:
      case 15:
      case 16:
      case 17:
      case 18:
      case 19:
      case 20:
      case 21:
      case 23:
      case 24:
      case 26:
      case 27:
      case 29:
      case 31:
      case 32:
      case 33:
      case 34:
      case 36:
      case 38:
      case 39:
      case 40:
      case 41:
      case 42:
      case 43:
      case 44:
      case 49:
      case 50:
      case 51:
      case 52:
      case 53:
      case 54:
        return true;
    }

    return false;
  }

  /**
   * NotificationChannel exists only from API 26, and the NewApi suppression relies on
   * createNotificationChannels checking the version before calling this.
   */
  @SuppressLint("NewApi")
  private static void createChannel(Context context, String channelId) {
    Resources res = context.getResources();
    // Every channel starts at low importance, and only the chat case in the second switch raises
    // it to default.
    int importance = NotificationManager.IMPORTANCE_LOW;
    // Both switches accept the same eight ids and throw for any other. A new channel id therefore
    // has to be added to each switch and to the array in createNotificationChannels.
    String name = switch(channelId) {
                    case "com.fensalix.app.channel_follower" -> res.getString(R.string.pref_notif_follower);
                    case "com.fensalix.app.channel_likes" -> res.getString(R.string.pref_notif_likes);
                    case "com.fensalix.app.channel_comments" -> res.getString(R.string.pref_notif_comments);
                    case "com.fensalix.app.channel_reposts" -> res.getString(R.string.pref_notif_reposts);
                    case "com.fensalix.app.channel_mentions" -> res.getString(R.string.pref_notif_mentions);
                    case "com.fensalix.app.channel_user_items" -> res.getString(R.string.pref_notif_user_items);
                    case "com.fensalix.app.channel_chat" -> res.getString(R.string.pref_notif_chat);
                    case "com.fensalix.app.channel_general" -> res.getString(R.string.pref_notif_general);
                    default -> throw new RuntimeException("Unhandled channelId: " + channelId);
                  };

    String desc = switch(channelId) {
                    case "com.fensalix.app.channel_follower" -> res.getString(R.string.pref_notif_follower_desc);
                    case "com.fensalix.app.channel_likes" -> res.getString(R.string.pref_notif_likes_desc);
                    case "com.fensalix.app.channel_comments" -> res.getString(R.string.pref_notif_comments_desc);
                    case "com.fensalix.app.channel_reposts" -> res.getString(R.string.pref_notif_reposts_desc);
                    case "com.fensalix.app.channel_mentions" -> res.getString(R.string.pref_notif_mentions_desc);
                    case "com.fensalix.app.channel_user_items" -> res.getString(R.string.pref_notif_user_items_desc);
                    case "com.fensalix.app.channel_chat" -> {
                      importance = NotificationManager.IMPORTANCE_DEFAULT;
                      yield res.getString(R.string.pref_notif_chat_desc);
                    }
                    case "com.fensalix.app.channel_general" -> res.getString(R.string.pref_notif_general_desc);
                    default -> throw new RuntimeException("Unhandled channelId: " + channelId);
                  };

    NotificationChannel channel =
            new NotificationChannel(channelId, name, importance);
    channel.setDescription(desc);

    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    // For an id that is already registered, Android keeps the existing channel and at most updates
    // details such as its name and description. Repeated calls therefore do not reset what the
    // user chose for that channel.
    notificationManager.createNotificationChannel(channel);
  }

  public static void createNotificationChannels(Context context) {
    // Below API 26 there are no channels and NotificationCompat ignores the builder's channel id,
    // so nothing is created.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      for (String channelId : new String[]{
              "com.fensalix.app.channel_chat", "com.fensalix.app.channel_follower", "com.fensalix.app.channel_likes", "com.fensalix.app.channel_reposts", "com.fensalix.app.channel_comments", "com.fensalix.app.channel_mentions", "com.fensalix.app.channel_user_items", "com.fensalix.app.channel_general"}) {
        createChannel(context, channelId);
      }
    }
  }

  /**
   * The click is delivered to PushBroadcastReceiver as a broadcast with action
   * notification_clicked, and the push fields travel as extras for the receiver to read.
   */
  private static void displayNotification(Context context, NotificationCompat.Builder notificationBuilder, int type, String objectId, String layerNumber, String imageUrl, String pushUrl, String categoryId, boolean showFullscreen, String groupId, String activityCombinationId, String segment) {
    // creates an intent for the click
    Intent intent = new Intent(context, PushBroadcastReceiver.class);
    intent.setAction("notification_clicked");
    intent.putExtra("notification_type", type);
    intent.putExtra("notification_object_id", objectId);
    intent.putExtra("notification_layer_number", layerNumber);
    intent.putExtra("notification_hash_tag", imageUrl);
    intent.putExtra("notification_layer_number", pushUrl);
    intent.putExtra("notification_category_id", categoryId);
    intent.putExtra("notification_is_unlockable", showFullscreen);
    intent.putExtra("group_id", groupId);
    intent.putExtra("activity_combination_Id", activityCombinationId);
    intent.putExtra("segment", segment);

    // Each notification gets a fresh request code from PrefUtils. PendingIntents that share an
    // intent and a request code are the same PendingIntent, and FLAG_UPDATE_CURRENT would then
    // overwrite the extras behind an older notification's click.
    notificationBuilder.setContentIntent(PendingIntent.getBroadcast(context, PrefUtils.getNextIntentId(context), intent,
            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));

    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    // A new id per call makes each push a separate notification, because reusing an id would
    // replace the notification already shown under it.
    final int notificationId = PrefUtils.getNextNotificationId(context);
    Notification notification = notificationBuilder.build();
    notificationManager.notify(notificationId, notification);

    // Only type 41 is announced, and only after notify, so the event's notificationId already
    // refers to a posted notification.
    if( type == 41 ) {
      EventBus.getDefault().post(new PushReceivedEvent(type, objectId, notificationId));
    }
  }

  /**
   * Runs on the executor thread, where each Glide get() blocks until its bitmap is ready or fails.
   * A failed or interrupted load is printed and leaves that bitmap null rather than stopping the
   * push, so the notification still appears without that picture or icon.
   */
  private static void loadImagesAndDisplayInternal(Uri uri, Context context, Uri largeIconUrl, NotificationCompat.Builder notificationBuilder, String message, int type, String objectId, String layerNumber, String imageUrl, String pushUrl, String categoryId, boolean showFullscreen, String groupId, String activityCombinationId, String segment) {

    Bitmap image = null;

    if(uri != null) {
      try {
        // The attachment is requested at 700 by 700 pixels and center-cropped to fill that box.
        image = Glide.with(context)
            .asBitmap()
            .load(uri)
            .override(700, 700)
            .centerCrop().submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
            .get();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    Bitmap largeIcon = null;

    if (largeIconUrl != null) {
      try {
        // The icon is center-cropped to 500 by 500 and then clipped to a circle, giving a round
        // large icon.
        largeIcon = Glide.with(context)
            .asBitmap()
            .load(largeIconUrl)
            .override(500, 500)
            .centerCrop().circleCrop().submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
            .get();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // The styling and notify calls run back on the main thread through a Handler on the main
    // looper. The final copies exist because the lambda may only capture effectively final locals,
    // and image and largeIcon are reassigned above.
    Handler handler = new Handler(Looper.getMainLooper());

    final Bitmap bigPicture = image;
    final Bitmap icon = largeIcon;
    handler.post(() -> buildStyleAndDisplay(icon, notificationBuilder, bigPicture, message, context, type, objectId, layerNumber, imageUrl,  pushUrl, categoryId, showFullscreen, groupId, activityCombinationId, segment));
  }

  public static void loadImagesAndDisplay(Uri uri, Context context, Uri largeIconUrl, NotificationCompat.Builder notificationBuilder, String message, int type, String objectId, String layerNumber, String imageUrl, String pushUrl, String categoryId, boolean showFullscreen, String groupId, String activityCombinationId, String segment) {
    loadImagesAndDisplayInternal(uri, context, largeIconUrl, notificationBuilder, message, type, objectId, layerNumber, imageUrl, pushUrl, categoryId, showFullscreen, groupId, activityCombinationId, segment);
  }

  /**
   * Invoked on the main looper by the background task, and it only forwards to
   * buildStyleAndDisplayInternal.
   */
  public static void buildStyleAndDisplay(Bitmap largeIcon, NotificationCompat.Builder notificationBuilder, Bitmap bigPicture,
      String message, Context context, int type, String objectId, String layerNumber, String imageUrl, String largeIconUrl, String categoryId, boolean showFullscreen, String groupId, String activityCombinationId, String segment) {
    buildStyleAndDisplayInternal(largeIcon, notificationBuilder, bigPicture, message, context, type, objectId, layerNumber, imageUrl, largeIconUrl, categoryId, showFullscreen, groupId, activityCombinationId, segment);
  }


  private static Bitmap resizeBitmap(Bitmap originalBitmap) {
    int width = originalBitmap.getWidth();
    int height = originalBitmap.getHeight()*2;

    int requiredWidth = height >= width ? height - width : 0;

    Bitmap.Config currentBitmapConfig = originalBitmap.getConfig();

    if (currentBitmapConfig == null) {
      currentBitmapConfig = Bitmap.Config.ARGB_8888;
    }

    Bitmap scaledBitmap = Bitmap.createBitmap(requiredWidth/2 + width+ requiredWidth/2, originalBitmap.getHeight(),
        currentBitmapConfig);

    Canvas canvas = new Canvas(scaledBitmap);
    canvas.drawColor(Color.TRANSPARENT);
    canvas.drawBitmap(originalBitmap, requiredWidth/2, 0, null);
    return scaledBitmap;
  }

  /**
   * Immutable event posted for type 41 pushes. notificationId is the id that was passed to notify,
   * so a subscriber can match or cancel the notification that was shown.
   */
  public static class PushReceivedEvent {

    private final int type;
    private final String objectId;
    private final int notificationId;

    public PushReceivedEvent(int type, String objectId, int notificationId) {
      this.type = type;
      this.objectId = objectId;
      this.notificationId = notificationId;
    }

    public int getNotificationId() {
      return notificationId;
    }

    public String getObjectId() {
      return objectId;
    }

    public int getType() {
      return type;
    }
  }
}
