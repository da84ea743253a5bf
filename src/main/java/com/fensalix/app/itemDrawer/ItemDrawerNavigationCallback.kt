/*
 * Declares no members; ItemDrawerContainerFragment implements it.
 */
package com.fensalix.app.itemDrawer

interface ItemDrawerNavigationCallback {
}
