/*
 * Holds one carousel slide: its foreground image, background drawable and title text.
 */
package com.fensalix.app.onboarding

data class OnBoardingPage(val image: Int, val bg: Int, val label: String, val shouldAnimate: Boolean = false)
