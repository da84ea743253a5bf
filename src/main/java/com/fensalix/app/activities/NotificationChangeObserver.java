/*
 * Feeds LiveData changes into two screens, with kind choosing the branch and the type the activity
 * is cast to. Kind 0 submits a new activity list to the adapter and stops the refresh spinner, and
 * kind 1 shows or hides the empty view. Any other kind reads an auto-cut result for
 * UserItemActivity: it shows a preview while the cut is in progress, then either passes the
 * finished cut on or falls back to the manual cut fragment.
 */
package com.fensalix.app.activities;

import android.graphics.Bitmap;
import android.view.View;

import androidx.lifecycle.Observer;

import com.fensalix.app.Resource;
import com.fensalix.app.adapters.ActivityAdapter;
import com.fensalix.app.asynctasks.BoardingCoroutineTasks.AutoCutResult;

import java.util.List;

public final class NotificationChangeObserver implements Observer {

    public final int kind;
    /**
     * Must be an ActivityCenterActivity for kinds 0 and 1, and a UserItemActivity for any other
     * kind.
     */
    public final NotificationActivity activity;

    public NotificationChangeObserver(NotificationActivity notificationActivity, int kind) {
        this.kind = kind;
        this.activity = notificationActivity;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        NotificationActivity notificationActivity = this.activity;
        switch (kind) {
            case 0:
                List list = (List) value;
                ActivityCenterActivity activityCenterActivity = (ActivityCenterActivity) notificationActivity;
                activityCenterActivity.swipeRefreshLayout.setRefreshing(false);
                ActivityAdapter activityAdapter = activityCenterActivity.adapter;
                activityAdapter.getClass();
                list.size();
                // The differ compares the new list with the current one off the main thread and
                // dispatches only the rows that changed.
                activityAdapter.getDiffer().submitList(list);
                return;
            case 1:
                Boolean isEmpty = (Boolean) value;
                ActivityCenterActivity activityCenterActivity2 = (ActivityCenterActivity) notificationActivity;
                // true means there are no activities, so the spinner stops and the empty view
                // shows; false only hides the empty view.
                if (isEmpty.booleanValue()) {
                    activityCenterActivity2.swipeRefreshLayout.setRefreshing(false);
                    activityCenterActivity2.emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                activityCenterActivity2.emptyView.setVisibility(View.GONE);
                return;
            default:
                Resource resource = (Resource) value;
                UserItemActivity userItemActivity = (UserItemActivity) notificationActivity;
                int status = resource.getStatus();
                Object data = resource.getData();
                // Status 0 with progress set shows the header and preview bitmap, then returns;
                // the header stays visible until a later value without progress arrives.
                if (status == 0 && ((AutoCutResult) data).isProgress()) {
                    userItemActivity.headerView.setVisibility(View.VISIBLE);
                    userItemActivity.previewImage.setImageBitmap(((AutoCutResult) data).getBitmap());
                    return;
                }
                if (status == 0) {
                    String url = ((AutoCutResult) data).getAutoCutImageUrl();
                    // A null url leaves any earlier autoCutImageUrl in place.
                    if (url != null) {
                        userItemActivity.autoCutImageUrl = url;
                    }
                }
                userItemActivity.headerView.setVisibility(View.GONE);
                // With no data, or data carrying neither a url nor a bitmap, the manual cut
                // fragment takes over. For example, status 0 with progress false, a url set and a
                // null bitmap stores the url and continues to onCutFinished with a null bitmap.
                if (data == null || (((AutoCutResult) data).getAutoCutImageUrl() == null && ((AutoCutResult) data).getBitmap() == null)) {
                    userItemActivity.replaceWithCutFragment();
                    return;
                }
                Bitmap bitmap = ((AutoCutResult) data).getBitmap();
                String autoCutUrl = ((AutoCutResult) data).getAutoCutImageUrl();
                userItemActivity.onCutFinished(bitmap, true, ((AutoCutResult) data).getOriginalImageUrl(), autoCutUrl);
                return;
        }
    }
}
