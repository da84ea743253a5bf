/*
 * Handles clicks on the five layer tabs of the overview screen: types 0 to 3 map to layer1 to
 * layer4, and any other type to layer5. Each click shows the layer and then updates the selection
 * with the same key.
 */
package com.fensalix.app.fragments;

import android.view.View;

public final class ObletixOverviewClickListener implements View.OnClickListener {
    public final int type;
    public final ObletixOverviewFragment fragment;

    public ObletixOverviewClickListener(ObletixOverviewFragment obletixOverviewFragment, int type) {
        this.type = type;
        this.fragment = obletixOverviewFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                fragment.showLayer("layer1");
                fragment.updateSelection("layer1");
                return;
            case 1:
                fragment.showLayer("layer2");
                fragment.updateSelection("layer2");
                return;
            case 2:
                fragment.showLayer("layer3");
                fragment.updateSelection("layer3");
                return;
            case 3:
                fragment.showLayer("layer4");
                fragment.updateSelection("layer4");
                return;
            // An out-of-range type such as 7 also selects layer5, since the default branch catches
            // it.
            default:
                fragment.showLayer("layer5");
                fragment.updateSelection("layer5");
                return;
        }
    }
}
