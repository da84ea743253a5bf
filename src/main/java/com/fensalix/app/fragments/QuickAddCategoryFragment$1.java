package com.fensalix.app.fragments;

import com.fensalix.app.obletix.ObletixHostActivity;
import com.takusemba.spotlight.OnSpotlightListener;

/**
 * While the spotlight shows, back presses are blocked and the list is frozen; afterwards both are
 * released and the next tutorial step starts.
 */
class QuickAddCategoryFragment$1 implements OnSpotlightListener {
    public final QuickAddCategoryFragment quickAddCategoryFragment;

    public final ObletixHostActivity obletixHostActivity;

    public QuickAddCategoryFragment$1(QuickAddCategoryFragment quickAddCategoryFragment, ObletixHostActivity obletixHostActivity) {
        this.quickAddCategoryFragment = quickAddCategoryFragment;
        this.obletixHostActivity = obletixHostActivity;
    }


    @Override
    public final void onEnded() {
        // Back press is unblocked before the next tutorial step is shown.
        obletixHostActivity.backPressBlocked = false;
        obletixHostActivity.showSpotlightTutorial();
    }


    @Override
    public final void onStarted() {
        // Layout stays suppressed until selectCategory turns it back on.
        obletixHostActivity.backPressBlocked = true;
        quickAddCategoryFragment.recyclerView.suppressLayout(true);
    }
}
