/*
 * Receives the outcome of asynchronous UI events on the comment screen and turns each into
 * view-model calls, sharing or tracking on the owning CommentActivity. Three events arrive here:
 * Branch link creation, a confirm dialog answer and a submitted report. The actionType set at
 * construction only matters for the confirm answer. A value of 2 deletes the post and schedules
 * the screen to close; any other value removes the reshare.
 */
package com.fensalix.app.activities;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.fensalix.app.asynctasks.ShareFeedItemTask;
import com.fensalix.app.dialogs.FensalixConfirmDialog;
import com.fensalix.app.dialogs.ReportDialog;
import com.fensalix.app.pojos.FeedItemItem;
import com.fensalix.app.pojos.FeedItemOutfit;
import com.fensalix.app.utils.TrackingExtensionsKt;
import com.parse.ParseUser;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

public final class CommentActionCallbacks implements Branch.BranchLinkCreateListener, ReportDialog.ReportDialogListener, FensalixConfirmDialog.ConfirmDialogListener {
    public final int actionType;
    public final CommentActivity activity;

    public CommentActionCallbacks(CommentActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public void onLinkCreate(String url, BranchError error) {
        // On success the Branch URL is formatted into the share text and passed on. The feed item
        // must be a FeedItemOutfit here, since its imageUrl is read through a cast.
        if (error == null) {
            // The share text differs when the current user owns the shared post
            String shareText = ParseUser.getCurrentUser().getObjectId().equals(activity.viewModel.getFeedItem().user.userId)
                    ? String.format(activity.getString(2131887448), url) : String.format(activity.getString(2131887447), url);
            ShareFeedItemTask.shareFeedItem(activity, ((FeedItemOutfit) activity.viewModel.getFeedItem()).imageUrl, activity.viewModel.getFeedItem().user.avatarUrl,
                    activity.viewModel.getFeedItem().user.username, shareText, url, false);
            return;
        }
        // On any Branch error only a long toast is shown and nothing is shared.
        Toast.makeText(activity, 2131886190, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResult(boolean result) {
        // A false result does nothing in either branch; only a confirmed dialog acts.
        switch (actionType) {
            case 2:
                // Delete the post, then close the screen shortly after
                if (result) {
                    activity.viewModel.deleteOutfit();
                    // Only a FeedItemItem that has a user logs the delete event; outfits are
                    // deleted without it.
                    if (activity.viewModel.getFeedItem() instanceof FeedItemItem && ((FeedItemItem) activity.viewModel.getFeedItem()).hasUser()) {
                        TrackingExtensionsKt.trackFeedDeleteTapped("item");
                    }
                    // Posts to the current thread's looper. Action 2 reaches
                    // CommentDelayedAction's default branch, so the activity finishes 300 ms after
                    // deleteOutfit was called.
                    new Handler(Looper.myLooper()).postDelayed(new CommentDelayedAction(activity, 2), 300L);
                }
                break;
            default:
                // Undo the reshare
                if (result) {
                    activity.viewModel.deleteReshare();
                }
                break;
        }
    }

    @Override
    public void onReportSubmitted(String reason) {
        activity.viewModel.reportOutfit(reason);
        // reportOutfit runs for every feed type and only the tracking label differs. A
        // FeedItemItem without a user falls through and is tracked as "outfit".
        if (activity.viewModel.getFeedItem() instanceof FeedItemItem && ((FeedItemItem) activity.viewModel.getFeedItem()).hasUser()) {
            TrackingExtensionsKt.trackReportSent("item");
            return;
        }
        TrackingExtensionsKt.trackReportSent("outfit");
    }
}
