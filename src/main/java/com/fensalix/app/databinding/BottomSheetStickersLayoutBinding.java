/*
 * Gives callers direct references to the views of the sticker bottom sheet, so they need not
 * search the view tree again. Both inflate overloads end in bind, which looks each view up by id
 * under the given root, casts it to its field type and hands the results to the private
 * constructor. Every field is final and set once there, so an instance is a fixed snapshot of one
 * inflated view tree and stays tied to it.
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
 * Binds the bottom_sheet_stickers_layout layout, whose root is a LinearLayout.
 * The sheet has one pager; stickerPager, viewPager and vpStickers are the names its callers use for it.
 */
public final class BottomSheetStickersLayoutBinding implements ViewBinding {
    /**
     * The view bind was given, which every lookup searched under; getRoot returns it to satisfy
     * ViewBinding.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView add;
    @NonNull
    public final ImageView categories;
    @NonNull
    public final TextView categoriesTextView;
    @NonNull
    public final TextView customTextView;
    @NonNull
    public final ImageView favouritesTab;
    @NonNull
    public final TextView favouritesTextView;
    @NonNull
    public final TextView freshTextView;
    @NonNull
    public final ImageView ivStickerAdd;
    @NonNull
    public final ImageView ivStickerBack;
    @NonNull
    public final ImageView ivStickerCamera;
    @NonNull
    public final ImageView ivStickerClose;
    @NonNull
    public final ImageView ivStickerSearch;
    @NonNull
    public final ImageView privie;
    @NonNull
    public final BottomSheetViewPager stickerPager;
    /**
     * The four tab fields are typed as plain View, so bind passes their lookups uncast and callers
     * reach only View methods on them unless they cast.
     */
    @NonNull
    public final View tvStickerTab1;
    @NonNull
    public final View tvStickerTab2;
    @NonNull
    public final View tvStickerTab3;
    @NonNull
    public final View tvStickerTab4;
    @NonNull
    public final BottomSheetViewPager viewPager;
    @NonNull
    public final BottomSheetViewPager vpStickers;

    /**
     * Private, so bind is the only route to an instance; it stores each argument unchanged in the
     * field of the same name.
     */
    private BottomSheetStickersLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView add, @NonNull ImageView categories, @NonNull TextView categoriesTextView, @NonNull TextView customTextView, @NonNull ImageView favouritesTab, @NonNull TextView favouritesTextView, @NonNull TextView freshTextView, @NonNull ImageView ivStickerAdd, @NonNull ImageView ivStickerBack, @NonNull ImageView ivStickerCamera, @NonNull ImageView ivStickerClose, @NonNull ImageView ivStickerSearch, @NonNull ImageView privie, @NonNull BottomSheetViewPager stickerPager, @NonNull View tvStickerTab1, @NonNull View tvStickerTab2, @NonNull View tvStickerTab3, @NonNull View tvStickerTab4, @NonNull BottomSheetViewPager viewPager, @NonNull BottomSheetViewPager vpStickers) {
        this.rootView = rootView;
        this.add = add;
        this.categories = categories;
        this.categoriesTextView = categoriesTextView;
        this.customTextView = customTextView;
        this.favouritesTab = favouritesTab;
        this.favouritesTextView = favouritesTextView;
        this.freshTextView = freshTextView;
        this.ivStickerAdd = ivStickerAdd;
        this.ivStickerBack = ivStickerBack;
        this.ivStickerCamera = ivStickerCamera;
        this.ivStickerClose = ivStickerClose;
        this.ivStickerSearch = ivStickerSearch;
        this.privie = privie;
        this.stickerPager = stickerPager;
        this.tvStickerTab1 = tvStickerTab1;
        this.tvStickerTab2 = tvStickerTab2;
        this.tvStickerTab3 = tvStickerTab3;
        this.tvStickerTab4 = tvStickerTab4;
        this.viewPager = viewPager;
        this.vpStickers = vpStickers;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetStickersLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetStickersLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build the root's layout params from
        // parent without adding it. With attach true the inflater would return parent itself, and
        // bind would then cast the wrong view.
        View root = inflater.inflate(R.layout.bottom_sheet_stickers_layout, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetStickersLayoutBinding bind(@NonNull View rootView) {
        // The LinearLayout cast throws ClassCastException if rootView is not this layout's root.
        // Lookups search only rootView and its descendants. The three pager arguments are all
        // fetched by vp_stickers, so stickerPager, viewPager and vpStickers end up as one object,
        // and a change made through any of them shows through the others.
        return new BottomSheetStickersLayoutBinding((LinearLayout) rootView,
                (ImageView) rootView.findViewById(R.id.add),
                (ImageView) rootView.findViewById(R.id.categories),
                (TextView) rootView.findViewById(R.id.categoriesTextView),
                (TextView) rootView.findViewById(R.id.customTextView),
                (ImageView) rootView.findViewById(R.id.favouritesTab),
                (TextView) rootView.findViewById(R.id.favouritesTextView),
                (TextView) rootView.findViewById(R.id.freshTextView),
                (ImageView) rootView.findViewById(R.id.iv_sticker_add),
                (ImageView) rootView.findViewById(R.id.iv_sticker_back),
                (ImageView) rootView.findViewById(R.id.iv_sticker_camera),
                (ImageView) rootView.findViewById(R.id.iv_sticker_close),
                (ImageView) rootView.findViewById(R.id.iv_sticker_search),
                (ImageView) rootView.findViewById(R.id.privie),
                (BottomSheetViewPager) rootView.findViewById(R.id.vp_stickers),
                rootView.findViewById(R.id.tv_sticker_tab1),
                rootView.findViewById(R.id.tv_sticker_tab2),
                rootView.findViewById(R.id.tv_sticker_tab3),
                rootView.findViewById(R.id.tv_sticker_tab4),
                (BottomSheetViewPager) rootView.findViewById(R.id.vp_stickers),
                (BottomSheetViewPager) rootView.findViewById(R.id.vp_stickers));
    }
}
