/*
 * Collects eight views of a screen that sits under a CoordinatorLayout root. There is no inflate
 * or bind: the public constructor takes views that were already found and stores each in a final
 * field, and getRoot returns the root that was passed in. Nothing is looked up or checked here, so
 * each field holds whatever the caller passed.
 */
package com.fensalix.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds the fragment_canvas_obletix_dummy layout, whose root is a CoordinatorLayout.
 * PlaceholderObletixFragment finds the views itself and builds this binding from them.
 */
public final class FragmentCanvasObletixDummyBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final CardView challengeCard;
    @NonNull
    public final TextView challengeDuration;
    @NonNull
    public final ImageView challengeImage;
    @NonNull
    public final TextView challengeName;
    /**
     * A ComposeView, so this part of the screen is filled with Jetpack Compose content rather than
     * with classic views.
     */
    @NonNull
    public final ComposeView actionsComposeView;
    @NonNull
    public final MaterialCardView swipeCard;
    /**
     * A Lottie view, which plays whatever animation is loaded into it.
     */
    @NonNull
    public final LottieAnimationView octopusAnimation;
    @NonNull
    public final CardView actionCard;

    public FragmentCanvasObletixDummyBinding(@NonNull CoordinatorLayout rootView, @NonNull CardView challengeCard,
            @NonNull TextView challengeDuration, @NonNull ImageView challengeImage, @NonNull TextView challengeName,
            @NonNull ComposeView actionsComposeView, @NonNull MaterialCardView swipeCard,
            @NonNull LottieAnimationView octopusAnimation, @NonNull CardView actionCard) {
        this.rootView = rootView;
        this.challengeCard = challengeCard;
        this.challengeDuration = challengeDuration;
        this.challengeImage = challengeImage;
        this.challengeName = challengeName;
        this.actionsComposeView = actionsComposeView;
        this.swipeCard = swipeCard;
        this.octopusAnimation = octopusAnimation;
        this.actionCard = actionCard;
    }

    /**
     * Returns the CoordinatorLayout given to the constructor, as the ViewBinding contract
     * requires.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
