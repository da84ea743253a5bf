/*
 * Routes a tap in the outfit options sheet to the sheet's host fragment, cast to OutfitBSListener.
 * Action 0 goes to the outfit, 1 deletes it, 2 asks for its object id and any other value reports
 * it. The sheet itself is not dismissed here.
 */
package com.fensalix.app.dialogs;

import android.view.View;

public final class FeedItemOutfitClickListener
        implements View.OnClickListener {

    public final int action;
    public final Integer outfitId;
    public final FeedItemOptionsBottomDialog dialog;


    public FeedItemOutfitClickListener(Integer outfitId, FeedItemOptionsBottomDialog dialog, int action) {
        this.action = action;
        this.outfitId = outfitId;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Each branch does nothing when outfitId is null or the sheet has no host fragment.
        // Checking outfitId first keeps the unboxing to int from throwing. A host fragment that
        // does not implement OutfitBSListener makes the cast throw ClassCastException.
        switch (action) {
            case 0:
                if (outfitId != null) {
                    int id = outfitId;
                    if (dialog.getHostFragment() != null) {
                        ((FeedItemOptionsBottomDialog.OutfitBSListener) dialog.getHostFragment()).onGoto(id);
                    }
                }
                break;
            case 1:
                if (outfitId != null) {
                    int id = outfitId;
                    if (dialog.getHostFragment() != null) {
                        ((FeedItemOptionsBottomDialog.OutfitBSListener) dialog.getHostFragment()).onDelete(id);
                    }
                }
                break;
            case 2:
                if (outfitId != null) {
                    int id = outfitId;
                    if (dialog.getHostFragment() != null) {
                        ((FeedItemOptionsBottomDialog.OutfitBSListener) dialog.getHostFragment()).onGetObjectId(id);
                    }
                }
                break;
            default:
                if (outfitId != null) {
                    int id = outfitId;
                    if (dialog.getHostFragment() != null) {
                        ((FeedItemOptionsBottomDialog.OutfitBSListener) dialog.getHostFragment()).onReport(id);
                    }
                }
                break;
        }
    }
}
