/*
 * Supplies either a new DiscovererAdapter bound to the activity (mode 0) or the
 * DiscovererViewModel scoped to the activity (any other mode).
 */
package com.fensalix.app.feed.discoverer;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

public final class DiscovererProvider implements Function0 {
    public final DiscovererActivity activity;
    public final int mode;

    public DiscovererProvider(DiscovererActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override public final Object invoke() {
        switch (mode) {
        case 0:
            return new DiscovererAdapter(this.activity);
        // Mode 1 and every other value besides 0 fall here, so all of them yield the view model.
        default:
            return new ViewModelProvider(this.activity).get(DiscovererViewModel.class);
        }
    }
}
