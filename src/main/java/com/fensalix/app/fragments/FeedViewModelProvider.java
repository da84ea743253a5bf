/*
 * Lazily supplies a value for the feed fragment, with type selecting which. Type 0 builds the
 * FeedViewModel from a factory holding fresh feed, comment and post repositories, scoped to the
 * activity or to the fragment. Any other type returns the challenge from the fragment's challenge
 * details view model, or null when that model is not set.
 */
package com.fensalix.app.fragments;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.fensalix.app.challenges.details.ChallengeDetailsViewModel;
import com.fensalix.app.feed.FeedViewModel;
import com.fensalix.app.repositories.CommentRepository;
import com.fensalix.app.repositories.FeedRepository;
import com.fensalix.app.repositories.PostToFeedRepository;

import kotlin.jvm.functions.Function0;

public final class FeedViewModelProvider implements Function0 {
    public final int type;
    public final FeedFragment fragment;

    public FeedViewModelProvider(FeedFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                {
                    // With no arguments bundle the type stays 0, and getInt also gives 0 when the
                    // key is absent, so both cases use the fragment-scoped model.
                    int postType = 0;
                    Bundle args = fragment.getArguments();
                    if (args != null)
                        postType = args.getInt("arg_type");
                    // The factory is built on each call, but a provider only uses it when its
                    // store holds no FeedViewModel yet.
                    FeedViewModel.Factory vmFactory = new FeedViewModel.Factory(
                            fragment.requireActivity().getApplication(),
                            new FeedRepository(), new CommentRepository(), new PostToFeedRepository());
                    // type 8 shares the view model with the activity
                    return postType == 8 ?
                            ViewModelProviders.of(fragment.requireActivity(), vmFactory).get(FeedViewModel.class) :
                            new ViewModelProvider(fragment.getViewModelStore(), vmFactory).get(FeedViewModel.class);
                }
            default:
                {
                    ChallengeDetailsViewModel model = fragment.challengeDetailsViewModel;
                    return model != null ? model.getChallenge() : null;
                }
        }
    }
}
