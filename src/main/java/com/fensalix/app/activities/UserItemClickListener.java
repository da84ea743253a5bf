/*
 * Click handler for the user item screen with two roles chosen by the action code. Action 0
 * advances or hides a tutorial overlay. Any other action cancels the pending auto-cut coroutine
 * job, if there is one, and then closes the activity.
 */
package com.fensalix.app.activities;

import android.view.View;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

public final class UserItemClickListener implements View.OnClickListener {
    public final int action;
    public final UserItemActivity activity;

    public UserItemClickListener(UserItemActivity userItemActivity, int action) {
        this.action = action;
        this.activity = userItemActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                UserItemActivity userItemActivity = this.activity;
                // At step 2 a tap moves the tutorial to step 3. At any other step it just hides
                // the overlay.
                if (userItemActivity.tutorialStep == 2) {
                    userItemActivity.updateTutorial(3, true);
                    return;
                } else {
                    userItemActivity.tutorialOverlay.setVisibility(View.GONE);
                    return;
                }
            default:
                Job job = this.activity.autoCutJob;
                if (job != null) {
                    // With a null cause, kotlinx cancels the job using a default
                    // CancellationException. A null job skips straight to finish.
                    job.cancel((CancellationException) null);
                }
                this.activity.finish();
                return;
        }
    }
}
