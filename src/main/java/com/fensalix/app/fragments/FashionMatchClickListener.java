/*
 * Handles a tap on one of two answer options of the fashion match question screen; type 0 drives
 * option view B and image H, any other type option view C and image I. The fragment's shared
 * answered flag lets only the first tap on either option count. Each tap tints and fades in the
 * option overlay while a marker image grows, and the image animation carries a listener from the
 * fragment that is specific to the tapped option.
 */
package com.fensalix.app.fragments;

import android.view.View;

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
                if (!fragment.answered) {
                    // The flag is set before animating, so a second tap during the 400 ms
                    // animation is ignored.
                    fragment.answered = true;
                    fragment.optionViewB.setBackgroundColor(fragment.requireContext()
                            .getColor(2131099713));

                    // Alpha and scale are reset first, so the animation always starts from
                    // invisible and normal size whatever state remains.
                    fragment.optionViewB.setAlpha(0f);
                    fragment.optionImageH.setVisibility(View.VISIBLE);
                    fragment.optionImageH.setScaleX(1f);
                    fragment.optionImageH.setScaleY(1f);

                    fragment.optionViewB.animate().alpha(0.8f).setDuration(400).start();

                    // No start() call follows because a ViewPropertyAnimator starts by itself on
                    // the next frame.
                    fragment.optionImageH.animate()
                            .scaleX(1.5f)
                            .scaleY(1.5f)
                            .setDuration(400)
                            .setListener(new FashionMatchQuestionFragment.OptionAAnswerListener(fragment));
                }
                return;
            default:
                if (!fragment.answered) {
                    fragment.answered = true;
                    fragment.optionViewC.setBackgroundColor(fragment.requireContext()
                            .getColor(2131099713));

                    fragment.optionViewC.setAlpha(0f);
                    fragment.optionImageI.setVisibility(View.VISIBLE);
                    fragment.optionImageI.setScaleX(1f);
                    fragment.optionImageI.setScaleY(1f);

                    fragment.optionViewC.animate().alpha(0.8f).setDuration(400).start();

                    fragment.optionImageI.animate()
                            .scaleX(1.5f)
                            .scaleY(1.5f)
                            .setDuration(400)
                            .setListener(new FashionMatchQuestionFragment.OptionBAnswerListener(fragment));
                }
                return;
        }
    }
}
