/*
 * Exposes the posting screen's views to the code that drives it, and refuses to build a binding if
 * any of them is absent. inflate creates the view tree and passes its root to bind. bind checks
 * seven views one after another and calls the private constructor only when all are found; the
 * constructor stores them in final fields. A failure is reported as a NullPointerException naming
 * the first view not found, so a broken layout fails at bind time rather than at some later use.
 */
package com.fensalix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensalix.app.R;
import com.fensalix.app.widgets.DelayMultiAutocompleteTextView;

/**
 * Binds the content_post_outfit_variant_a layout: the posting screen with its preview, caption and
 * actions.
 */
public final class ContentPostOutfitVariantABinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView collection;

    @NonNull
    public final TextView postButton;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView sharePost;

    @NonNull
    public final Toolbar toolBar;

    /**
     * Typed as the app's DelayMultiAutocompleteTextView, so the layout's view with id value must
     * be of that class, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final DelayMultiAutocompleteTextView value;

    private ContentPostOutfitVariantABinding(@NonNull LinearLayout rootView, @NonNull TextView collection, @NonNull TextView postButton, @NonNull ImageView previewImage, @NonNull ProgressBar progressBar, @NonNull TextView sharePost, @NonNull Toolbar toolBar, @NonNull DelayMultiAutocompleteTextView value) {
        this.rootView = rootView;
        this.collection = collection;
        this.postButton = postButton;
        this.previewImage = previewImage;
        this.progressBar = progressBar;
        this.sharePost = sharePost;
        this.toolBar = toolBar;
        this.value = value;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentPostOutfitVariantABinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentPostOutfitVariantABinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching through addView rather than through the inflater keeps the returned view as
        // the layout root that bind expects. Passing parent here still lets it supply layout
        // params.
        View root = inflater.inflate(R.layout.content_post_outfit_variant_a, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentPostOutfitVariantABinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so when a lookup fails and control
        // falls through to the throw, it still names that view.
        int id = R.id.collection;
        // findChildViewById returns null when no descendant of rootView has the id, which drops
        // control out of the nested checks.
        TextView collection = ViewBindings.findChildViewById(rootView, id);
        if (collection != null) {
            id = R.id.postButton;
            TextView postButton = ViewBindings.findChildViewById(rootView, id);
            if (postButton != null) {
                id = R.id.previewImage;
                ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
                if (previewImage != null) {
                    id = R.id.progressBar;
                    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                    if (progressBar != null) {
                        id = R.id.sharePost;
                        TextView sharePost = ViewBindings.findChildViewById(rootView, id);
                        if (sharePost != null) {
                            id = R.id.toolBar;
                            Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
                            if (toolBar != null) {
                                id = R.id.value;
                                DelayMultiAutocompleteTextView value = ViewBindings.findChildViewById(rootView, id);
                                if (value != null) {
                                    // Reached only when all seven lookups found a view. The
                                    // LinearLayout cast still throws ClassCastException for a root
                                    // of another type.
                                    return new ContentPostOutfitVariantABinding((LinearLayout) rootView, collection, postButton, previewImage, progressBar, sharePost, toolBar, value);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if collection and postButton are found but previewImage is not, id is
        // R.id.previewImage here, and the message ends with that id's resource name in
        // package:id/previewImage form. Later views are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
