package com.fensalix.app.activities;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.functions.Consumer;

/**
 * The activity centre's pull to refresh reloads the list from the first page; as the end of the
 * back-press ad wait, it leaves the screen.
 */
public final class ActivityCenterRefreshListener implements SwipeRefreshLayout.OnRefreshListener, Consumer<Object> {
    public final ActivityCenterActivity activity;

    public ActivityCenterRefreshListener(ActivityCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.viewModel.loadActivities(true);
    }

    @Override
    public final void accept(Object result) {
        activity.finish();
    }
}
