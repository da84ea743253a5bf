/*
 * Gives typed access to the views of the view_obletix_bottom_bar layout: the tabs and their
 * labels, the collapsed and expanded views, and the camera and edit controls. inflate builds the
 * tree and passes its root to bind, which looks up each view by id once and hands the results, in
 * order, to the private constructor. Fields typed as plain View accept any view class, while the
 * ImageView and TextView fields depend on the casts in bind succeeding.
 */
package com.fensalix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.fensalix.app.R;

/**
 * Binds the view_obletix_bottom_bar layout, whose root is a ConstraintLayout.
 * firstTabTitle and firstTabLabel, lastTabTitle and secondTabLabel are the names the callers use for the two tab labels.
 */
public final class ViewObletixBottomBarBinding implements ViewBinding {
    /**
     * Root returned by getRoot; it is the view passed to bind, cast to ConstraintLayout, so bind
     * throws ClassCastException on any other root class.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Tabs, containers and the divider are held as plain View, so the layout may use any view
     * class for them without a change here.
     */
    @NonNull
    public final View centerTab;
    @NonNull
    public final View collapsedExtraView;
    @NonNull
    public final View collapsedView;
    @NonNull
    public final ImageView cameraButton;
    @NonNull
    public final View divider;
    @NonNull
    public final View editFavoritesLayout;
    @NonNull
    public final ImageView editToggleChecked;
    @NonNull
    public final View endContainer;
    @NonNull
    public final View expandedExtraView;
    @NonNull
    public final View expandedView;
    @NonNull
    public final View firstTab;
    @NonNull
    public final TextView firstTabLabel;
    @NonNull
    public final TextView firstTabTitle;
    @NonNull
    public final ImageView image;
    @NonNull
    public final View lastTab;
    @NonNull
    public final TextView lastTabTitle;
    @NonNull
    public final View obletixTab;
    @NonNull
    public final TextView obletixTextView;
    @NonNull
    public final TextView secondTabLabel;

    /**
     * Private, so only bind creates instances. Many parameters share View or TextView, so the
     * argument order in bind alone decides which view each field gets.
     */
    private ViewObletixBottomBarBinding(@NonNull ConstraintLayout rootView, @NonNull View centerTab, @NonNull View collapsedExtraView, @NonNull View collapsedView, @NonNull ImageView cameraButton, @NonNull View divider, @NonNull View editFavoritesLayout, @NonNull ImageView editToggleChecked, @NonNull View endContainer, @NonNull View expandedExtraView, @NonNull View expandedView, @NonNull View firstTab, @NonNull TextView firstTabLabel, @NonNull TextView firstTabTitle, @NonNull ImageView image, @NonNull View lastTab, @NonNull TextView lastTabTitle, @NonNull View obletixTab, @NonNull TextView obletixTextView, @NonNull TextView secondTabLabel) {
        this.rootView = rootView;
        this.centerTab = centerTab;
        this.collapsedExtraView = collapsedExtraView;
        this.collapsedView = collapsedView;
        this.cameraButton = cameraButton;
        this.divider = divider;
        this.editFavoritesLayout = editFavoritesLayout;
        this.editToggleChecked = editToggleChecked;
        this.endContainer = endContainer;
        this.expandedExtraView = expandedExtraView;
        this.expandedView = expandedView;
        this.firstTab = firstTab;
        this.firstTabLabel = firstTabLabel;
        this.firstTabTitle = firstTabTitle;
        this.image = image;
        this.lastTab = lastTab;
        this.lastTabTitle = lastTabTitle;
        this.obletixTab = obletixTab;
        this.obletixTextView = obletixTextView;
        this.secondTabLabel = secondTabLabel;
    }

    /**
     * Typed as ConstraintLayout so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewObletixBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater gives the root no layout params, so its layout_ attributes
        // wait until a container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewObletixBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with parent but not attached, so parent supplies layout params and bind gets
        // the layout root. attachToParent true with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.view_obletix_bottom_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Uncast lookups are inferred as View by the generic findViewById; the cast ones throw
     * ClassCastException if the id names another class. The firstTabLabel id fills both
     * firstTabLabel and firstTabTitle, and the secondTabLabel id fills both lastTabTitle and
     * secondTabLabel, so each pair is one TextView.
     */
    @NonNull
    public static ViewObletixBottomBarBinding bind(@NonNull View rootView) {
        return new ViewObletixBottomBarBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.centerTab),
                rootView.findViewById(R.id.collapsedExtraView),
                rootView.findViewById(R.id.collapsedView),
                (ImageView) rootView.findViewById(R.id.cameraButton),
                rootView.findViewById(R.id.divider),
                rootView.findViewById(R.id.editFavoritesLayout),
                (ImageView) rootView.findViewById(R.id.editToggleChecked),
                rootView.findViewById(R.id.endContainer),
                rootView.findViewById(R.id.expandedExtraView),
                rootView.findViewById(R.id.expandedView),
                rootView.findViewById(R.id.firstTab),
                (TextView) rootView.findViewById(R.id.firstTabLabel),
                (TextView) rootView.findViewById(R.id.firstTabLabel),
                (ImageView) rootView.findViewById(R.id.image),
                rootView.findViewById(R.id.lastTab),
                (TextView) rootView.findViewById(R.id.secondTabLabel),
                rootView.findViewById(R.id.obletixTab),
                (TextView) rootView.findViewById(R.id.obletixTextView),
                (TextView) rootView.findViewById(R.id.secondTabLabel));
    }
}
