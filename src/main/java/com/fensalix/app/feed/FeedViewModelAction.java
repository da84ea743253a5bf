/*
 * Kotlin no-argument function that records a celebration tracking event and posts celebration data
 * to the view model's showCelebration holder. The action value chooses between two fixed pairs of
 * tracking label and resource arguments. The constructed CelebrationData always has a null third
 * argument and true as its last.
 */
package com.fensalix.app.feed;

import com.fensalix.app.celebrations.CelebrationData;
import com.fensalix.app.utils.TrackingExtensionsKt;

import kotlin.jvm.functions.Function0;

/**
 * Action 2 and any other value trigger a celebration and return TRUE.
 */
public final class FeedViewModelAction implements Function0 {
    // Selects the branch taken in invoke()
    public final int action;
    public final FeedViewModel viewModel;

    public FeedViewModelAction(FeedViewModel feedViewModel, int action) {
        this.action = action;
        this.viewModel = feedViewModel;
    }

    @Override
    public final Object invoke() {
        switch (action) {
            case 2:
                // Only action 2 uses the 25th-outfit label and its resources; 0, 1 or any other
                // value use the first-outfit ones.
                TrackingExtensionsKt.trackCelebrationTriggered("big_celebration", "25th_outfit_posted");
                viewModel.getShowCelebration().postValue(new CelebrationData(2131231443, 2131886998, null, true));
                return Boolean.TRUE;
            default:
                TrackingExtensionsKt.trackCelebrationTriggered("big_celebration", "first_outfit_posted");
                viewModel.getShowCelebration().postValue(new CelebrationData(2131231433, 2131887003, null, true));
                return Boolean.TRUE;
        }
    }
}
