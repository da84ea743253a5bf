/*
 * Receives three activity results for the settings screen's profile picture flow, with kind fixed
 * at construction choosing how value is read. Kind 0 checks a storage permission map and opens the
 * image picker. Kinds other than 0 and 1 take a picker or camera result, copy the image to a file
 * and start a square UCrop crop. Kind 1 takes a Uri, stores it as croppedUri and asks the
 * SettingsFragment to upload it. All three share the activity's croppedUri and cameraOutputUri.
 */
package com.fensalix.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import com.fensalix.app.R;
import com.fensalix.app.fragments.SettingsFragment;
import com.fensalix.app.utils.ImageUtilsKt;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class SettingsResultCallback implements ActivityResultCallback {

    public final int kind;
    public final SettingsActivity activity;

    public SettingsResultCallback(SettingsActivity settingsActivity, int kind) {
        this.kind = kind;
        this.activity = settingsActivity;
    }

    @Override
    public final void onActivityResult(Object value) {
        int kind = this.kind;
        SettingsActivity settingsActivity = this.activity;
        switch (kind) {
            case 0:
                Map map = (Map) value;
                Iterator it = map.values().iterator();
                while (true) {
                    // An empty map reaches this point at once, so it also opens the picker.
                    if (!it.hasNext()) {
                        settingsActivity.launchImagePicker();
                        return;
                    } else if (!((Boolean) it.next()).booleanValue()) {
                        Toast.makeText(settingsActivity, R.string.permission_storage_denied, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            case 1:
                Uri uri = (Uri) value;
                // A null Uri leaves croppedUri and the profile picture unchanged.
                if (uri != null) {
                    settingsActivity.croppedUri = uri;
                    Fragment fragment = settingsActivity.getSupportFragmentManager().findFragmentById(R.id.settingsFragmentContainer);
                    // The upload runs only if the fragment in settingsFragmentContainer is a
                    // SettingsFragment. Otherwise croppedUri is kept but not uploaded.
                    if (fragment instanceof SettingsFragment) {
                        ((SettingsFragment) fragment).uploadProfilePicture(settingsActivity.croppedUri);
                        return;
                    }
                    return;
                }
                return;
            default:
                ActivityResult activityResult = (ActivityResult) value;
                // Any other result code is ignored.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = activityResult.getData();
                    if (intent == null || intent.getData() == null) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("");
                        // With no returned Uri, the source falls back to cameraOutputUri.
                        settingsActivity.croppedUri = settingsActivity.cameraOutputUri;
                        sb.append(settingsActivity.croppedUri);
                        sb.toString();
                    } else {
                        String action = intent.getAction();
                        // A result whose action is IMAGE_CAPTURE also reads from cameraOutputUri
                        // even though it carries data; any other action, or none, uses the
                        // returned Uri.
                        if (action == null || !action.equals("android.media.action.IMAGE_CAPTURE")) {
                            Objects.toString(settingsActivity.croppedUri = intent.getData());
                        } else {
                            Objects.toString(settingsActivity.croppedUri = settingsActivity.cameraOutputUri);
                        }
                    }
                    ImageUtilsKt.Companion companion = ImageUtilsKt.Companion;
                    // The chosen image is decoded and rewritten to a new file, so UCrop reads a
                    // local file rather than the original Uri.
                    Bitmap bitmap = companion.getBitmap(settingsActivity, settingsActivity.croppedUri);
                    File createFile = companion.createFile();
                    companion.convertBitmapToFile(createFile, bitmap);
                    // This second, empty file is the crop destination.
                    File createFile2 = companion.createFile();
                    UCrop.Options options = new UCrop.Options();
                    options.setHideBottomControls(true);
                    options.setCircleDimmedLayer(true);
                    options.setToolbarColor(settingsActivity.getColor(R.color.black));
                    options.setStatusBarLight(false);
                    options.setToolbarWidgetColor(settingsActivity.getColor(R.color.white));
                    // Locks the crop to a 1:1 ratio and caps the output at 500 by 500 pixels; for
                    // example, a square cut from a 1200x900 source comes back at most 500x500. The
                    // crop screen is started from the activity, so its result is delivered there.
                    UCrop.of(Uri.fromFile(createFile), Uri.fromFile(createFile2)).withAspectRatio(1.0f, 1.0f).withMaxResultSize(500, 500).withOptions(options).start(settingsActivity);
                    return;
                }
                return;
        }
    }
}
