/*
 * Handles a long press on one of four layer rows of an ObletixHostFragment, picked by kind: 0 for
 * layer5, 1 for layer2, 2 for layer3 and any other kind for layer4. It turns the press point into
 * a popup position over that row. It shows the item popup only if the fragment has no challenge
 * set.
 */
package com.fensalix.app.obletix;

import android.view.View;

import com.fensalix.app.utils.Utils;
import com.fensalix.app.widgets.ObletixRecyclerView;

public final class ObletixLongPressListener implements ObletixRecyclerView.OnLongPressListener {
    public final int kind;
    public final ObletixHostFragment fragment;
    /**
     * Subtracted from the touch y before the row's top is added; the caller supplies it.
     */
    public final int offset;

    public ObletixLongPressListener(ObletixHostFragment obletixHostFragment, int offset, int kind) {
        this.kind = kind;
        this.fragment = obletixHostFragment;
        this.offset = offset;
    }

    @Override
    public final void onLongPress(float f, float y) {
        // The popup is placed 35dp above the touch point within the layer's row.
        switch (this.kind) {
            case 0:
                ObletixHostFragment layer5Host = this.fragment;
                View layer5View = layer5Host.getLayer5Recycler();
                // Example: with the row's top at 400, y at 120 and offset 20, the base is 500, and
                // the popup's y is 500 minus 35dp in pixels; a missing row view counts as top 0.
                float layer5Top = (layer5View != null ? layer5View.getTop() : 0) + y - this.offset;
                float layer5Margin = Utils.getPx(35.0f);
                // While a challenge is set, the long press does nothing.
                if (layer5Host.getChallenge() == null) {
                    // The x coordinate is passed through from the touch unchanged.
                    layer5Host.showItemPopup("layer5", f, layer5Top - layer5Margin);
                    return;
                }
                return;
            case 1:
                ObletixHostFragment layer2Host = this.fragment;
                View layer2View = layer2Host.getLayer2Recycler();
                float layer2Top = (layer2View != null ? layer2View.getTop() : 0) + y - this.offset;
                float layer2Margin = Utils.getPx(35.0f);
                if (layer2Host.getChallenge() == null) {
                    layer2Host.showItemPopup("layer2", f, layer2Top - layer2Margin);
                    return;
                }
                return;
            case 2:
                ObletixHostFragment layer3Host = this.fragment;
                View layer3View = layer3Host.getLayer3Recycler();
                float layer3Top = (layer3View != null ? layer3View.getTop() : 0) + y - this.offset;
                float layer3Margin = Utils.getPx(35.0f);
                if (layer3Host.getChallenge() == null) {
                    layer3Host.showItemPopup("layer3", f, layer3Top - layer3Margin);
                    return;
                }
                return;
            default:
                ObletixHostFragment layer4Host = this.fragment;
                View layer4View = layer4Host.getLayer4Recycler();
                float layer4Top = (layer4View != null ? layer4View.getTop() : 0) + y - this.offset;
                float layer4Margin = Utils.getPx(35.0f);
                if (layer4Host.getChallenge() == null) {
                    layer4Host.showItemPopup("layer4", f, layer4Top - layer4Margin);
                    return;
                }
                return;
        }
    }
}
