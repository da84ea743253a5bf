/*
 * Carries every argument needed to build and show a notification, so the work can run later as a
 * Runnable, then hands them to one of two NotificationUtils methods. The constructor used fixes
 * mode: the Uri constructor leads to loadImagesAndDisplay and the Bitmap constructor to
 * buildStyleAndDisplay. All other fields pass through unchanged in both cases.
 */
package com.fensalix.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;

import androidx.core.app.NotificationCompat;

public final class NotificationRunnable implements Runnable {
    // 0: images given as Uris, otherwise as Bitmaps
    public final int mode;
    /**
     * Typed as Parcelable so one field can hold either a Uri or a Bitmap; run casts it back
     * according to mode, so the stored type and mode must always match.
     */
    public final Parcelable firstImage;
    public final Context context;
    public final Parcelable secondImage;
    public final NotificationCompat.Builder builder;
    public final String message;
    public final String objectId;
    public final String layerNumber;
    public final String imageUrl;
    public final String fifthText;
    public final String categoryId;
    public final String groupId;
    public final int notificationId;
    public final boolean showFullscreen;
    public final String activityCombinationId;
    public final String segment;

    /**
     * Sets mode 0 with Uri images. Builder and context sit in different parameter positions than
     * in the Bitmap constructor, so arguments must follow this exact signature.
     */
    public NotificationRunnable(Uri firstImage, Context context, Uri secondImage, NotificationCompat.Builder builder, String message, int notificationId, String objectId, String layerNumber, String imageUrl, String fifthText, String categoryId, boolean showFullscreen, String groupId, String activityCombinationId, String segment) {
        this.mode = 0;
        this.firstImage = firstImage;
        this.context = context;
        this.secondImage = secondImage;
        this.builder = builder;
        this.message = message;
        this.notificationId = notificationId;
        this.objectId = objectId;
        this.layerNumber = layerNumber;
        this.imageUrl = imageUrl;
        this.fifthText = fifthText;
        this.categoryId = categoryId;
        this.showFullscreen = showFullscreen;
        this.groupId = groupId;
        this.activityCombinationId = activityCombinationId;
        this.segment = segment;
    }

    /**
     * Sets mode 1 with Bitmap images; builder, message and context are ordered differently from
     * the Uri constructor.
     */
    public NotificationRunnable(Bitmap firstImage, NotificationCompat.Builder builder, Bitmap secondImage, String message, Context context, int notificationId, String objectId, String layerNumber, String imageUrl, String fifthText, String categoryId, boolean showFullscreen, String groupId, String activityCombinationId, String segment) {
        this.mode = 1;
        this.firstImage = firstImage;
        this.builder = builder;
        this.secondImage = secondImage;
        this.message = message;
        this.context = context;
        this.notificationId = notificationId;
        this.objectId = objectId;
        this.layerNumber = layerNumber;
        this.imageUrl = imageUrl;
        this.fifthText = fifthText;
        this.categoryId = categoryId;
        this.showFullscreen = showFullscreen;
        this.groupId = groupId;
        this.activityCombinationId = activityCombinationId;
        this.segment = segment;
    }

    @Override
    public final void run() {
        // Any mode other than 0 takes the Bitmap path. The casts there hold only because mode 1 is
        // set solely by the Bitmap constructor.
        switch (this.mode) {
            case 0:
                NotificationUtils.loadImagesAndDisplay((Uri) this.firstImage, this.context, (Uri) this.secondImage, this.builder, this.message, this.notificationId, this.objectId, this.layerNumber, this.imageUrl, this.fifthText, this.categoryId, this.showFullscreen, this.groupId, this.activityCombinationId, this.segment);
                return;
            default:
                NotificationUtils.buildStyleAndDisplay((Bitmap) this.firstImage, this.builder, (Bitmap) this.secondImage, this.message, this.context, this.notificationId, this.objectId, this.layerNumber, this.imageUrl, this.fifthText, this.categoryId, this.showFullscreen, this.groupId, this.activityCombinationId, this.segment);
                return;
        }
    }
}
