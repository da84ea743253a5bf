package com.fensalix.app.activities;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Loads the next page of activities when the list is scrolled to its end.
 */
class ActivityCenterActivity$1 extends RecyclerView.OnScrollListener {

    public final ActivityCenterActivity activity;
    public final LinearLayoutManager layoutManager;

    public ActivityCenterActivity$1(ActivityCenterActivity activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = this.layoutManager;
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        ActivityCenterActivity activity = this.activity;
        // Loads the next page once the last item is on screen: 10 visible from position 40 of 50
        // gives 50 >= 50. Busy and last-page checks prevent duplicate or useless requests;
        // negative positions are ignored.
        if (!activity.viewModel.isLoading() && !activity.viewModel.isLastPage() &&
                (visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
            activity.viewModel.loadActivities(false);
        }
    }
}
