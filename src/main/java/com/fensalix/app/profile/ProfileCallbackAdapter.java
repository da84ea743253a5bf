/*
 * Adapts one target object to three callback interfaces, each of which casts target to the type it
 * expects: the two-argument accept to a BlockingDetailsHandler, onRefresh to a
 * ProfileFeedFragment, and the one-argument accept to a Function1. Each instance must be built
 * with a target that matches the interface it is registered for, or the cast throws a
 * ClassCastException.
 */
package com.fensalix.app.profile;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;

public final class ProfileCallbackAdapter implements SwipeRefreshLayout.OnRefreshListener, BiConsumer, Consumer {
    public final Object target;

    public ProfileCallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void accept(Object details, Object error) {
        BlockingDetailsHandler handler = (BlockingDetailsHandler) this.target;
        Pattern pattern = ProfileFragment.LINK_PATTERN;
        handler.invoke(details, error);
    }

    @Override
    public void onRefresh() {
        ((ProfileFeedFragment) this.target).getFeedViewModel().loadFeed(true, false, false);
    }

    @Override
    public void accept(Object value) {
        Function1 function = (Function1) this.target;
        Pattern pattern = ProfileFragment.LINK_PATTERN;
        function.invoke(value);
    }
}
