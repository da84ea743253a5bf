/*
 * Loads the image behind a content URI as a Bitmap on whatever thread runs the callable, then
 * rotates it by the orientation ImageUtils reads from the file path UriUtils resolves for the same
 * URI. The stream is closed in the finally block on every path, and a failure to close it is
 * dropped.
 */
package com.fensalix.app.challenges.create;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;


import com.fensalix.app.utils.ImageUtils;
import com.fensalix.app.utils.UriUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

public final class LoadRotatedImageCallable implements Callable<Bitmap> {
    public final CreateChallengeImageFragment fragment;
    public final Uri uri;

    public LoadRotatedImageCallable(CreateChallengeImageFragment fragment, Uri uri) {
        this.fragment = fragment;
        this.uri = uri;
    }

    @Override
    public final Bitmap call() throws FileNotFoundException {
        // requireActivity throws IllegalStateException when the fragment is detached, so this must
        // run while the fragment is attached.
        ContentResolver contentResolver = this.fragment.requireActivity().getContentResolver();
        InputStream stream = contentResolver.openInputStream(this.uri);
        try {
            int orientation = ImageUtils.getOrientation(UriUtils.getPathFromUri(this.fragment.getActivity(), this.uri));
            return ImageUtils.rotateImage(BitmapFactory.decodeStream(stream), orientation);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
