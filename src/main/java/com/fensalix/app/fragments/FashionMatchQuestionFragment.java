/*
 * Shows one fashion match question and reports the chosen answer key to the host Activity.
 * onCreateView reads the question and its position from the arguments, binds the option views, and
 * waits for the first layout, after which an ActionRunnable in mode 0 is posted. Taps on two
 * option views go to FashionMatchClickListener, and the two AnimatorListenerAdapter subclasses
 * forward optionAKey or optionBKey to the host when an animation ends, so an answer is reported
 * only after its animation finishes.
 */
package com.fensalix.app.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fensalix.app.R;
import com.fensalix.app.pojos.FashionMatchQuestion;

public class FashionMatchQuestionFragment extends Fragment {
    public FashionMatchQuestionFragmentListener listener;
    public TextView titleText;
    public TextView subtitleText;
    /**
     * Set from arg_question_pos in onCreateView; question below comes from arg_question.
     */
    public int questionPosition;
    public boolean answered;
    public View contentView;
    public FashionMatchQuestion question;
    public View optionViewA;
    public View optionViewB;
    public View optionViewC;
    public ImageView optionImageD;
    public ImageView optionImageE;
    public TextView optionTextF;
    public TextView optionTextG;
    public ImageView optionImageH;
    public ImageView optionImageI;

    public interface FashionMatchQuestionFragmentListener {
        void onAnswerSelected(final String answer);
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        try {
            this.listener = (FashionMatchQuestionFragmentListener) context;
        } catch (final ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement FashionMatchQuestionFragmentListener");
        }
    }

    @Nullable
    @Override
    public final View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Arguments must be set before the view is created; a missing position reads as 0 and a
        // missing question leaves question null.
        questionPosition = getArguments().getInt("arg_question_pos");
        question = getArguments().getParcelable("arg_question");

        final View rootView = inflater.inflate(R.layout.fragment_fashion_match_question, container, false);

        titleText = rootView.findViewById(R.id.title_text);
        subtitleText = rootView.findViewById(R.id.subtitle_text);
        contentView = rootView.findViewById(R.id.content_scroll_view);

        optionViewA = rootView.findViewById(R.id.option_view_a);
        optionViewB = rootView.findViewById(R.id.option_view_b);
        optionViewC = rootView.findViewById(R.id.option_view_c);
        optionImageD = rootView.findViewById(R.id.option_image_d);
        optionImageE = rootView.findViewById(R.id.option_image_e);
        optionTextF = rootView.findViewById(R.id.option_text_f);
        optionTextG = rootView.findViewById(R.id.option_text_g);
        optionImageH = rootView.findViewById(R.id.option_image_h);
        optionImageI = rootView.findViewById(R.id.option_image_i);

        ViewTreeObserver vto = rootView.getViewTreeObserver();
        // The listener defers the next step until the view has been laid out at least once.
        vto.addOnGlobalLayoutListener(new FirstLayoutListener(this, rootView));

        optionViewB.setOnClickListener(new FashionMatchClickListener(this, 0));

        optionViewC.setOnClickListener(new FashionMatchClickListener(this, 1));

        return rootView;
    }

    /**
     * A static nested class, so it holds only the fragment and root view passed in, not an
     * implicit outer instance.
     */
    static class FirstLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public final FashionMatchQuestionFragment fragment;
        public final View rootView;

        public FirstLayoutListener(FashionMatchQuestionFragment fragment, View rootView) {
            this.fragment = fragment;
            this.rootView = rootView;
        }

        // Runs once after the first layout pass, then hands off with a short delay.
        @Override
        public final void onGlobalLayout() {
            // Global layout fires on every layout pass; removing the listener first keeps the 25
            // ms post from being queued again on each relayout.
            this.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // ActionRunnable receives this listener, not the fragment, plus the root view; it can
            // reach the fragment through the public fragment field.
            new Handler(Looper.myLooper()).postDelayed(new ActionRunnable(0, this, this.rootView), 25L);
        }
    }

    /**
     * Reports optionAKey once its animation ends; question and listener must already be set, which
     * onAttach and onCreateView do before the view is shown.
     */
    static class OptionAAnswerListener extends AnimatorListenerAdapter {

        public final FashionMatchQuestionFragment fragment;

        public OptionAAnswerListener(FashionMatchQuestionFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onAnimationEnd(final Animator animation) {
            super.onAnimationEnd(animation);
            fragment.listener.onAnswerSelected(fragment.question.optionAKey);
        }
    }

    /**
     * Same as the option A listener, but reports optionBKey.
     */
    static class OptionBAnswerListener extends AnimatorListenerAdapter {

        public final FashionMatchQuestionFragment fragment;

        public OptionBAnswerListener(FashionMatchQuestionFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onAnimationEnd(final Animator animation) {
            super.onAnimationEnd(animation);
            fragment.listener.onAnswerSelected(fragment.question.optionBKey);
        }
    }
}
