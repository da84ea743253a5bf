package com.fensalix.app.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Once the animation it is attached to ends, reports the question's first answer to the host
 * listener. question must be non-null by then.
 */
class FashionMatchQuestionFragment$2 extends AnimatorListenerAdapter {

    public final FashionMatchQuestionFragment fragment;

    public FashionMatchQuestionFragment$2(FashionMatchQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        super.onAnimationEnd(animation);
        fragment.listener.onAnswerSelected(fragment.question.optionAKey);
    }
}
