/*
 * Handles the wallpaper editor's buttons. Kind 0 renders the wallpaper view into a scaled bitmap,
 * caches it under a random key and returns that key as the activity result; any other kind behaves
 * like back.
 */
package com.fensalix.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.fensalix.app.App;
import com.fensalix.app.utils.ImageUtils;

import java.util.UUID;

public final class WallpaperClickListener implements View.OnClickListener {

    public final int kind;
    public final UploadWallpaperActivity activity;

    public WallpaperClickListener(UploadWallpaperActivity uploadWallpaperActivity, int kind) {
        this.kind = kind;
        this.activity = uploadWallpaperActivity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        UploadWallpaperActivity uploadWallpaperActivity = this.activity;
        switch (kind) {
            case 0:
                int width = uploadWallpaperActivity.wallpaperView.getWidth();
                int height = uploadWallpaperActivity.wallpaperView.getHeight();
                // The factor is derived from the view height against 1400. Both bitmap dimensions
                // and the canvas use it, so the whole view is drawn at the new size; for example,
                // a factor of 0.5 on a 1080x2800 view gives a 540x1400 bitmap.
                float scaleFactor = ImageUtils.getScaleFactor(height, 1400);
                Bitmap createBitmap = Bitmap.createBitmap((int) (((float) width) * scaleFactor), (int) (((float) height) * scaleFactor), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(createBitmap);
                canvas.scale(scaleFactor, scaleFactor);
                uploadWallpaperActivity.wallpaperView.draw(canvas);
                // A random UUID gives each render its own cache key; only this key string goes
                // into the result intent, not the bitmap.
                String lowerCase = UUID.randomUUID().toString().toLowerCase();
                App.getApp().addBitmapToCache(lowerCase, createBitmap);
                Intent intent = new Intent();
                intent.putExtra("extra_wallpaper_file", lowerCase);
                uploadWallpaperActivity.setResult(Activity.RESULT_OK, intent);
                uploadWallpaperActivity.finish();
                return;
            default:
                // Any other kind leaves through the activity's back handling without caching
                // anything.
                uploadWallpaperActivity.onBackPressed();
                return;
        }
    }
}
