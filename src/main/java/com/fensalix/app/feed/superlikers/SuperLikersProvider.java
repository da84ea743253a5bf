/*
 * Supplies either a new SuperLikersAdapter bound to the activity (mode 0) or the
 * SuperLikersViewModel scoped to the activity (any other mode).
 */
package com.fensalix.app.feed.superlikers;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

public final class SuperLikersProvider implements Function0 {
    public final SuperLikersActivity activity;
    public final int mode;

    public SuperLikersProvider(SuperLikersActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override public final Object invoke() {
        switch (mode) {
        case 0:
            return new SuperLikersAdapter(this.activity);
        // Mode 1 and every other value besides 0 fall here, so all of them yield the view model.
        default:
            return new ViewModelProvider(this.activity).get(SuperLikersViewModel.class);
        }
    }
}
