/*
 * Produces one of three results for a DiscoveredFeedFragment, chosen by the fixed mode: a new
 * DiscoverFeedAdapter, the DiscoveredFeedViewModel scoped to the fragment, or a start to loading
 * the feed items.
 */
package com.fensalix.app.feed.discovered;

import androidx.lifecycle.ViewModelProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DiscoveredFeedInitializer implements Function0 {
    public final DiscoveredFeedFragment fragment;
    public final int mode;

    public DiscoveredFeedInitializer(DiscoveredFeedFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override public final Object invoke() {
        switch (mode) {
        case 0:
            return new DiscoverFeedAdapter(this.fragment);
        case 1:
            // ViewModelProvider is keyed to the fragment, so repeated calls return the same view
            // model instance while the fragment's store lives.
            return new ViewModelProvider(this.fragment).get(DiscoveredFeedViewModel.class);
        default:
            // Any mode other than 0 and 1 ends here, so this path returns Unit instead of an
            // object.
            this.fragment.getViewModel().loadFeedItems();
            return Unit.INSTANCE;
        }
    }
}
