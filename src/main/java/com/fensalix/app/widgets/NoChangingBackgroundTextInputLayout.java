/*
 * TextInputLayout that keeps the edit text's background colour filter unchanged across
 * drawable-state changes and error changes. drawableStateChanged and setError each read the
 * current filter, let TextInputLayout run, which may tint the background, and then put the saved
 * filter back.
 */
package com.fensalix.app.widgets;

import android.content.Context;
import android.graphics.ColorFilter;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;

public class NoChangingBackgroundTextInputLayout extends TextInputLayout {

    public NoChangingBackgroundTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Nullable
    private ColorFilter getBackgroundDefaultColorFilter() {
        if (getEditText() != null && getEditText().getBackground() != null) {
            return getEditText().getBackground().getColorFilter();
        }
        return null;
    }

    @Override
    public final void drawableStateChanged() {
        ColorFilter currentBackgroundFilter = getBackgroundDefaultColorFilter();
        super.drawableStateChanged();

        if (getEditText() != null && getEditText().getBackground() != null) {
            getEditText().getBackground().setColorFilter(currentBackgroundFilter);
        }
    }

    @Override
    public void setError(@Nullable CharSequence error) {
        ColorFilter currentBackgroundFilter = getBackgroundDefaultColorFilter();

        // A null error takes the same path, so clearing an error also keeps the saved filter.
        super.setError(error);

        if (getEditText() != null && getEditText().getBackground() != null) {
            getEditText().getBackground().setColorFilter(currentBackgroundFilter);
        }
    }
}
