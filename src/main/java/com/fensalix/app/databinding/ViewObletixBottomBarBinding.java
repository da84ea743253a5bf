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
 */
public final class ViewObletixBottomBarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View obletixTab;
    @NonNull
    public final TextView firstTabLabel;
    @NonNull
    public final TextView secondTabLabel;
    @NonNull
    public final TextView obletixTextView;
    @NonNull
    public final View endContainer;
    @NonNull
    public final View collapsedView;
    @NonNull
    public final View collapsedExtraView;
    @NonNull
    public final View expandedView;
    @NonNull
    public final View expandedExtraView;
    @NonNull
    public final ImageView cameraButton;
    @NonNull
    public final View divider;
    @NonNull
    public final View editFavoritesLayout;
    @NonNull
    public final ImageView editToggleChecked;
    @NonNull
    public final ImageView image;

    private ViewObletixBottomBarBinding(@NonNull ConstraintLayout rootView, @NonNull View obletixTab, @NonNull TextView firstTabLabel, @NonNull TextView secondTabLabel, @NonNull TextView obletixTextView, @NonNull View endContainer, @NonNull View collapsedView, @NonNull View collapsedExtraView, @NonNull View expandedView, @NonNull View expandedExtraView, @NonNull ImageView cameraButton, @NonNull View divider, @NonNull View editFavoritesLayout, @NonNull ImageView editToggleChecked, @NonNull ImageView image) {
        this.rootView = rootView;
        this.obletixTab = obletixTab;
        this.firstTabLabel = firstTabLabel;
        this.secondTabLabel = secondTabLabel;
        this.obletixTextView = obletixTextView;
        this.endContainer = endContainer;
        this.collapsedView = collapsedView;
        this.collapsedExtraView = collapsedExtraView;
        this.expandedView = expandedView;
        this.expandedExtraView = expandedExtraView;
        this.cameraButton = cameraButton;
        this.divider = divider;
        this.editFavoritesLayout = editFavoritesLayout;
        this.editToggleChecked = editToggleChecked;
        this.image = image;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewObletixBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewObletixBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_obletix_bottom_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewObletixBottomBarBinding bind(@NonNull View rootView) {
        return new ViewObletixBottomBarBinding((ConstraintLayout) rootView,
                (View) rootView.findViewById(R.id.obletixTab),
                (TextView) rootView.findViewById(R.id.firstTabLabel),
                (TextView) rootView.findViewById(R.id.secondTabLabel),
                (TextView) rootView.findViewById(R.id.obletixTextView),
                (View) rootView.findViewById(R.id.endContainer),
                (View) rootView.findViewById(R.id.collapsedView),
                (View) rootView.findViewById(R.id.collapsedExtraView),
                (View) rootView.findViewById(R.id.expandedView),
                (View) rootView.findViewById(R.id.expandedExtraView),
                (ImageView) rootView.findViewById(R.id.cameraButton),
                (View) rootView.findViewById(R.id.divider),
                (View) rootView.findViewById(R.id.editFavoritesLayout),
                (ImageView) rootView.findViewById(R.id.editToggleChecked),
                (ImageView) rootView.findViewById(R.id.image));
    }
}
