/*
 * Loads the image at the fragment's imageUri as a Callable and returns it turned upright. It opens
 * the stream through the content resolver, reads the rotation from the file path resolved from the
 * same URI, decodes the bitmap and returns it rotated by that amount. The stream is closed in
 * finally whether decoding succeeds or throws, and errors from close are ignored.
 */
package com.fensalix.app.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fensalix.app.utils.ImageUtils;
import com.fensalix.app.utils.UriUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

public final class UserItemCutLoadCallable implements Callable {

    public final UserItemCutFragment fragment;

    public UserItemCutLoadCallable(final UserItemCutFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final Object call() throws FileNotFoundException {
        // openInputStream throws FileNotFoundException when the URI cannot be opened, and call
        // declares it and passes it on. getActivity must be non-null while this runs.
        InputStream input = fragment.getActivity().getContentResolver().openInputStream(fragment.imageUri);
        try {

        // Check if the image needs to be rotated
        String imagePath = UriUtils.getPathFromUri(fragment.getActivity(), fragment.imageUri);

        int rotation = ImageUtils.getOrientation(imagePath);

        // decodeStream returns null when the data cannot be decoded, and that null is handed to
        // rotateImage as it is.
        Bitmap sourceBm = BitmapFactory.decodeStream(input);

        return ImageUtils.rotateImage(sourceBm, rotation);
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
