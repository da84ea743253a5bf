/*
 * Shows the settings screen's action bar again whenever a dialog it is attached to is dismissed,
 * whether by a button, by back or by cancel.
 */
package com.fensalix.app.activities;

import android.content.DialogInterface;

public final class SettingsDismissListener implements DialogInterface.OnDismissListener {

    public final SettingsActivity activity;

    public SettingsDismissListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.getSupportActionBar().show();
    }
}
