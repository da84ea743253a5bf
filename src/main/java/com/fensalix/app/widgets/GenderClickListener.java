/*
 * Sets a GenderPreference's gender on click and then refreshes its radio buttons: modes 0 and 1
 * choose "Woman", while mode 2 and any other mode choose "Man".
 */
package com.fensalix.app.widgets;

import android.view.View;

public final class GenderClickListener implements View.OnClickListener {

    public final int mode;
    public final GenderPreference preference;

    public GenderClickListener(GenderPreference preference, int mode) {
        this.mode = mode;
        this.preference = preference;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0 -> {
                GenderPreference p = this.preference;
                // Acts only when the gender is null or "Man", so clicking the option already
                // chosen, or holding any other string, changes nothing and skips the refresh.
                if (p.gender == null || p.gender.equals("Man")) {
                    p.gender = "Woman";
                    p.updateRadioButtons();
                }
            }
            case 1 -> {
                GenderPreference p = this.preference;
                if (p.gender == null || p.gender.equals("Man")) {
                    p.gender = "Woman";
                    p.updateRadioButtons();
                }
            }
            case 2 -> {
                GenderPreference p = this.preference;
                // The same rule, mirrored: only null or "Woman" switches to "Man".
                if (p.gender == null || p.gender.equals("Woman")) {
                    p.gender = "Man";
                    p.updateRadioButtons();
                }
            }
            default -> {
                GenderPreference p = this.preference;
                if (p.gender == null || p.gender.equals("Woman")) {
                    p.gender = "Man";
                    p.updateRadioButtons();
                }
            }
        }
    }
}
