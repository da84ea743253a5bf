// Stands in for uCrop's crop screen (not served): without showing a screen, it cuts the largest
// centred part of the source image that has the asked aspect ratio, scales it down to the asked
// maximum size, writes it as JPEG to the destination and finishes with that as its result.
// The app's manifest declares it.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Uri output = request.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            Bitmap image;
            try (InputStream in = getContentResolver().openInputStream(request.getParcelableExtra(UCrop.EXTRA_INPUT_URI))) {
                image = BitmapFactory.decodeStream(in);
            }
            if (image == null) throw new IOException("The image could not be read");
            float aspectX = request.getFloatExtra(UCrop.EXTRA_ASPECT_X, 0), aspectY = request.getFloatExtra(UCrop.EXTRA_ASPECT_Y, 0);
            int width = image.getWidth(), height = image.getHeight();
            if (aspectX > 0 && aspectY > 0) {
                width = Math.min(width, Math.round(height * aspectX / aspectY));
                height = Math.min(height, Math.round(width * aspectY / aspectX));
            }
            Bitmap cropped = Bitmap.createBitmap(image, (image.getWidth() - width) / 2, (image.getHeight() - height) / 2, width, height);
            int maxX = request.getIntExtra(UCrop.EXTRA_MAX_X, 0), maxY = request.getIntExtra(UCrop.EXTRA_MAX_Y, 0);
            float scale = Math.min(maxX > 0 ? (float) maxX / width : 1, maxY > 0 ? (float) maxY / height : 1);
            if (scale < 1) {
                cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
            }
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (IOException | RuntimeException e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }
}
