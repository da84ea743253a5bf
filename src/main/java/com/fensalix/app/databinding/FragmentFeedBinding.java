/*
 * Keeps five views of the feed screen together with their CoordinatorLayout root in one object.
 * The public constructor stores the views it is given and does no lookups, so which view each
 * field holds depends entirely on the caller. getRoot returns the root passed in.
 */
package com.fensalix.app.databinding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Binds the profile grid's views of the fragment_feed layout, whose root is a CoordinatorLayout.
 * ProfileFeedFragment looks the views up itself and hands them in.
 */
public final class FragmentFeedBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final MaterialButton newPostsButton;

    @NonNull
    public final FrameLayout emptyView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The pull-to-refresh container. Its refreshing state is its own and is separate from
     * progressBar's visibility.
     */
    @NonNull
    public final SwipeRefreshLayout swiperefresh;

    public FragmentFeedBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton newPostsButton,
            @NonNull FrameLayout emptyView, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swiperefresh) {
        this.rootView = rootView;
        this.newPostsButton = newPostsButton;
        this.emptyView = emptyView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swiperefresh = swiperefresh;
    }

    /**
     * Returns the CoordinatorLayout given to the constructor, as ViewBinding requires.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
