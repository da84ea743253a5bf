/*
 * Binds a section header made of two text views and a divider. bind checks for the title, subtitle
 * and divider in that order under the root, reports the first missing one by its resource name,
 * and otherwise builds the binding with the root kept as plain View.
 */
package com.fensalix.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensalix.app.R;

import com.fensalix.app.widgets.RobotoMediumTextView;

public final class SectionItemCollectionsAddingSavedItemsBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final RobotoMediumTextView subtitleText;

    @NonNull
    public final RobotoMediumTextView titleText;

    /**
     * After the root, the parameter order is title, subtitle, divider, which is the reverse of the field
     * declarations. Swapping the two text views compiles without error, because both share a type.
     */
    public SectionItemCollectionsAddingSavedItemsBinding(@NonNull View rootView, @NonNull RobotoMediumTextView titleText, @NonNull RobotoMediumTextView subtitleText, @NonNull View divider) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SectionItemCollectionsAddingSavedItemsBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so the exception after the nest names whichever view
        // was missing. For example, a missing subtitle leaves id at R.id.subtitleText.
        int id = R.id.titleText;
        // The generic lookup infers RobotoMediumTextView with no written cast, so a view of
        // another class with this id throws ClassCastException at this assignment.
        RobotoMediumTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = R.id.subtitleText;
            RobotoMediumTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
                id = R.id.divider;
                View divider = ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {
                    return new SectionItemCollectionsAddingSavedItemsBinding(rootView, titleText, subtitleText, divider);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
