/*
 * Collects the two deferred link sources the splash screen waits for: Branch referral data and
 * Facebook deferred app links. Each callback saves whatever link it received through
 * ReferralUtils, sets its own flag on SplashActivity and calls navigateWhenReady. The splash
 * therefore still gets that call when a source returns nothing or fails.
 */
package com.fensalix.app.activities;

import com.fensalix.app.utils.ReferralUtils;
import com.facebook.applinks.AppLinkData;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONObject;

public final class SplashReferralCallback implements Branch.BranchReferralInitListener, AppLinkData.CompletionHandler {

    public final SplashActivity activity;

    public SplashReferralCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onInitFinished(JSONObject jSONObject, BranchError branchError) {
        SplashActivity splashActivity = this.activity;
        // A Branch error skips saving but still marks the uri step resolved, so navigation is
        // requested on error as well.
        if (branchError == null) {
            if (jSONObject != null) {
                jSONObject.toString();
                ReferralUtils.putBranchInPref(splashActivity, jSONObject);
            }
            splashActivity.uriResolved = true;
            splashActivity.navigateWhenReady();
            return;
        }
        splashActivity.uriResolved = true;
        splashActivity.navigateWhenReady();
    }

    @Override
    public final void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
        // A deferred Facebook link is kept like UriActivity's app links; with or without one the
        // link-data step is done.
        if (appLinkData != null && appLinkData.getTargetUri() != null) {
            ReferralUtils.putFacebookInPref(activity, appLinkData.getTargetUri().toString());
        }
        activity.linkDataReady = true;
        activity.navigateWhenReady();
    }
}
