/*
 * When the boarding dialog is cancelled, detaches the activity's upload observer from the upload
 * LiveData, so a later result is no longer delivered to it.
 */
package com.fensalix.app.activities;

import android.content.DialogInterface;

import androidx.lifecycle.LiveData;

public final class BoardingCancelListener implements DialogInterface.OnCancelListener {

    public final BoardingActivity activity;

    public BoardingCancelListener(BoardingActivity boardingActivity) {
        this.activity = boardingActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        BoardingActivity boardingActivity = this.activity;
        LiveData liveData = boardingActivity.uploadResult;
        // With no upload LiveData there is no observer to remove.
        if (liveData != null) {
            liveData.removeObserver(boardingActivity.uploadObserver);
        }
    }
}
