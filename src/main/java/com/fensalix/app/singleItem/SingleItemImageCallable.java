/*
 * A Callable that loads an image source through Glide on the calling thread. With type 0 it
 * center-crops the image to 400x400, saves it through ImageUtils and returns the saved URI as a
 * String. Any other type returns whatever ImageUtils.loadBitmapWithGlide produces.
 */
package com.fensalix.app.singleItem;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.fensalix.app.utils.ImageUtils;

import java.util.concurrent.Callable;

public final class SingleItemImageCallable
  implements Callable {

  public final int type; // 0 returns the uri of a 400x400 bitmap saved as "Image.jpg"
  public final Context context;
  public final String imageSource;

  public SingleItemImageCallable(Context context, String imageSource, int type) {
    this.type = type;
    this.context = context;
    this.imageSource = imageSource;
  }

  @Override
  public final Object call() throws Exception {
    if (type == 0) {
      // target.get() blocks until Glide has finished, so this callable has to run on a background
      // thread.
      FutureTarget<Bitmap> target = Glide.with(context).asBitmap().load(imageSource).centerCrop().submit(400, 400);
      try {
        return ImageUtils.getBitmapUri(target.get(), "Image.jpg").toString();
      } finally {
        // Clearing the target in finally releases the Glide request even when decoding or saving
        // throws.
        Glide.with(context).clear(target);
      }
    } else {
      return ImageUtils.loadBitmapWithGlide(context, imageSource);
    }
  }
}
