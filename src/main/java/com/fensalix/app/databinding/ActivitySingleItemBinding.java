/*
 * Wraps the activity_single_item layout and resolves 28 child views into public final fields,
 * keeping the CoordinatorLayout root private behind getRoot. Both inflate overloads end in bind,
 * which looks each id up in a fixed order with ViewBindings.findChildViewById and stops at the
 * first one that is absent, throwing the NullPointerException that missing builds with the
 * resource name. A binding that is returned therefore holds every view. Adding a view means adding
 * a field, a constructor parameter, a lookup with its check in bind, and the argument at the
 * matching position in the final constructor call.
 */
package com.fensalix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fensalix.app.R;
import com.fensalix.app.widgets.ObletixRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binds the activity_single_item layout.
 */
public final class ActivitySingleItemBinding implements ViewBinding {
    /**
     * Private, unlike the child views, so callers reach the root only through getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * actionLoadingView and loadingView are distinct FrameLayouts with their own ids, and
     * frameLayout is a third.
     */
    @NonNull
    public final FrameLayout actionLoadingView;

    @NonNull
    public final TextView addCountText;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final Button button;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * The five numbered image views are separate fields, each found by its own id; nothing groups
     * them, so code that walks them has to name each one.
     */
    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final ImageView imageView5;

    /**
     * Typed as the app's ObletixRecyclerView, so the view under this id must be one or bind fails
     * with ClassCastException.
     */
    @NonNull
    public final ObletixRecyclerView imagesRecyclerView;

    @NonNull
    public final LinearLayout indicatorLayout;

    @NonNull
    public final ImageView itemImage;

    @NonNull
    public final LinearLayout itemInfoLayout;

    @NonNull
    public final ImageView likeButton;

    @NonNull
    public final LinearLayout linearLayout1;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final FrameLayout loadingView;

    @NonNull
    public final ImageView moreButton;

    @NonNull
    public final ImageView ownerAvatar;

    @NonNull
    public final ImageView profileImageView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private, with bind as the only caller. Most parameters share a handful of types, so two
     * swapped arguments here or in bind still compile and bind the wrong views.
     */
    private ActivitySingleItemBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout actionLoadingView, @NonNull TextView addCountText, @NonNull AppBarLayout appBarLayout, @NonNull Button button, @NonNull LinearLayout contentLayout, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ObletixRecyclerView imagesRecyclerView, @NonNull LinearLayout indicatorLayout, @NonNull ImageView itemImage, @NonNull LinearLayout itemInfoLayout, @NonNull ImageView likeButton, @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2, @NonNull FrameLayout loadingView, @NonNull ImageView moreButton, @NonNull ImageView ownerAvatar, @NonNull ImageView profileImageView, @NonNull TextView subtitleText, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView titleText, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.actionLoadingView = actionLoadingView;
        this.addCountText = addCountText;
        this.appBarLayout = appBarLayout;
        this.button = button;
        this.contentLayout = contentLayout;
        this.frameLayout = frameLayout;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imagesRecyclerView = imagesRecyclerView;
        this.indicatorLayout = indicatorLayout;
        this.itemImage = itemImage;
        this.itemInfoLayout = itemInfoLayout;
        this.likeButton = likeButton;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.loadingView = loadingView;
        this.moreButton = moreButton;
        this.ownerAvatar = ownerAvatar;
        this.profileImageView = profileImageView;
        this.subtitleText = subtitleText;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the root cast in bind, which is either the view inflate produced or the one
        // passed to bind.
        return rootView;
    }

    @NonNull
    public static ActivitySingleItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so nothing is attached and the root's layout_ attributes are not turned into
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySingleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false even when attaching, so the value returned is the layout root
        // and not the parent, which inflate with attach true would return.
        View root = inflater.inflate(R.layout.activity_single_item, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, or this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySingleItemBinding bind(@NonNull View rootView) {
        // One id variable is reused for every lookup, so the single missing call reports whichever
        // id was being looked up when it failed.
        int id;
        id = R.id.actionLoadingView;
        // findChildViewById searches the root's descendants but not the root itself.
        FrameLayout actionLoadingView = ViewBindings.findChildViewById(rootView, id);
        if (actionLoadingView == null) {
            // The throw ends bind at the first absent view and later ids are never checked.
            // Lookups run alphabetically by id name, so a layout missing both toolbar and button
            // reports only button.
            throw missing(rootView, id);
        }
        id = R.id.addCountText;
        TextView addCountText = ViewBindings.findChildViewById(rootView, id);
        if (addCountText == null) {
            throw missing(rootView, id);
        }
        id = R.id.appBarLayout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.button;
        // The generic result is cast at each assignment, so a view of another type under an id,
        // such as a non-Button here, fails with ClassCastException before the null check.
        Button button = ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
            throw missing(rootView, id);
        }
        id = R.id.contentLayout;
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.frameLayout;
        FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
        if (frameLayout == null) {
            throw missing(rootView, id);
        }
        // imageView1 to imageView5 are checked in order; a layout missing imageView3, imageView4
        // and imageView5 reports only imageView3.
        id = R.id.imageView1;
        ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
        if (imageView1 == null) {
            throw missing(rootView, id);
        }
        id = R.id.imageView2;
        ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
        if (imageView2 == null) {
            throw missing(rootView, id);
        }
        id = R.id.imageView3;
        ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
        if (imageView3 == null) {
            throw missing(rootView, id);
        }
        id = R.id.imageView4;
        ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
        if (imageView4 == null) {
            throw missing(rootView, id);
        }
        id = R.id.imageView5;
        ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
        if (imageView5 == null) {
            throw missing(rootView, id);
        }
        id = R.id.imagesRecyclerView;
        ObletixRecyclerView imagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (imagesRecyclerView == null) {
            throw missing(rootView, id);
        }
        id = R.id.indicatorLayout;
        LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
        if (indicatorLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.itemImage;
        ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
        if (itemImage == null) {
            throw missing(rootView, id);
        }
        id = R.id.itemInfoLayout;
        LinearLayout itemInfoLayout = ViewBindings.findChildViewById(rootView, id);
        if (itemInfoLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.likeButton;
        ImageView likeButton = ViewBindings.findChildViewById(rootView, id);
        if (likeButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.linearLayout1;
        LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
        if (linearLayout1 == null) {
            throw missing(rootView, id);
        }
        id = R.id.linearLayout2;
        LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
        if (linearLayout2 == null) {
            throw missing(rootView, id);
        }
        id = R.id.loadingView;
        FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
        if (loadingView == null) {
            throw missing(rootView, id);
        }
        id = R.id.moreButton;
        ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
        if (moreButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.ownerAvatar;
        ImageView ownerAvatar = ViewBindings.findChildViewById(rootView, id);
        if (ownerAvatar == null) {
            throw missing(rootView, id);
        }
        id = R.id.profileImageView;
        ImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
        if (profileImageView == null) {
            throw missing(rootView, id);
        }
        id = R.id.subtitleText;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            throw missing(rootView, id);
        }
        id = R.id.textView2;
        TextView textView2 = ViewBindings.findChildViewById(rootView, id);
        if (textView2 == null) {
            throw missing(rootView, id);
        }
        id = R.id.textView3;
        TextView textView3 = ViewBindings.findChildViewById(rootView, id);
        if (textView3 == null) {
            throw missing(rootView, id);
        }
        id = R.id.textView4;
        TextView textView4 = ViewBindings.findChildViewById(rootView, id);
        if (textView4 == null) {
            throw missing(rootView, id);
        }
        id = R.id.titleText;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw missing(rootView, id);
        }
        id = R.id.toolbar;
        // This is the last lookup, so reaching the return below means all 28 views were found.
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw missing(rootView, id);
        }
        // The root cast comes after all child checks, so a root of another type fails with
        // ClassCastException only once every child was found.
        return new ActivitySingleItemBinding((CoordinatorLayout) rootView, actionLoadingView, addCountText, appBarLayout, button, contentLayout, frameLayout, imageView1, imageView2, imageView3, imageView4, imageView5, imagesRecyclerView, indicatorLayout, itemImage, itemInfoLayout, likeButton, linearLayout1, linearLayout2, loadingView, moreButton, ownerAvatar, profileImageView, subtitleText, textView2, textView3, textView4, titleText, toolbar);
    }

    private static NullPointerException missing(View rootView, int id) {
        // The message carries the name from getResourceName in its package:type/entry form; an id
        // these resources do not know makes getResourceName throw Resources.NotFoundException
        // instead.
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
