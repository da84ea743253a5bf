/*
 * Handles the two buttons of the onboarding notifications step. Block type 0 records "allowed" and
 * moves on. Any other value records "skipped", stores a fixed list of push type codes on the
 * current Parse user under excludedPushTypes, queues a save, and then moves on. Both paths end by
 * calling the fragment's listener, so the onboarding flow advances either way.
 */
package com.fensalix.app.fragments;

import android.view.View;

import com.fensalix.app.utils.TrackingExtensionsKt;
import com.parse.ParseUser;

import java.util.ArrayList;

public final class BoardingNotificationsClickListener implements View.OnClickListener {

    public final int blockType;
    public final BoardingNotificationsFragment fragment;

    public BoardingNotificationsClickListener(final BoardingNotificationsFragment fragment, final int blockType) {
        this.blockType = blockType;
        this.fragment = fragment;
    }

    @Override public final void onClick(View v) {
        // Type 0 is the allow path; every other value, not just 1, takes the skip path.
        if (blockType == 0) {
            TrackingExtensionsKt.trackOnboardingNotificationsCompleted("allowed");

            fragment.listener.onNotificationsStepCompleted();
        } else {
            TrackingExtensionsKt.trackOnboardingNotificationsCompleted("skipped");

            // Exclude these push types when notifications are skipped
            ArrayList<Integer> excludedPushTypes = new ArrayList<>();
            excludedPushTypes.add(1);
            excludedPushTypes.add(26);
            excludedPushTypes.add(27);
            excludedPushTypes.add(31);
            excludedPushTypes.add(11);
            excludedPushTypes.add(6);
            excludedPushTypes.add(8);
            excludedPushTypes.add(14);
            excludedPushTypes.add(39);
            excludedPushTypes.add(5);
            excludedPushTypes.add(9);
            excludedPushTypes.add(15);
            excludedPushTypes.add(16);
            excludedPushTypes.add(17);
            excludedPushTypes.add(18);
            excludedPushTypes.add(19);
            excludedPushTypes.add(40);
            excludedPushTypes.add(41);
            excludedPushTypes.add(29);

            // The list replaces any earlier excludedPushTypes value on the user. saveEventually
            // queues the write to be sent when a connection is available, and the step completes
            // without waiting for it.
            ParseUser.getCurrentUser().put("excludedPushTypes", excludedPushTypes);
            ParseUser.getCurrentUser().saveEventually();

            fragment.listener.onNotificationsStepCompleted();
        }
    }
}
