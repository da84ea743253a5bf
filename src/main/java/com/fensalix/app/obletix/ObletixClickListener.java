/*
 * Handles a click in one of three ways, picked by kind. Kind 0 puts a random outfit on the host
 * fragment's canvas and logs an event. Kind 1 closes the placeholder fragment. Any other kind
 * takes down the tutorial spotlight and turns off both quick-add tutorial flags in preferences.
 */
package com.fensalix.app.obletix;

import android.view.View;

import com.fensalix.app.obletix.canvas.models.OutfitType;
import com.fensalix.app.utils.PrefUtils;
import com.fensalix.app.utils.TrackingExtensionsKt;
import com.takusemba.spotlight.Spotlight;

/**
 * Kinds 0 and 1 expect target to be a PlaceholderObletixFragment, and any other kind expects a
 * ObletixHostActivity.
 */
public final class ObletixClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ObletixClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ObletixHostFragment findHostFragment = ((PlaceholderObletixFragment) this.target).findHostFragment();
                // The host fragment may be absent; the random-outfit event is tracked in either
                // case.
                if (findHostFragment != null) {
                    OutfitType.RandoOutfit randoOutfit = OutfitType.RandoOutfit.INSTANCE;
                    findHostFragment.applyOutfitType(randoOutfit);
                    findHostFragment.showCanvasFor(randoOutfit);
                }
                TrackingExtensionsKt.trackEventNoParams("random_outfit_generated");
                return;
            case 1:
                ((PlaceholderObletixFragment) this.target).closeSelf();
                return;
            default:
                ObletixHostActivity obletixHostActivity = (ObletixHostActivity) this.target;
                // The spotlight is finished before the reference is cleared, so the overlay is
                // taken down and not just dropped.
                Spotlight spotlight = obletixHostActivity.getSpotlight();
                if (spotlight != null) {
                    spotlight.finish();
                }
                obletixHostActivity.setSpotlight(null);
                // Both flags are turned off, whichever of the two tutorials was on screen.
                PrefUtils.setShowQuickAddCategoryTutorial(obletixHostActivity, false);
                PrefUtils.setShowQuickAddItemTutorial(obletixHostActivity, false);
                return;
        }
    }
}
