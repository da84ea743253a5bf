package com.fensalix.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fensalix.app.widgets.RobotoMediumTextView;

/**
 * Binds a saved-items section header made of a title, a subtitle and a divider.
 */
public final class SectionItemCollectionsAddingSavedItemsBinding implements ViewBinding {

    @NonNull
    public final View divider;

    @NonNull
    public final RobotoMediumTextView subtitleText;

    @NonNull
    public final RobotoMediumTextView titleText;

    /**
     * The parameter order is title, subtitle, divider, which is the reverse of the field
     * declarations. Swapping the two text views compiles without error, because both share a type.
     */
    public SectionItemCollectionsAddingSavedItemsBinding(@NonNull RobotoMediumTextView titleText, @NonNull RobotoMediumTextView subtitleText, @NonNull View divider) {
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return null;
    }
}
