/*
 * Receives a tapped menu entry or a request to open the paywall.
 */
package com.fensalix.app.fragments.extendedNavigation

interface ExtendedMenuCallback {

    fun onMenuSelected(menu: ExtendedMenu)
    fun launchPaywall()
}
