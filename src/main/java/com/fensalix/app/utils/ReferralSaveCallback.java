/*
 * Routes the outcome of a Parse save to one of two ReferralUtils handlers, passing only the
 * exception.
 */
package com.fensalix.app.utils;

import com.parse.ParseException;
import com.parse.SaveCallback;

public final class ReferralSaveCallback implements SaveCallback {
    public final int mode;

    public ReferralSaveCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public final void done(ParseException parseException) {
        // Mode 0 calls onFollowUserDone; every other value calls onCheckReferralDone.
        switch (this.mode) {
            case 0:
                ReferralUtils.onFollowUserDone(parseException);
                return;
            default:
                ReferralUtils.onCheckReferralDone(parseException);
                return;
        }
    }
}
