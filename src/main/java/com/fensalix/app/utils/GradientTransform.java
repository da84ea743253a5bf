/*
 * Glide bitmap transformation that copies the source unchanged into a new ARGB_8888 bitmap of the
 * source's own size. It then paints a vertical gradient over the whole canvas, tinting the top and
 * bottom edges and leaving the middle clear.
 */
package com.fensalix.app.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GradientTransform extends BitmapTransformation {
  @ColorInt
  int startColor = Color.argb(45, 27, 23, 51);
  @ColorInt
  int endColor = 0x00000000;
  /**
   * The array is filled from the two fields at construction. With no positions given, the four
   * colors sit at 0, 1/3, 2/3 and 1 of the height. The middle third is therefore fully
   * transparent, and the tint (alpha 45 of 255) fades in toward each edge.
   */
  int[] colors = {startColor, endColor, endColor, startColor};

  @Override public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
    int width = toTransform.getWidth();
    int height = toTransform.getHeight();

    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    canvas.drawBitmap(toTransform, 0, 0, paint);

    paint.setFlags(Paint.DITHER_FLAG);

    paint.setShader(null);
    paint.setDither(true);
    paint.setFilterBitmap(true);

    LinearGradient gradient = new LinearGradient(width / 2, 0, width / 2, height, colors, null, Shader.TileMode.CLAMP);
    paint.setShader(gradient);
    canvas.drawPaint(paint);
    return bitmap;
  }

  @Override public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {}
}
