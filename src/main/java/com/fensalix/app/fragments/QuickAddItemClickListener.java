/*
 * One click listener for two buttons of QuickAddItemFragment, chosen by clickAction. Action 0 runs
 * the upload-item flow. Any other value turns the filter state off and posts
 * OnQuickFilterButtonClickEvent.
 */
package com.fensalix.app.fragments;

import android.content.Intent;
import android.view.View;

import com.fensalix.app.activities.UserItemAutoCutTutorialActivity;
import com.fensalix.app.utils.PrefUtils;
import com.fensalix.app.utils.TrackingExtensionsKt;

import org.greenrobot.eventbus.EventBus;

public final class QuickAddItemClickListener implements View.OnClickListener {

    public final int clickAction;

    public final QuickAddItemFragment fragment;

    public QuickAddItemClickListener(QuickAddItemFragment fragment, int clickAction) {
        this.clickAction = clickAction;
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View view) {
        switch (clickAction) {
            case 0: {
                QuickAddItemFragment fragment = this.fragment;
                TrackingExtensionsKt.trackEventNoParams("quick_add_upload_item_tapped");
                // The auto-cut tutorial shows only once: the flag is cleared first and the
                // tutorial starts for request code 3 instead of the picker, so later taps open the
                // picker directly.
                if (PrefUtils.isShowAutoCutTutorial(fragment.requireContext())) {
                    PrefUtils.setPrefShowAutoCutTutorial(fragment.requireContext(), false);
                    fragment.startActivityForResult(new Intent(fragment.requireContext(), UserItemAutoCutTutorialActivity.class), 3);
                } else {
                    fragment.launchImagePicker();
                }
                break;
            }
            default: {
                // The filter state changes before the event is posted, so subscribers run after it
                // is off.
                this.fragment.updateFilterState(false);
                EventBus.getDefault().post(new QuickAddItemFragment.OnQuickFilterButtonClickEvent());
                break;
            }
        }
    }
}
