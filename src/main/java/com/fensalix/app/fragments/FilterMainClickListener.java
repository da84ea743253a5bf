/*
 * One click listener for the filter screen, with mode picking the action: modes 0 to 3 post
 * designer, shop, color and category click events on the default EventBus, mode 4 toggles the
 * fragment's checkbox, and any other mode posts the filter options to show results.
 */
package com.fensalix.app.fragments;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

public final class FilterMainClickListener implements View.OnClickListener {
    public final int mode;
    public final QuickAddFilterMainFragment fragment;

    public FilterMainClickListener(QuickAddFilterMainFragment fragment,
                    int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // The events are inner classes of the fragment, so each is created through the
                // fragment instance.
                EventBus.getDefault().post(fragment.new DesignerButtonClickEvent());
                break;
            case 1:
                EventBus.getDefault().post(fragment.new ShopButtonClickEvent());
                break;
            case 2:
                EventBus.getDefault().post(fragment.new ColorButtonClickEvent());
                break;
            case 3:
                EventBus.getDefault().post(fragment.new CategoryButtonClickEvent());
                break;
            case 4:
                fragment.checkBox.toggle();
                break;
            default:
                // The seek bar's selected minimum goes into page and its maximum into radius;
                // color and designer filters are cleared before posting, and other fields of
                // filterOptions keep their values.
                fragment.filterOptions.page = fragment.rangeSeekbar.getSelectedMinValue().intValue();
                fragment.filterOptions.radius = fragment.rangeSeekbar.getSelectedMaxValue().intValue();
                fragment.filterOptions.colorFilter = null;
                fragment.filterOptions.designerFilter = null;
                EventBus.getDefault().post(fragment.new ShowResultsClickEvent(fragment.filterOptions));
                break;
        }
    }
}
