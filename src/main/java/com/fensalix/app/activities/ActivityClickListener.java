/*
 * Serves ActivityCenterActivity in two roles: as the Rx consumer that closes it with a reveal
 * animation, and as the pull-to-refresh handler that reloads its activities unless a load is
 * already running.
 */
package com.fensalix.app.activities;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fensalix.app.R;

import io.reactivex.functions.Consumer;

public final class ActivityClickListener implements SwipeRefreshLayout.OnRefreshListener, Consumer {

    public final ActivityCenterActivity activity;

    public ActivityClickListener(ActivityCenterActivity activityCenterActivity) {
        this.activity = activityCenterActivity;
    }

    @Override
    public void accept(Object value) {
        Boolean bool = (Boolean) value;
        // Any emitted value closes the screen; the transition pair gives the exit its reveal
        // animation.
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.activity_reveal_entry_transition, R.anim.activity_reveal_exit_transition);
    }

    @Override
    public void onRefresh() {
        ActivityCenterActivity activityCenterActivity = this.activity;
        if (!activityCenterActivity.viewModel.isLoading()) {
            activityCenterActivity.viewModel.loadActivities(true);
        } else {
            // A load is already running, so no second one starts; the spinner that the pull
            // gesture turned on is switched off here.
            activityCenterActivity.swipeRefreshLayout.setRefreshing(false);
        }
    }
}
