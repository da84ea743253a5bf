/*
 * Settings row whose bind step fills the handelsregisterLabel view with the
 * impressum_handelsregister string parsed as HTML.
 */
package com.fensalix.app.widgets;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.fensalix.app.R;

public class ImpressumPreference extends Preference {

    /**
     * Kept so the bind step can look up the string resource.
     */
    public final Context context;

    public ImpressumPreference(Context context) {
        this(context, null);
    }

    public ImpressumPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImpressumPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, defStyleAttr);
    }

    public ImpressumPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        this.context = context;
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        // If the bound layout has no view with this id, the cast gives null and setText throws.
        TextView titleLabel = (TextView) holder.findViewById(R.id.handelsregisterLabel);
        // Parsed as HTML so markup in the resource shows as styled text and not as literal tags.
        titleLabel.setText(Html.fromHtml(context.getString(R.string.impressum_handelsregister)));
    }
}
