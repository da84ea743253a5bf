// Stands in for uCrop (com.yalantis.ucrop, not served): start() opens UCropActivity, which cuts the
// picked image to the asked aspect ratio and size, writes it to the destination and hands that back
// as the result.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * withOptions drops its Options and returns this unchanged, where uCrop merges the options into
 * the intent that getIntent builds, so none of them reach UCropActivity.
 */
public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    static final String EXTRA_ASPECT_X = "com.yalantis.ucrop.AspectRatioX";
    static final String EXTRA_ASPECT_Y = "com.yalantis.ucrop.AspectRatioY";
    static final String EXTRA_MAX_X = "com.yalantis.ucrop.MaxSizeX";
    static final String EXTRA_MAX_Y = "com.yalantis.ucrop.MaxSizeY";

    private final Intent request = new Intent();

    private UCrop(Uri source, Uri destination) {
        request.putExtra(EXTRA_INPUT_URI, source).putExtra(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        request.putExtra(EXTRA_ASPECT_X, x).putExtra(EXTRA_ASPECT_Y, y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        request.putExtra(EXTRA_MAX_X, width).putExtra(EXTRA_MAX_Y, height);
        return this;
    }

    public UCrop withOptions(Options options) {
        return this;
    }

    public Intent getIntent(Context context) {
        return new Intent(request).setClass(context, UCropActivity.class);
    }

    public void start(Activity activity) {
        start(activity, REQUEST_CROP);
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(getIntent(activity), requestCode);
    }

    public void start(Context context, Fragment fragment) {
        start(context, fragment, REQUEST_CROP);
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        fragment.startActivityForResult(getIntent(context), requestCode);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }

    /** The crop screen's look; the stand-in shows no crop screen, so these change nothing. */
    public static class Options {
        public void setHideBottomControls(boolean hide) {
        }

        public void setCircleDimmedLayer(boolean circle) {
        }

        public void setToolbarColor(int color) {
        }

        public void setStatusBarLight(boolean light) {
        }

        public void setToolbarWidgetColor(int color) {
        }
    }
}
