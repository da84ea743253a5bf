/*
 * Handles taps in the feed item options sheet. Action 0 copies the item's object id from the
 * sheet's arguments to the clipboard and closes the sheet; any other action only closes it.
 */
package com.fensalix.app.dialogs;

import android.os.Bundle;
import android.view.View;

import com.fensalix.app.utils.Utils;

public final class FeedItemOptionsClickListener
        implements View.OnClickListener {

    public final int action;
    public final FeedItemOptionsBottomDialog dialog;


    public FeedItemOptionsClickListener(FeedItemOptionsBottomDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                Bundle bundle = dialog.getArguments();
                String objectId = null;
                if (bundle != null) objectId = bundle.getString("arg_object_id");
                // A missing arguments bundle and a missing arg_object_id key both end here, so an
                // empty string is copied rather than null.
                if (objectId == null) objectId = "";
                Utils.copyToClipboard(dialog.requireContext(), objectId);
                dialog.dismiss();
                break;
            // Any action other than 0 only dismisses.
            default:
                dialog.dismiss();
                break;
        }
    }
}
