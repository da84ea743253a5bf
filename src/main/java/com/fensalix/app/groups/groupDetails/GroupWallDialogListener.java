/*
 * Bridges the confirm and report dialogs of one wall feed item to GroupWallViewModel. The fragment
 * and item are fixed at construction, so every dialog result acts on that item. Kind picks delete
 * or exile for onResult, while onReportSubmitted ignores kind.
 */
package com.fensalix.app.groups.groupDetails;

import com.fensalix.app.dialogs.FensalixConfirmDialog;
import com.fensalix.app.dialogs.ReportDialog;
import com.fensalix.app.groups.data.GroupItemFeedItem;
import com.fensalix.app.groups.data.GroupOutfitFeedItem;
import com.fensalix.app.groups.groupDetails.wall.GroupWallViewModel;
import com.fensalix.app.pojos.FeedItem;
import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.utils.TrackingExtensionsKt;

// Dialog callbacks for a wall feed item: on confirmation kind 0 deletes the item and any other kind exiles
// its author. Reports are forwarded to the view model; text posts are also tracked.
public final class GroupWallDialogListener
        implements FensalixConfirmDialog.ConfirmDialogListener, ReportDialog.ReportDialogListener {

    public final int kind;
    public final GroupWallFragment fragment;
    public final FeedItem item;

    public GroupWallDialogListener(GroupWallFragment fragment, FeedItem item, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onResult(boolean confirmed) {
        switch (kind) {
            case 0:
                // A declined dialog changes nothing.
                if (confirmed) {
                    fragment.getWallViewModel().deleteFeedItem(item);
                }

                return;

            default:
                if (confirmed) {
                    GroupWallViewModel wallVM = fragment.getWallViewModel();
                    UserItem sender = item.user;
                    // An item with no user passes a null id to exileUser.
                    wallVM.exileUser(sender != null ? sender.userId : null);
                }

                return;
        }
    }

    @Override
    public void onReportSubmitted(String reason) {
        // The report is sent before the type check, so every item is reported whatever its type;
        // only the tracking event depends on type.
        fragment.getWallViewModel().reportFeedItem(reason, item);

        // Any item that is neither an item post nor an outfit post, including other FeedItem
        // subtypes, is tracked as text_post.
        if (!(item instanceof GroupItemFeedItem)
                && !(item instanceof GroupOutfitFeedItem)) {
            TrackingExtensionsKt.trackReportSent("text_post");
        }
    }
}
