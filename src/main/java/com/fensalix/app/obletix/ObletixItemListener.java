/*
 * Listens to one ObletixRecyclerView layer, named by tag, on behalf of an ObletixHostFragment.
 * When a new item settles at the center, it hides the frame view, logs a swipe and updates that
 * layer. A tap opens quick-add for the same layer unless a drawer is open.
 */
package com.fensalix.app.obletix;

import android.view.View;

import com.fensalix.app.utils.TrackingExtensionsKt;
import com.fensalix.app.widgets.ObletixRecyclerView;

public final class ObletixItemListener implements ObletixRecyclerView.OnCenterItemChangedListener, ObletixRecyclerView.OnTapListener {
    public final ObletixHostFragment fragment;
    public final String tag;

    public ObletixItemListener(ObletixHostFragment obletixHostFragment, String tag) {
        this.fragment = obletixHostFragment;
        this.tag = tag;
    }

    @Override
    public void onCenterItemChanged(int position, int direction) {
        ObletixHostFragment obletixHostFragment = this.fragment;
        View view = obletixHostFragment.getObletixFrame();
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        // Only a nonzero direction counts as a swipe for tracking; the layer is updated either
        // way.
        if (direction != 0) {
            TrackingExtensionsKt.trackEventNoParams("obletix_item_swiped");
        }
        obletixHostFragment.updateLayerAfterSettle(position, this.tag);
    }

    @Override
    public void onCenterScrollingChanged(boolean scrolling) {
    }

    @Override
    public void onTap() {
        ObletixHostFragment obletixHostFragment = this.fragment;
        // With either drawer open, the tap is ignored.
        if (obletixHostFragment.getLeftDrawerOpen() || obletixHostFragment.getBottomDrawerOpen()) {
            return;
        }
        obletixHostFragment.openQuickAdd(this.tag);
    }
}
