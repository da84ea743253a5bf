/*
 * Keeps the stickers drawer's four tabs in step with the pager: page 0 is categories, 1 favorites,
 * 2 collections and 3 custom. On each selection it posts to the item drawer view model, colors the
 * selected tab's label with the primary color and the others white, swaps the tab icons, and sends
 * a tab-selected tracking event.
 */
package com.fensalix.app.activities

import com.fensalix.app.R
import com.fensalix.app.utils.PrefUtils
import com.fensalix.app.utils.trackTabSelected
import androidx.viewpager.widget.ViewPager

/** Handles page changes in the stickers view pager and updates tab icon states accordingly. */
internal class StickersPageChangeListener(private val activity: CanvasObletixActivity) :
    ViewPager.OnPageChangeListener {
    override fun onPageSelected(position: Int) {
        // Page 0 posts false to the selection-time live data; any other page posts true and also
        // asks for the last selected category to be logged.
        if (position == 0) {
            activity.itemDrawerViewModel.updateSelectionTimeLiveData.postValue(false)
        } else {
            activity.itemDrawerViewModel.updateSelectionTimeLiveData.postValue(true)
            activity.itemDrawerViewModel.logLastSelectedCategoryTrackingLiveData.postValue(true)
        }

        val colorWhite = activity.getColor(R.color.white)
        val colorPrimary = activity.getColor(R.color.colorPrimary)

        // Exactly one label gets the primary color for positions 0 to 3; any other position leaves
        // all four labels white.
        activity.labelCategory.setTextColor(if (position == 0) colorPrimary else colorWhite)
        activity.labelFavoriteSticker.setTextColor(if (position == 1) colorPrimary else colorWhite)
        activity.labelCollections.setTextColor(if (position == 2) colorPrimary else colorWhite)
        activity.labelUploaded.setTextColor(if (position == 3) colorPrimary else colorWhite)

        // Positions outside 0 to 3 change no icons and send no tracking event.
        when (position) {
            0 -> {
                activity.favStickerButton.setImageResource(R.drawable.sticker_tab_selected_icon)
                activity.bookmarkStickerButton.setImageResource(R.drawable.ic_favorites_enabled)
                activity.updateFavouriteBadge()
                activity.selfMadeStickerButton.setImageResource(R.drawable.ic_profile_black_24dp)
                trackTabSelected("stickers_tab_selected", "categories")
            }
            1 -> {
                activity.favStickerButton.setImageResource(R.drawable.sticker_tab_icon)
                activity.bookmarkStickerButton.setImageResource(R.drawable.ic_favorites_enabled)
                // Only the favorites page resets the favourite button icon and turns off the
                // favourites badge preference; the other pages call updateFavouriteBadge instead.
                activity.favouriteStickerButton.setImageResource(R.drawable.ic_favorites)
                PrefUtils.setShouldShowFavouritesBadge(activity, false)
                activity.selfMadeStickerButton.setImageResource(R.drawable.ic_profile_black_24dp)
                trackTabSelected("stickers_tab_selected", "favorites")
            }
            2 -> {
                activity.favStickerButton.setImageResource(R.drawable.sticker_tab_icon)
                activity.bookmarkStickerButton.setImageResource(R.drawable.collection_tab_selected_icon)
                activity.updateFavouriteBadge()
                activity.selfMadeStickerButton.setImageResource(R.drawable.ic_profile_black_24dp)
                trackTabSelected("stickers_tab_selected", "collections")
            }
            3 -> {
                activity.favStickerButton.setImageResource(R.drawable.sticker_tab_icon)
                activity.bookmarkStickerButton.setImageResource(R.drawable.ic_favorites_enabled)
                activity.selfMadeStickerButton.setImageResource(R.drawable.ic_sticker_tab_selected_icon)
                activity.updateFavouriteBadge()
                trackTabSelected("stickers_tab_selected", "custom")
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
