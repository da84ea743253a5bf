/*
 * Wraps the invite state's share link in a copy-link or share action and passes it to the onAction
 * callback. It returns Unit so it can serve as a Kotlin no-result function.
 */
package com.fensalix.app.inivitefriends;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InviteFriendsActionInvoker implements Function0 {
    // 0 sends a copy-link action, other values a share action
    public final int mode;
    public final Function1 onAction;
    public final InviteFriendsState state;

    public InviteFriendsActionInvoker(Function1 onAction, InviteFriendsState state, int mode) {
        this.mode = mode;
        this.onAction = onAction;
        this.state = state;
    }

    @Override
    public Object invoke() {
        Unit unit;
        Function1 function1;
        switch (this.mode) {
            case 0:
                // The link is read when invoke() runs, not when the invoker is built, so it
                // reflects the state object's link at click time.
                InviteFriendsAction.CopyLink copyLink = new InviteFriendsAction.CopyLink(this.state.getShareLink());
                function1 = this.onAction;
                function1.invoke(copyLink);
                unit = Unit.INSTANCE;
                break;
            default:
                InviteFriendsAction.Share share = new InviteFriendsAction.Share(this.state.getShareLink());
                function1 = this.onAction;
                function1.invoke(share);
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
