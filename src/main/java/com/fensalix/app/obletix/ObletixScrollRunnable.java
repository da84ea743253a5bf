/*
 * Holds a layer tag and a position for an ObletixHostFragment, as a Runnable. Kind 0 places the
 * swipe tooltip. Any other kind scrolls that layer's RecyclerView to the position and then updates
 * the layer as if it had settled there.
 */
package com.fensalix.app.obletix;

import androidx.recyclerview.widget.RecyclerView;

public final class ObletixScrollRunnable implements Runnable {
    public final int kind;
    public final ObletixHostFragment fragment;
    public final String tag;
    public final int position;

    public ObletixScrollRunnable(ObletixHostFragment obletixHostFragment, String tag, int position, int kind) {
        this.kind = kind;
        this.fragment = obletixHostFragment;
        this.tag = tag;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.fragment.positionSwipeTooltip(this.position, this.tag);
                return;
            default:
                ObletixHostFragment obletixHostFragment = this.fragment;
                RecyclerView obletixRecycler = obletixHostFragment.getLayerRecycler(this.tag);
                int targetPosition = this.position;
                // The layer is updated even when no recycler is found for the tag.
                if (obletixRecycler != null) {
                    // scrollToPosition jumps straight to the item with no animation.
                    obletixRecycler.scrollToPosition(targetPosition);
                }
                obletixHostFragment.updateLayerAfterSettle(targetPosition, this.tag);
                return;
        }
    }
}
