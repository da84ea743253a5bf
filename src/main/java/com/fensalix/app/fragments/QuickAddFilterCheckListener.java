/*
 * Stops the user from clearing the filter checkbox. Checking it resets the fragment's selected
 * option to 0, and unchecking sets it checked again at once.
 */
package com.fensalix.app.fragments;

import android.widget.CompoundButton;

public final class QuickAddFilterCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final QuickAddFilterMainFragment fragment;

    public QuickAddFilterCheckListener(QuickAddFilterMainFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.fragment.filterOptions.selectedOption = 0;
        } else {
            this.fragment.checkBox.setChecked(true);
        }
    }
}
