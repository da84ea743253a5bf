package com.fensalix.app.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Type 0 answers with the first option; any other value answers with the second.
 */
public final class FashionMatchClickListener implements View.OnClickListener {

    public final int type;
    public final FashionMatchQuestionFragment fragment;

    public FashionMatchClickListener(FashionMatchQuestionFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                // The answered flag lets only the first tap count. Taps during or after the
                // animation are ignored.
                if (!fragment.answered) {
                    fragment.answered = true;
                    fragment.firstOptionView.setBackgroundColor(fragment.requireContext()
                            .getColor(2131099713));

                    // The overlay starts transparent and the image starts at normal size, so both
                    // animate from a known state.
                    fragment.firstOptionView.setAlpha(0f);
                    fragment.firstOptionImage.setVisibility(View.VISIBLE);
                    fragment.firstOptionImage.setScaleX(1f);
                    fragment.firstOptionImage.setScaleY(1f);

                    // Both animations run for 400 ms. The option is selected only when the image
                    // animation ends, so the answer is reported after the visual feedback.
                    fragment.firstOptionView.animate().alpha(0.8f).setDuration(400).start();

                    fragment.firstOptionImage.animate()
                            .scaleX(1.5f)
                            .scaleY(1.5f)
                            .setDuration(400)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    fragment.selectFirstOption();
                                }
                            });
                }
                return;
            default:
                if (!fragment.answered) {
                    fragment.answered = true;
                    fragment.secondOptionView.setBackgroundColor(fragment.requireContext()
                            .getColor(2131099713));

                    fragment.secondOptionView.setAlpha(0f);
                    fragment.secondOptionImage.setVisibility(View.VISIBLE);
                    fragment.secondOptionImage.setScaleX(1f);
                    fragment.secondOptionImage.setScaleY(1f);

                    fragment.secondOptionView.animate().alpha(0.8f).setDuration(400).start();

                    fragment.secondOptionImage.animate()
                            .scaleX(1.5f)
                            .scaleY(1.5f)
                            .setDuration(400)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    fragment.selectSecondOption();
                                }
                            });
                }
                return;
        }
    }
}
