/*
 * Interpolates an int, writes each value to the view's left margin and returns it unchanged; for
 * example, fraction 0.25 from 0 to 80 sets 20. The view's params must be FrameLayout.LayoutParams,
 * or the cast fails.
 */
package com.fensalix.app.animations;

import android.animation.IntEvaluator;
import android.view.View;
import android.widget.FrameLayout;

public class LeftMarginAnimator extends IntEvaluator {

	public final View view;

	public LeftMarginAnimator(View view) {
		this.view = view;
	}

	@Override
	public final Integer evaluate(float fraction, Integer startValue, Integer endValue) {
		Integer value = super.evaluate(fraction, startValue, endValue);

		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
		params.leftMargin = value;
		view.setLayoutParams(params);

		return value;
	}

}
