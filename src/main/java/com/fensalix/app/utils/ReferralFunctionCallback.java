/*
 * Routes the string result and the error of a Parse cloud function call to one of two
 * ReferralUtils handlers, chosen by mode.
 */
package com.fensalix.app.utils;

import com.parse.FunctionCallback;
import com.parse.ParseException;

public final class ReferralFunctionCallback implements FunctionCallback<String> {
    public final int mode;

    public ReferralFunctionCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public final void done(String result, ParseException parseException) {
        // Mode 0 calls onAcceptInviteFriendDone; every other value calls onAcceptPendingChatDone.
        switch (this.mode) {
            case 0:
                ReferralUtils.onAcceptInviteFriendDone(result, parseException);
                return;
            default:
                ReferralUtils.onAcceptPendingChatDone(result, parseException);
                return;
        }
    }
}
