/*
 * Stores a gender on the current Parse user when a button becomes checked: mode 0 puts "Man" and
 * any other mode puts "Woman". Unchecking does nothing, so only the option that was just checked
 * writes.
 */
package com.fensalix.app.widgets;

import android.widget.CompoundButton;

import com.parse.ParseUser;

public final class GenderCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;

    public GenderCheckListener(int mode) {
        this.mode = mode;

    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch(mode) {
            case 0 -> {
                if(isChecked) {
                    ParseUser.getCurrentUser().put("gender", "Man");
                }
            }
            default -> {
                if(isChecked) {
                    ParseUser.getCurrentUser().put("gender", "Woman");
                }
            }
        }
    }
}
