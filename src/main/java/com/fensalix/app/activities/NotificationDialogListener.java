package com.fensalix.app.activities;

import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The activity is typed as NotificationActivity but cast per action. Action 0 needs a
 * CanvasObletixActivity and any other action a SettingsActivity; anything else throws
 * ClassCastException.
 */
public final class NotificationDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final NotificationActivity activity;

    public NotificationDialogListener(NotificationActivity notificationActivity, int action) {
        this.action = action;
        this.activity = notificationActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ActivityResultLauncher activityResultLauncher;
        switch (this.action) {
            case 0:
                // Goes straight to the superclass back handling and skips the activity's own
                // override.
                ((CanvasObletixActivity) this.activity).superOnBackPressed();
                return;
            default:
                SettingsActivity settingsActivity = (SettingsActivity) this.activity;
                // which is the chosen dialog entry. 0 opens the photo picker limited to images; any
                // other entry uses the camera.
                if (which == 0) {
                    activityResultLauncher = settingsActivity.pickMediaLauncher;
                    PickVisualMediaRequest.Builder builder = new PickVisualMediaRequest.Builder();
                    builder.setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE);
                    activityResultLauncher.launch(builder.build());
                    return;
                } else if (ContextCompat.checkSelfPermission(settingsActivity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                    settingsActivity.launchImagePicker();
                    return;
                } else {
                    // The permission result comes back with request code 1.
                    ActivityCompat.requestPermissions(settingsActivity, new String[]{"android.permission.CAMERA"}, 1);
                    return;
                }
        }
    }
}
