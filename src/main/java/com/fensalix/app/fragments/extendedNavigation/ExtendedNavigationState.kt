/*
 * Holds the single flag that shows or hides the paywall banner.
 */
package com.fensalix.app.fragments.extendedNavigation

data class ExtendedNavigationState(val showPaywallBanner: Boolean)
