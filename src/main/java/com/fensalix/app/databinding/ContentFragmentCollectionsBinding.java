/*
 * Holds typed references to the views of a collections content screen, built in bind. bind looks
 * up each required child of the given root in a fixed order, stops at the first one that is
 * missing and throws with its resource name, and otherwise passes the root and the found views to
 * the constructor. Four lookups only confirm that a view exists and keep no reference. getRoot
 * returns the view bind was given, cast to ConstraintLayout.
 */
package com.fensalix.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensalix.app.R;

public final class ContentFragmentCollectionsBinding implements ViewBinding {

    /**
     * The view passed to bind. It is distinct from rootLayout, which is a child found by id.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so a view of any class with this id satisfies bind.
     */
    @NonNull
    public final View emptyState;

    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final TextView emptyTitle;

    @NonNull
    public final RelativeLayout header;

    @NonNull
    public final RecyclerView collectionsList;

    @NonNull
    public final TextView sectionTitle;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final FrameLayout fabContainer;

    /**
     * A nested ConstraintLayout found by its id under the root, not the root itself.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout errorContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView outfitsList;

    @NonNull
    public final TextView footerText;

    public ContentFragmentCollectionsBinding(@NonNull ConstraintLayout rootView, @NonNull View emptyState, @NonNull ImageView emptyImage, @NonNull TextView emptyTitle, @NonNull RelativeLayout header, @NonNull RecyclerView collectionsList, @NonNull TextView sectionTitle, @NonNull FrameLayout contentContainer, @NonNull ImageView coverImage, @NonNull FrameLayout fabContainer, @NonNull ConstraintLayout rootLayout, @NonNull FrameLayout errorContainer, @NonNull ProgressBar progressBar, @NonNull RecyclerView outfitsList, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.emptyState = emptyState;
        this.emptyImage = emptyImage;
        this.emptyTitle = emptyTitle;
        this.header = header;
        this.collectionsList = collectionsList;
        this.sectionTitle = sectionTitle;
        this.contentContainer = contentContainer;
        this.coverImage = coverImage;
        this.fabContainer = fabContainer;
        this.rootLayout = rootLayout;
        this.errorContainer = errorContainer;
        this.progressBar = progressBar;
        this.outfitsList = outfitsList;
        this.footerText = footerText;
    }

    /**
     * Nesting the checks means the first missing view ends the search. Views after it are never
     * looked up, so the error names only that first one.
     */
    @NonNull
    public static ContentFragmentCollectionsBinding bind(@NonNull View view) {
        // i holds the id currently being looked up, so whichever check fails leaves the right id
        // for the message after the nest.
        int i = R.id.emptyState;
        // The lookup skips the root itself and searches its descendants, so the root's own id
        // never satisfies a check.
        View emptyState = ViewBindings.findChildViewById(view, R.id.emptyState);
        if (emptyState != null) {
            i = R.id.emptyImage;
            // Each cast assumes the layout gives this id to the matching class. A different class
            // throws ClassCastException here rather than the missing-view error.
            ImageView emptyImage = (ImageView) ViewBindings.findChildViewById(view, R.id.emptyImage);
            if (emptyImage != null) {
                i = R.id.emptyTitle;
                TextView emptyTitle = (TextView) ViewBindings.findChildViewById(view, R.id.emptyTitle);
                if (emptyTitle != null) {
                    i = R.id.header;
                    RelativeLayout header = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.header);
                    if (header != null) {
                        i = R.id.collectionsList;
                        RecyclerView collectionsList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.collectionsList);
                        if (collectionsList != null) {
                            i = R.id.sectionTitle;
                            TextView sectionTitle = (TextView) ViewBindings.findChildViewById(view, R.id.sectionTitle);
                            if (sectionTitle != null) {
                                i = R.id.contentContainer;
                                FrameLayout contentContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.contentContainer);
                                if (contentContainer != null) {
                                    i = R.id.featuresLayout;
                                    // This view and the next three lookups are required to exist,
                                    // but they are only null-checked and never kept in a field.
                                    if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.featuresLayout) != null) {
                                        i = R.id.mainContent;
                                        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.mainContent) != null) {
                                            i = 2131297292;
                                            if ((ImageView) ViewBindings.findChildViewById(view, 2131297292) != null) {
                                                i = 2131297341;
                                                if ((ProgressBar) ViewBindings.findChildViewById(view, 2131297341) != null) {
                                                    // For example, a layout lacking only coverImage
                                                    // passes the eleven checks above, sets i here, fails
                                                    // the next test and exits the nest with this id.
                                                    i = R.id.coverImage;
                                                    ImageView coverImage = (ImageView) ViewBindings.findChildViewById(view, R.id.coverImage);
                                                    if (coverImage != null) {
                                                        i = R.id.fabContainer;
                                                        FrameLayout fabContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fabContainer);
                                                        if (fabContainer != null) {
                                                            i = R.id.rootLayout;
                                                            ConstraintLayout rootLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.rootLayout);
                                                            if (rootLayout != null) {
                                                                i = R.id.errorContainer;
                                                                FrameLayout errorContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.errorContainer);
                                                                if (errorContainer != null) {
                                                                    i = R.id.progressBar;
                                                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
                                                                    if (progressBar != null) {
                                                                        // The root is cast only after progressBar is found,
                                                                        // so a root that is not a ConstraintLayout throws
                                                                        // ClassCastException before outfitsList and
                                                                        // footerText are checked.
                                                                        ConstraintLayout root = (ConstraintLayout) view;
                                                                        i = R.id.outfitsList;
                                                                        RecyclerView outfitsList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.outfitsList);
                                                                        if (outfitsList != null) {
                                                                            i = R.id.footerText;
                                                                            TextView footerText = (TextView) ViewBindings.findChildViewById(view, R.id.footerText);
                                                                            if (footerText != null) {
                                                                                // Argument order must match the constructor: the
                                                                                // bound root first, then every view positionally.
                                                                                return new ContentFragmentCollectionsBinding(root, emptyState, emptyImage, emptyTitle, header, collectionsList, sectionTitle, contentContainer, coverImage, fabContainer, rootLayout, errorContainer, progressBar, outfitsList, footerText);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message carries the full resource name, for example "Missing required view with ID:
        // com.fensalix.app:id/header". An id unknown to the resources makes getResourceName throw
        // Resources.NotFoundException instead.
        throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[]{view.getResources().getResourceName(i)}));
    }

    /**
     * Returns the view that was passed to bind, not rootLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
