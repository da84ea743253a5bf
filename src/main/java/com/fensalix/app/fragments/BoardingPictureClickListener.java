/*
 * Dispatches taps on the onboarding profile-photo step by action type. Type 0 opens the picker,
 * or, once the fragment has a picture, records "uploaded" and finishes the step. Type 1 and any
 * unknown type open the picker. Type 2 skips the step and records "skipped".
 */
package com.fensalix.app.fragments;

import android.view.View;

import com.fensalix.app.utils.TrackingExtensionsKt;

public final class BoardingPictureClickListener implements View.OnClickListener {

    public final int actionType;
    public final BoardingPictureFragment fragment;

    public BoardingPictureClickListener(final BoardingPictureFragment fragment, final int actionType) {
        this.fragment = fragment;
        this.actionType = actionType;
    }

    @Override public final void onClick(View v) {
        if (actionType == 0) {
            // hasPicture decides whether the same button means choose or continue, so it must be
            // true once a picture is in place for the step to be completed here.
            if (!fragment.hasPicture) {
                fragment.listener.onChoosePicture();
            } else {
                TrackingExtensionsKt.trackOnboardingProfilePhotoCompleted("uploaded");

                fragment.listener.onPictureStepCompleted();
            }
        } else if (actionType == 1) {
            fragment.listener.onChoosePicture();
        } else if (actionType == 2) {
            fragment.listener.onPictureStepSkipped();

            TrackingExtensionsKt.trackOnboardingProfilePhotoCompleted("skipped");
        } else {
            fragment.listener.onChoosePicture();
        }
    }
}
