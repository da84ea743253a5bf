/*
 * Supplies the FeedViewModel for a profile feed fragment, building a factory with new feed,
 * comment and post-to-feed repositories on each call. The fragment's arg_type argument picks the
 * owner: type 8 scopes the view model to the activity, and any other type scopes it to the
 * fragment's own ViewModelStore. If the owner already holds a FeedViewModel, the provider returns
 * that one and the new factory goes unused.
 */
package com.fensalix.app.profile;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.fensalix.app.feed.FeedViewModel;
import com.fensalix.app.repositories.CommentRepository;
import com.fensalix.app.repositories.FeedRepository;
import com.fensalix.app.repositories.PostToFeedRepository;

import kotlin.jvm.functions.Function0;

public final class FeedViewModelInitializer implements Function0 {

    public final ProfileFeedFragment fragment;

    public FeedViewModelInitializer(ProfileFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ProfileFeedFragment fragment = this.fragment;
        // Missing arguments give -1, and a missing arg_type key reads as 0 from getInt, so neither
        // case equals 8 and both take the fragment-scoped branch.
        int type = fragment.getArguments() != null ? fragment.getArguments().getInt("arg_type") : -1;
        // Type 8 shares the view model with the hosting activity
        if (type == 8) {
            Application application = fragment.requireActivity().getApplication();
            FeedViewModel.Factory factory = new FeedViewModel.Factory(application, new FeedRepository(), new CommentRepository(), new PostToFeedRepository());
            Object value;

            ViewModelProvider viewModelProvider = new ViewModelProvider(fragment.requireActivity(), factory);
            value = viewModelProvider.get(FeedViewModel.class);
            return value;
        } else {
            FeedViewModel.Factory factory = new FeedViewModel.Factory(fragment.requireActivity().getApplication(), new FeedRepository(), new CommentRepository(), new PostToFeedRepository());
            ViewModelStore vmStore = fragment.getViewModelStore();
            Object value;

            ViewModelProvider provider = new ViewModelProvider(vmStore, factory);
            value = provider.get(FeedViewModel.class);

            return value;
        }
    }
}
