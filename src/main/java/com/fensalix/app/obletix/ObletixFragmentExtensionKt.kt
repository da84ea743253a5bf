/*
 * Extension functions on ObletixHostFragment that set the favourites tab icon and open or close
 * its sticker and wallpaper bottom sheets.
 */
@file:JvmName("ObletixFragmentExtensionKt")

package com.fensalix.app.obletix

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.fensalix.app.R
import com.fensalix.app.utils.PrefUtils
import com.fensalix.app.utils.Utils
import com.fensalix.app.utils.trackEventNoParams
import com.fensalix.app.utils.trackTabSelected
import com.google.android.material.bottomsheet.BottomSheetBehavior

fun ObletixHostFragment.updateFavouritesIcon() {
    // While page 1 (favourites) is current, StickerPageChangeListener sets the selected heart, so
    // this returns early.
    if (stickerSheetBinding.stickerPager.currentItem == 1) return
    // The badge icon shows only when the preference asks for it and quickAddItemRemoved is false.
    if (PrefUtils.shouldShowFavouritesBadge(requireContext()) && !quickAddItemRemoved) {
        stickerSheetBinding.favouritesTab.setImageResource(R.drawable.ic_heart_solid_notification)
    } else {
        stickerSheetBinding.favouritesTab.setImageResource(R.drawable.ic_heart_solid)
    }
}

fun ObletixHostFragment.toggleStickersDrawer(root: CoordinatorLayout) {
    trackEventNoParams("stickers_drawer_opened")
    Utils.hideKeyboard(root)
    // A hidden sheet expands; any other state, whether expanded or collapsed, is hidden.
    if (stickersViewBehavior.state == BottomSheetBehavior.STATE_HIDDEN) stickersViewBehavior.state =
        BottomSheetBehavior.STATE_EXPANDED
    else stickersViewBehavior.state = BottomSheetBehavior.STATE_HIDDEN
}


fun ObletixHostFragment.toggleWallpapersDrawer(root: CoordinatorLayout) {
    trackEventNoParams("wallpapers_drawer_opened")
    trackTabSelected("wallpapers_category_opened", "fensalix")
    Utils.hideKeyboard(root)
    // Unlike the sticker sheet, this always expands and never toggles closed.
    wallpaperViewBehavior.state = BottomSheetBehavior.STATE_EXPANDED
}
