/*
 * Handles taps in the post options sheet for the post whose id was captured at construction.
 * Copying is done here with the clipboard utility; every other action is passed to the sheet's
 * listener with the same post id.
 */
package com.fensalix.app.dialogs;

import android.view.View;

import com.fensalix.app.utils.Utils;

public final class PostMoreClickListener
        implements View.OnClickListener {

    public final int action;
    public final PostMoreBottomDialog dialog;
    public final String postId;


    public PostMoreClickListener(PostMoreBottomDialog dialog, String postId, int action) {
        this.action = action;
        this.dialog = dialog;
        this.postId = postId;
    }

    @Override
    public final void onClick(View v) {
        // 0 copies postId and dismisses; 1 edits, 2 deletes, 3 reports and any other value shares.
        // Only case 0 dismisses itself.
        switch (action) {
            case 0:
                String objectId = postId;
                Utils.copyToClipboard(dialog.requireContext(), objectId);
                dialog.dismiss();
                break;
            case 1:
                // dialog.listener is dereferenced without a check, so it must be set before any
                // action other than 0 is tapped.
                dialog.listener.onEditOutfit(postId);
                break;
            case 2:
                dialog.listener.onDeleteOutfit(postId);
                break;
            case 3:
                dialog.listener.onRemoveFromChallenge(postId);
                break;
            default:
                dialog.listener.onShareOutfit(postId);
                break;
        }
    }
}
