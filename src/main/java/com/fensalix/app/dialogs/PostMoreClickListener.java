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
        // 0 copies postId and calls X0; 1 edits, 2 deletes, 3 reports and any other value shares.
        // Only case 0 calls X0 itself.
        switch (action) {
            case 0:
                String objectId = postId;
                Utils.copyToClipboard(dialog.requireContext(), objectId);
                dialog.dismiss();
                break;
            case 1:
                dialog.listener.onEditPostClicked(postId);
                break;
            case 2:
                dialog.listener.onDeletePostClicked(postId);
                break;
            case 3:
                dialog.listener.onReportPostClicked(postId);
                break;
            default:
                dialog.listener.onSharePostClicked(postId);
                break;
        }
    }
}
