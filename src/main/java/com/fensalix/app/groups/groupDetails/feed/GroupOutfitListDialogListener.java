package com.fensalix.app.groups.groupDetails.feed;

import com.fensalix.app.dialogs.FensalixConfirmDialog;
import com.fensalix.app.dialogs.ReportDialog;
import com.fensalix.app.pojos.FeedItem;
import com.fensalix.app.pojos.UserItem;

// Dialog callbacks for an outfit list feed item: on confirmation kind 0 exiles the item's author and any
// other kind deletes the item. Reports are forwarded to the view model.
public final class GroupOutfitListDialogListener
        implements FensalixConfirmDialog.ConfirmDialogListener, ReportDialog.ReportDialogListener {

    public final int kind;
    public final GroupOutfitListFragment fragment;
    public final FeedItem item;

    public GroupOutfitListDialogListener(GroupOutfitListFragment fragment, FeedItem item, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onResult(boolean confirmed) {
        // The kinds are the reverse of GroupWallDialogListener: here 0 exiles the author and other
        // kinds delete the item.
        switch (kind) {
            case 0:
                if (confirmed) {
                    GroupFeedViewModel vm = fragment.getFeedViewModel();
                    UserItem sender = item.user;
                    // For an item with no user, exileUser is still called, with a null id.
                    vm.exileUser(sender != null ? sender.userId : null);
                }

                return;

            default:
                if (confirmed) {
                    fragment.getFeedViewModel().deleteFeedItem(item);
                }

                return;
        }
    }

    @Override
    public void onReportSubmitted(String reason) {
        // Unlike the wall listener, reports from this list are only forwarded and never tracked.
        fragment.getFeedViewModel().reportFeedItem(reason, item);
    }
}
