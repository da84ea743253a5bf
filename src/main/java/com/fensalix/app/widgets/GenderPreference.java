/*
 * Settings row with two radio buttons for the value in the gender field. Binding finds both
 * buttons, attaches click listeners to each button and its surrounding layout and checked-change
 * listeners to each button, then syncs the buttons to the stored value through updateRadioButtons.
 */
package com.fensalix.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.fensalix.app.R;

public class GenderPreference extends Preference {

    public String gender;
    public RadioButton manRadioButton;
    public RadioButton womanRadioButton;

    public GenderPreference(Context context) {
        this(context, null);
    }

    public GenderPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GenderPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, defStyleAttr);
    }

    public GenderPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Does nothing before the first bind, while the button fields are still null. Only the exact
     * strings Man and Woman change the buttons; null or any other value leaves both as they were.
     */
    public final void updateRadioButtons() {
        if (manRadioButton == null || womanRadioButton == null) return;
        if (gender != null && gender.equals("Man")) {
            manRadioButton.setChecked(true);
            womanRadioButton.setChecked(false);
        } else if (gender != null && gender.equals("Woman")) {
            womanRadioButton.setChecked(true);
            manRadioButton.setChecked(false);
        }
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        manRadioButton = (RadioButton) holder.findViewById(R.id.genderManRadioButton);
        womanRadioButton = (RadioButton) holder.findViewById(R.id.genderWomanRadioButton);

        // Each GenderClickListener gets this preference and its own index from 0 to 3: woman
        // layout, woman button, man layout, man button.
        holder.findViewById(R.id.genderWomanLayout).setOnClickListener(new GenderClickListener(this, 0));
        womanRadioButton.setOnClickListener(new GenderClickListener(this, 1));

        holder.findViewById(R.id.genderManLayout).setOnClickListener(new GenderClickListener(this, 2));
        manRadioButton.setOnClickListener(new GenderClickListener(this, 3));

        manRadioButton.setOnCheckedChangeListener(new GenderCheckListener(0));
        womanRadioButton.setOnCheckedChangeListener(new GenderCheckListener(1));

        // Runs after the check listeners are attached, so a state change made here also reaches
        // them.
        updateRadioButtons();
    }
}
