/*
 * Implements three RxJava callback types for FeedViewModel, and which method runs depends on where
 * an instance is handed in. The one-argument accept treats its input as an error and routes it by
 * action. apply maps a list through applyCacheStatus regardless of action. The two-argument accept
 * routes a value and a Throwable to a result handler. The same action number therefore means
 * different things in each method.
 */
package com.fensalix.app.feed;

import com.fensalix.app.utils.BlockingDetails;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public final class FeedViewModelSubscriber implements BiConsumer, Consumer, Function {

    // Selects which view model handler is called
    public final int action;
    public final FeedViewModel viewModel;

    public FeedViewModelSubscriber(FeedViewModel feedViewModel, int action) {
        this.action = action;
        viewModel = feedViewModel;
    }

    @Override
    public void accept(Object o) {
        // Actions 1 and 2 pick feed and refresh errors; 0 and every other value go to onLoadError.
        switch (action) {
            case 1:
                FeedViewModel.onFeedError(viewModel, (Throwable) o);
                return;
            case 2:
                FeedViewModel.onRefreshError(viewModel, (Throwable) o);
                return;
            default:
                FeedViewModel.onLoadError(viewModel, (Throwable) o);
                return;
        }
    }

    @Override
    public Object apply(Object o) {
        // The action field is ignored here; any input that is not a List throws
        // ClassCastException.
        return FeedViewModel.applyCacheStatus(viewModel, (List) o);
    }

    @Override
    public void accept(Object o, Object o1) {
        switch (action) {
            // Action 0 expects BlockingDetails as the first argument; every other action expects a
            // List for onProcessFeedResult.
            case 0: {
                BlockingDetails blockingDetails = (BlockingDetails) o;
                Throwable throwable = (Throwable) o1;
                FeedViewModel.onBlockingDetailsResult(viewModel, blockingDetails, throwable);
                return;
            }
            default: {
                List cacheStatuses = (List) o;
                Throwable throwable = (Throwable) o1;
                FeedViewModel.onProcessFeedResult(viewModel, cacheStatuses, throwable);
                return;
            }
        }
    }
}
