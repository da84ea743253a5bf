/*
 * Holds typed references to the views of the fragment_obletix layout so callers reach them without
 * repeated lookups. Either inflate creates the view tree and passes its root to bind, or a caller
 * holding a tree inflated elsewhere calls bind directly. bind finds each view by id once, casts it
 * to its declared class and hands all of them to the private constructor. The two bottom sheets
 * are wrapped in their own binding objects, built from the views that include them. Every field is
 * final, so later changes to the tree are not reflected here.
 */
package com.fensalix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.fensalix.app.R;
import com.fensalix.app.obletix.ObletixBottomBar;
import com.fensalix.app.widgets.ObletixRecyclerView;
import com.google.android.material.button.MaterialButton;

/**
 * Binds the fragment_obletix layout, whose root is a CoordinatorLayout.
 * The two sheets are included layouts with their own bindings.
 */
public final class FragmentObletixBinding implements ViewBinding {
    /**
     * Root returned by getRoot; it is the very view passed to bind, cast to CoordinatorLayout, so
     * bind throws ClassCastException for any other root class.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    /**
     * Built by the stickers sheet's own bind from the view with id bottom_sheet_stickers, so that
     * sheet's child views are reached through this object, not as fields here.
     */
    @NonNull
    public final BottomSheetStickersLayoutBinding bottomSheetStickers;
    @NonNull
    public final BottomSheetWallpaperLayoutBinding bottomSheetWallpaper;
    @NonNull
    public final ComposeView composeCanvasObletix;
    @NonNull
    public final FrameLayout composeCanvasObletixContainer;
    @NonNull
    public final ObletixBottomBar obletixBottomBar;
    /** The bottom bar, under the name the placeholder screen uses. */
    @NonNull
    public final ObletixBottomBar tabBar;
    @NonNull
    public final MaterialButton obletixBtnDelete;
    @NonNull
    public final MaterialButton obletixBtnView;
    @NonNull
    public final ComposeView obletixComposeOverlay;
    @NonNull
    public final RelativeLayout obletixLayersContainer;
    @NonNull
    public final LinearLayout obletixLlPopup;
    /**
     * Kept as a plain View because bind passes the obletix_overlay lookup uncast, so the layout
     * may use any view class for it.
     */
    @NonNull
    public final View obletixOverlay;
    @NonNull
    public final CardView obletixRecyclerviewContainer;
    /**
     * The field number matches the id suffix, obletix_recyclerview_layer1 to layer5, so picking a
     * layer by number means choosing the field with that digit.
     */
    @NonNull
    public final ObletixRecyclerView obletixRecyclerviewLayer1;
    @NonNull
    public final ObletixRecyclerView obletixRecyclerviewLayer2;
    @NonNull
    public final ObletixRecyclerView obletixRecyclerviewLayer3;
    @NonNull
    public final ObletixRecyclerView obletixRecyclerviewLayer4;
    @NonNull
    public final ObletixRecyclerView obletixRecyclerviewLayer5;
    @NonNull
    public final CoordinatorLayout obletixRoot;
    /**
     * The container and its five children are each found from the root by their own ids, not
     * searched for inside the container.
     */
    @NonNull
    public final RelativeLayout obletixUserItemProgressContainer;
    @NonNull
    public final ImageView obletixUserItemProgressIcon;
    @NonNull
    public final ProgressBar obletixUserItemProgressIndicator;
    @NonNull
    public final ImageView obletixUserItemProgressItem;
    @NonNull
    public final Button obletixUserItemProgressResubmit;
    @NonNull
    public final TextView obletixUserItemProgressText;

    /**
     * Private, so instances come only from bind. Many parameters share a type, so a swap in bind's
     * argument order would still compile but put the wrong view in a field.
     */
    private FragmentObletixBinding(@NonNull CoordinatorLayout rootView, @NonNull BottomSheetStickersLayoutBinding bottomSheetStickers, @NonNull BottomSheetWallpaperLayoutBinding bottomSheetWallpaper, @NonNull ComposeView composeCanvasObletix, @NonNull FrameLayout composeCanvasObletixContainer, @NonNull ObletixBottomBar obletixBottomBar, @NonNull MaterialButton obletixBtnDelete, @NonNull MaterialButton obletixBtnView, @NonNull ComposeView obletixComposeOverlay, @NonNull RelativeLayout obletixLayersContainer, @NonNull LinearLayout obletixLlPopup, @NonNull View obletixOverlay, @NonNull CardView obletixRecyclerviewContainer, @NonNull ObletixRecyclerView obletixRecyclerviewLayer1, @NonNull ObletixRecyclerView obletixRecyclerviewLayer2, @NonNull ObletixRecyclerView obletixRecyclerviewLayer3, @NonNull ObletixRecyclerView obletixRecyclerviewLayer4, @NonNull ObletixRecyclerView obletixRecyclerviewLayer5, @NonNull CoordinatorLayout obletixRoot, @NonNull RelativeLayout obletixUserItemProgressContainer, @NonNull ImageView obletixUserItemProgressIcon, @NonNull ProgressBar obletixUserItemProgressIndicator, @NonNull ImageView obletixUserItemProgressItem, @NonNull Button obletixUserItemProgressResubmit, @NonNull TextView obletixUserItemProgressText) {
        this.rootView = rootView;
        this.bottomSheetStickers = bottomSheetStickers;
        this.bottomSheetWallpaper = bottomSheetWallpaper;
        this.composeCanvasObletix = composeCanvasObletix;
        this.composeCanvasObletixContainer = composeCanvasObletixContainer;
        this.obletixBottomBar = obletixBottomBar;
        // tabBar gets the same reference as obletixBottomBar, so both names point to one view and
        // no second lookup is made.
        this.tabBar = obletixBottomBar;
        this.obletixBtnDelete = obletixBtnDelete;
        this.obletixBtnView = obletixBtnView;
        this.obletixComposeOverlay = obletixComposeOverlay;
        this.obletixLayersContainer = obletixLayersContainer;
        this.obletixLlPopup = obletixLlPopup;
        this.obletixOverlay = obletixOverlay;
        this.obletixRecyclerviewContainer = obletixRecyclerviewContainer;
        this.obletixRecyclerviewLayer1 = obletixRecyclerviewLayer1;
        this.obletixRecyclerviewLayer2 = obletixRecyclerviewLayer2;
        this.obletixRecyclerviewLayer3 = obletixRecyclerviewLayer3;
        this.obletixRecyclerviewLayer4 = obletixRecyclerviewLayer4;
        this.obletixRecyclerviewLayer5 = obletixRecyclerviewLayer5;
        this.obletixRoot = obletixRoot;
        this.obletixUserItemProgressContainer = obletixUserItemProgressContainer;
        this.obletixUserItemProgressIcon = obletixUserItemProgressIcon;
        this.obletixUserItemProgressIndicator = obletixUserItemProgressIndicator;
        this.obletixUserItemProgressItem = obletixUserItemProgressItem;
        this.obletixUserItemProgressResubmit = obletixUserItemProgressResubmit;
        this.obletixUserItemProgressText = obletixUserItemProgressText;
    }

    /**
     * Satisfies ViewBinding by returning the root given to bind, typed as CoordinatorLayout so
     * callers need no cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater builds no layout params for the root, so its layout_ attributes
     * are not applied until a container adds it.
     */
    @NonNull
    public static FragmentObletixBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, or addView throws
     * NullPointerException.
     */
    @NonNull
    public static FragmentObletixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets parent supply the root's layout params but leaves
        // attaching to the explicit addView. Inflating with true would return the parent, whereas
        // this way bind always receives the layout's own root.
        View root = inflater.inflate(R.layout.fragment_obletix, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each cast throws ClassCastException when the view found for an id is of another class. The
     * lookups search the whole tree under rootView and run in the constructor's parameter order.
     */
    @NonNull
    public static FragmentObletixBinding bind(@NonNull View rootView) {
        return new FragmentObletixBinding((CoordinatorLayout) rootView,
                BottomSheetStickersLayoutBinding.bind(rootView.findViewById(R.id.bottom_sheet_stickers)),
                BottomSheetWallpaperLayoutBinding.bind(rootView.findViewById(R.id.bottom_sheet_wallpaper)),
                (ComposeView) rootView.findViewById(R.id.compose_canvas_obletix),
                (FrameLayout) rootView.findViewById(R.id.compose_canvas_obletix_container),
                (ObletixBottomBar) rootView.findViewById(R.id.obletix_bottom_bar),
                (MaterialButton) rootView.findViewById(R.id.obletix_btn_delete),
                (MaterialButton) rootView.findViewById(R.id.obletix_btn_view),
                (ComposeView) rootView.findViewById(R.id.obletix_compose_overlay),
                (RelativeLayout) rootView.findViewById(R.id.obletix_layers_container),
                (LinearLayout) rootView.findViewById(R.id.obletix_ll_popup),
                rootView.findViewById(R.id.obletix_overlay),
                (CardView) rootView.findViewById(R.id.obletix_recyclerview_container),
                (ObletixRecyclerView) rootView.findViewById(R.id.obletix_recyclerview_layer1),
                (ObletixRecyclerView) rootView.findViewById(R.id.obletix_recyclerview_layer2),
                (ObletixRecyclerView) rootView.findViewById(R.id.obletix_recyclerview_layer3),
                (ObletixRecyclerView) rootView.findViewById(R.id.obletix_recyclerview_layer4),
                (ObletixRecyclerView) rootView.findViewById(R.id.obletix_recyclerview_layer5),
                (CoordinatorLayout) rootView.findViewById(R.id.obletix_root),
                (RelativeLayout) rootView.findViewById(R.id.obletix_user_item_progress_container),
                (ImageView) rootView.findViewById(R.id.obletix_user_item_progress_icon),
                (ProgressBar) rootView.findViewById(R.id.obletix_user_item_progress_indicator),
                (ImageView) rootView.findViewById(R.id.obletix_user_item_progress_item),
                (Button) rootView.findViewById(R.id.obletix_user_item_progress_resubmit),
                (TextView) rootView.findViewById(R.id.obletix_user_item_progress_text));
    }
}
