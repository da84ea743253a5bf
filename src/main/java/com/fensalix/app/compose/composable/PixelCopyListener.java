/*
 * Turns a PixelCopy result into one of two callbacks: success hands over the bitmap given at
 * construction, and any failure hands over an exception.
 */
package com.fensalix.app.compose.composable;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import kotlin.jvm.functions.Function1;

public final class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {

    public final Function1 onSuccess;

    public final Bitmap bitmap;

    public final Function1 onError;

    public PixelCopyListener(Function1 onSuccess, Bitmap bitmap, Function1 onError) {
        this.onSuccess = onSuccess;
        this.bitmap = bitmap;
        this.onError = onError;
    }

    @Override
    public final void onPixelCopyFinished(int copyResult) {
        // 0 is PixelCopy.SUCCESS. Any other code, such as a timeout, goes to onError with a fixed
        // message that does not include the code.
        if (copyResult == 0) {
            this.onSuccess.invoke(this.bitmap);
            return;
        }
        this.onError.invoke(new RuntimeException("Failed to draw bitmap"));
    }
}
