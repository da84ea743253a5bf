/*
 * Exposes the views of the collection outfit screen and checks six of them when binding. inflate
 * builds the view tree and passes the root to bind, which looks up the six required views in a
 * fixed order and throws a NullPointerException naming the first one missing. The private
 * constructor stores those six and then finds five more views itself. So there are two lookup
 * paths: checked lookups in bind and plain findViewById calls in the constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensalix.app.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Binds the fragment_collection_outfit_breakdown layout: a pager of a collection's outfits with
 * the items of the outfit in view below it.
 */
public final class FragmentCollectionOutfitBreakdownBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView breakdownRecyclerView;

    @NonNull
    public final ImageView optionsButton;

    @NonNull
    public final RecyclerView outfitsRecyclerView;

    @NonNull
    public final ScrollingPagerIndicator pageIndicator;

    @NonNull
    public final TextView postButton;

    @NonNull
    public final TextView titleText;

    /**
     * header, headerIcon, actionIcon, progressBar and breakdownProgressBar are not constructor
     * parameters. The constructor fills them from rootView after storing the six checked views.
     */
    @NonNull
    public final LinearLayout header;

    @NonNull
    public final ImageView headerIcon;

    @NonNull
    public final ImageView actionIcon;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ProgressBar breakdownProgressBar;

    /**
     * Takes the root and only the six views bind verified. Because the remaining lookups below
     * search rootView, the root must already hold the whole inflated layout when this runs.
     */
    private FragmentCollectionOutfitBreakdownBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView breakdownRecyclerView, @NonNull ImageView optionsButton, @NonNull RecyclerView outfitsRecyclerView, @NonNull ScrollingPagerIndicator pageIndicator, @NonNull TextView postButton, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.breakdownRecyclerView = breakdownRecyclerView;
        this.optionsButton = optionsButton;
        this.outfitsRecyclerView = outfitsRecyclerView;
        this.pageIndicator = pageIndicator;
        this.postButton = postButton;
        this.titleText = titleText;
        // These five are found with findViewById on the root. bind's missing-view check and its
        // exception message do not cover them.
        this.header = rootView.findViewById(R.id.header);
        this.headerIcon = rootView.findViewById(R.id.headerIcon);
        this.actionIcon = rootView.findViewById(R.id.actionIcon);
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.breakdownProgressBar = rootView.findViewById(R.id.breakdownProgressBar);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCollectionOutfitBreakdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching by hand rather than through the inflater keeps root as the layout's own root
        // for bind. A given parent still supplies its layout params.
        View root = inflater.inflate(R.layout.fragment_collection_outfit_breakdown, parent, false);
        // With attachToParent true, parent must not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCollectionOutfitBreakdownBinding bind(@NonNull View rootView) {
        // Lookups run in this order, and id is updated before each one so that at the throw it
        // names the view being sought.
        int id = R.id.breakdownRecyclerView;
        RecyclerView breakdownRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (breakdownRecyclerView != null) {
            id = R.id.optionsButton;
            ImageView optionsButton = ViewBindings.findChildViewById(rootView, id);
            if (optionsButton != null) {
                id = R.id.outfitsRecyclerView;
                RecyclerView outfitsRecyclerView = ViewBindings.findChildViewById(rootView, id);
                if (outfitsRecyclerView != null) {
                    id = R.id.pageIndicator;
                    ScrollingPagerIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
                    if (pageIndicator != null) {
                        id = R.id.postButton;
                        TextView postButton = ViewBindings.findChildViewById(rootView, id);
                        if (postButton != null) {
                            id = R.id.titleText;
                            TextView titleText = ViewBindings.findChildViewById(rootView, id);
                            if (titleText != null) {
                                // Runs only after all six checks pass; the five extra views are
                                // then read inside the constructor.
                                return new FragmentCollectionOutfitBreakdownBinding((LinearLayout) rootView, breakdownRecyclerView, optionsButton, outfitsRecyclerView, pageIndicator, postButton, titleText);
                            }
                        }
                    }
                }
            }
        }
        // Example: with breakdownRecyclerView, optionsButton and outfitsRecyclerView found but no
        // pageIndicator, id is R.id.pageIndicator here and the message gives its resource name.
        // postButton and titleText are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
