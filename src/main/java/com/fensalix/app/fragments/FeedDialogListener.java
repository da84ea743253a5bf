/*
 * Single result handler for several feed dialogs, with mode choosing the action. Modes 0 to 2 hide
 * the header at position and, on a positive answer, open the store page through a market: URI
 * (mode 0) or feedback (modes 1 and 2). Any other mode deletes the outfit at position on
 * confirmation and tracks which kind of item was there. Report submissions send the reason for the
 * same position.
 */
package com.fensalix.app.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.fensalix.app.dialogs.FensalixConfirmDialog;
import com.fensalix.app.dialogs.ReportDialog;
import com.fensalix.app.pojos.FeedItemItem;
import com.fensalix.app.pojos.FeedItemUserChallenge;
import com.fensalix.app.pojos.ListItem;
import com.fensalix.app.utils.TrackingExtensionsKt;

import timber.log.Timber;

public final class FeedDialogListener implements FensalixConfirmDialog.ConfirmDialogListener, ReportDialog.ReportDialogListener {
    public final FeedFragment fragment;
    public final int position;
    public final int mode;

    public FeedDialogListener(FeedFragment fragment, int position, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onResult(boolean isPositive) {
        switch (mode) {
            case 0:
                // The header is hidden whatever the answer, so declining also removes it.
                fragment.getViewModel().hideHeader(position);

                if (isPositive) {
                    Uri marketUri = Uri.parse("market://details?id=com.fensalix.app");
                    Intent openUri = new Intent(Intent.ACTION_VIEW, marketUri);

                    // When no installed app handles the market: URI, the exception is logged and
                    // nothing opens.
                    try {
                        fragment.startActivity(openUri);
                    } catch (ActivityNotFoundException e) {
                        Timber.e(e, "FeedFragment");
                    }
                }
                break;
            case 1:
                fragment.getViewModel().hideHeader(position);

                if (isPositive) {
                    fragment.openFeedback(position);
                }
                break;
            case 2:
                fragment.getViewModel().hideHeader(position);

                if (isPositive) {
                    fragment.openFeedback(position);
                }
                break;
            default:
                if (isPositive) {
                    fragment.getViewModel().deleteOutfit(position);

                    // The bound check guards get(position) after deleteOutfit; when position is
                    // not below the list size nothing is tracked.
                    if (position < fragment.getViewModel().getFeedItems().size()) {
                        ListItem listItem = fragment.getViewModel().getFeedItems().get(position);
                        String trackingScreen;

                        // Anything other than an item or challenge, null included, is tracked as
                        // "outfit", since instanceof is false for null.
                        if (listItem instanceof FeedItemItem) {
                            trackingScreen = "item";
                        } else if (listItem instanceof FeedItemUserChallenge) {
                            trackingScreen = "challenge";
                        } else {
                            trackingScreen = "outfit";
                        }

                        TrackingExtensionsKt.trackFeedDeleteTapped(trackingScreen);
                    }
                }
                break;
        }
    }

    @Override
    public void onReportSubmitted(String reason) {
        // The report goes out for the dialog's position and is always tracked under "outfit",
        // whatever the item type.
        fragment.getViewModel().reportOutfit(reason, position);
        TrackingExtensionsKt.trackReportSent("outfit");
    }
}
