/*
 * Gives the wallpaper bottom sheet's close button, three tab labels, tab indicator and wallpaper
 * pager to callers as fields of one object. Inflating goes through inflate, which hands the new
 * root to bind. bind looks each view up by id under that root, casts it, and passes all of them to
 * the private constructor, which stores them once in final fields.
 */
package com.fensalix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.fensalix.app.R;
import com.fensalix.app.widgets.BottomSheetViewPager;

/**
 * Binds the bottom_sheet_wallpaper_layout layout, whose root is a LinearLayout.
 */
public final class BottomSheetWallpaperLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivWallpaperClose;
    @NonNull
    public final TextView ivWallpaperTab1;
    @NonNull
    public final TextView ivWallpaperTab2;
    @NonNull
    public final TextView ivWallpaperTab3;
    /**
     * The indicator is kept as a plain View, so bind passes it uncast and only View methods are
     * open on it.
     */
    @NonNull
    public final View ivWallpaperTabIndicator;
    @NonNull
    public final BottomSheetViewPager vpWallpapers;

    private BottomSheetWallpaperLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWallpaperClose, @NonNull TextView ivWallpaperTab1, @NonNull TextView ivWallpaperTab2, @NonNull TextView ivWallpaperTab3, @NonNull View ivWallpaperTabIndicator, @NonNull BottomSheetViewPager vpWallpapers) {
        this.rootView = rootView;
        this.ivWallpaperClose = ivWallpaperClose;
        this.ivWallpaperTab1 = ivWallpaperTab1;
        this.ivWallpaperTab2 = ivWallpaperTab2;
        this.ivWallpaperTab3 = ivWallpaperTab3;
        this.ivWallpaperTabIndicator = ivWallpaperTabIndicator;
        this.vpWallpapers = vpWallpapers;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetWallpaperLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root stays detached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetWallpaperLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view by hand keeps root as the layout's own
        // root for bind, while a given parent still supplies its layout params.
        View root = inflater.inflate(R.layout.bottom_sheet_wallpaper_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetWallpaperLayoutBinding bind(@NonNull View rootView) {
        // Casting rootView to LinearLayout fails with ClassCastException for any other view. The
        // lookups search only rootView and its descendants.
        return new BottomSheetWallpaperLayoutBinding((LinearLayout) rootView,
                (ImageView) rootView.findViewById(R.id.iv_wallpaper_close),
                (TextView) rootView.findViewById(R.id.iv_wallpaper_tab1),
                (TextView) rootView.findViewById(R.id.iv_wallpaper_tab2),
                (TextView) rootView.findViewById(R.id.iv_wallpaper_tab3),
                rootView.findViewById(R.id.iv_wallpaper_tab_indicator),
                (BottomSheetViewPager) rootView.findViewById(R.id.vp_wallpapers));
    }
}
