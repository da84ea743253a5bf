/*
 * Copies each newly selected pager position into the activity's currentPosition for analytics
 * events.
 */
package com.fensalix.app.onboarding

import androidx.viewpager2.widget.ViewPager2

class OnBoardingPageChangeCallback(private val activity: OnBoardingActivity)
    : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.currentPosition = position
    }
}
