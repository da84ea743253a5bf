/*
 * Emits true on the app's review-flow signal when preferences say a review should show; otherwise
 * does nothing.
 */
package com.fensalix.app.obletix

import com.fensalix.app.App
import com.fensalix.app.utils.PrefUtils

suspend fun showAppReviewIfNeeded(fragment: ObletixHostFragment) {
	val show = PrefUtils.getShowReview(fragment.requireContext())
	if (show) {
		App.getApp().showAppReviewFlow.emit(true)
	}
}
