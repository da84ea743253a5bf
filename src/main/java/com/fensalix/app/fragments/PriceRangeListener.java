/*
 * Mirrors a range seek bar's current minimum and maximum into two text views as whole-euro labels
 * formatted with the default locale.
 */
package com.fensalix.app.fragments;

import android.widget.TextView;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

import java.util.Locale;

public final class PriceRangeListener implements OnRangeSeekbarChangeListener {

    public final TextView minText;

    public final TextView maxText;

    public PriceRangeListener(TextView minText, TextView maxText) {
        this.minText = minText;
        this.maxText = maxText;
    }

    @Override
    public final void valueChanged(Number minValue, Number maxValue) {
        // intValue truncates, so a minimum of 12.9 shows as "12 €".
        minText.setText(String.format(Locale.getDefault(), "%1$d €", minValue.intValue()));
        // 250 is the top of the range and stands for "250 and more"
        if (maxValue.intValue() == 250) {
            maxText.setText(String.format(Locale.getDefault(), "%1$d €+", maxValue.intValue()));
        } else {
            maxText.setText(String.format(Locale.getDefault(), "%1$d €", maxValue.intValue()));
        }
    }
}
