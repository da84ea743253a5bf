/*
 * Interpolates an int and applies each value as the view's bottom margin, so a ValueAnimator using
 * this evaluator animates the margin; for example, fraction 0.5 from 0 to 40 sets 20.
 */
package com.fensalix.app.animations;

import android.animation.IntEvaluator;
import android.view.View;
import android.view.ViewGroup;

public class BottomMarginAnimator extends IntEvaluator {

	public final View view;

	public BottomMarginAnimator(View view) {
		this.view = view;
	}

	@Override
	public final Integer evaluate(float fraction, Integer startValue, Integer endValue) {
		Integer value = super.evaluate(fraction, startValue, endValue);

		// The view's layout params must be MarginLayoutParams, or this cast fails.
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		params.bottomMargin = value;
		view.setLayoutParams(params);

		return value;
	}

}
