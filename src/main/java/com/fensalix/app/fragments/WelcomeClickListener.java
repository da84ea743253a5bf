/*
 * Handles clicks on the three welcome buttons: type 0 calls onChallengeSelected, 1 calls
 * onSignUpSelected, and any other type calls onLogInSelected on the fragment's callback. A null
 * callback makes the click do nothing.
 */
package com.fensalix.app.fragments;

import android.view.View;

public final class WelcomeClickListener implements View.OnClickListener {
    public final int type;
    public final WelcomeFragment fragment;

    public WelcomeClickListener(WelcomeFragment welcomeFragment, int type) {
        this.type = type;
        this.fragment = welcomeFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                {
                    // The callback is read at click time, so a callback set or cleared after this
                    // listener was created is respected.
                    WelcomeFragment.Callback callback = fragment.getCallback();
                    if (callback != null)
                        callback.onChallengeSelected();
                    return;
                }
            case 1:
                {
                    WelcomeFragment.Callback callback = fragment.getCallback();
                    if (callback != null)
                        callback.onSignUpSelected();
                    return;
                }
            default:
                {
                    WelcomeFragment.Callback callback = fragment.getCallback();
                    if (callback != null)
                        callback.onLogInSelected();
                    return;
                }
        }
    }
}
