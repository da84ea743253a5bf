package com.fensalix.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;

import androidx.core.app.NotificationCompat;

/**
 * Carries every argument of one NotificationUtils call so building the notification can run later,
 * on whatever thread runs this.
 */
public final class NotificationRunnable implements Runnable {
    // 0: images given as Uris, otherwise as Bitmaps
    public final int mode;
    /**
     * Holds a Uri in mode 0 and a Bitmap otherwise, as does secondImage; run() casts by mode, so
     * each constructor fixes both.
     */
    public final Parcelable firstImage;
    public final Context context;
    public final Parcelable secondImage;
    public final NotificationCompat.Builder builder;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final String fourthText;
    public final String fifthText;
    public final String sixthText;
    public final String seventhText;
    public final int notificationId;
    public final boolean flag;
    public final String eighthText;
    public final String ninthText;

    public NotificationRunnable(Uri uri, Context context, Uri uri2, NotificationCompat.Builder builder, String str, int i, String str2, String str3, String str4, String str5, String str6, boolean z, String str7, String str8, String str9) {
        this.mode = 0;
        this.firstImage = uri;
        this.context = context;
        this.secondImage = uri2;
        this.builder = builder;
        this.firstText = str;
        this.notificationId = i;
        this.secondText = str2;
        this.thirdText = str3;
        this.fourthText = str4;
        this.fifthText = str5;
        this.sixthText = str6;
        this.flag = z;
        this.seventhText = str7;
        this.eighthText = str8;
        this.ninthText = str9;
    }

    /**
     * Parameter order differs from the Uri constructor, but each field keeps the same meaning so
     * run() passes them in one order.
     */
    public NotificationRunnable(Bitmap bitmap, NotificationCompat.Builder builder, Bitmap bitmap2, String str, Context context, int i, String str2, String str3, String str4, String str5, String str6, boolean z, String str7, String str8, String str9) {
        this.mode = 1;
        this.firstImage = bitmap;
        this.builder = builder;
        this.secondImage = bitmap2;
        this.firstText = str;
        this.context = context;
        this.notificationId = i;
        this.secondText = str2;
        this.thirdText = str3;
        this.fourthText = str4;
        this.fifthText = str5;
        this.sixthText = str6;
        this.flag = z;
        this.seventhText = str7;
        this.eighthText = str8;
        this.ninthText = str9;
    }

    @Override
    public final void run() {
        // Mode 0 still has to load both images from their Uris; mode 1 already has Bitmaps and
        // only builds the style.
        switch (this.mode) {
            case 0:
                NotificationUtils.loadImagesAndDisplay((Uri) this.firstImage, this.context, (Uri) this.secondImage, this.builder, this.firstText, this.notificationId, this.secondText, this.thirdText, this.fourthText, this.fifthText, this.sixthText, this.flag, this.seventhText, this.eighthText, this.ninthText);
                return;
            default:
                NotificationUtils.buildStyleAndDisplay((Bitmap) this.firstImage, this.builder, (Bitmap) this.secondImage, this.firstText, this.context, this.notificationId, this.secondText, this.thirdText, this.fourthText, this.fifthText, this.sixthText, this.flag, this.seventhText, this.eighthText, this.ninthText);
                return;
        }
    }
}
