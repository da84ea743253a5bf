/*
 * Updates the sticker sheet when the pager selects a page. It posts flags to the item drawer view
 * model, highlights the text label of the selected page, swaps tab icons, and sends a tracking
 * event. The tracking labels give the page order: 0 categories, 1 favorites, 2 collections, 3
 * custom. For a position outside 0–3, every label takes the hint colour and no icon changes.
 */
package com.fensalix.app.obletix

import androidx.viewpager.widget.ViewPager
import com.fensalix.app.R
import com.fensalix.app.itemDrawer.ObletixItemDrawerContainerViewModel
import com.fensalix.app.utils.PrefUtils
import com.fensalix.app.utils.trackTabSelected

class StickerPageChangeListener(private val fragment: ObletixHostFragment) : ViewPager.OnPageChangeListener {
    /**
     * Scroll progress is not used; only the final selection matters.
     */
    override fun onPageScrollStateChanged(state: Int) = Unit

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageSelected(position: Int) {
        // Page 0 posts false. Any other page posts true and also requests logging of the last
        // selected category.
        when (position) {
            0 -> {
                fragment.itemDrawerViewModel.updateSelectionTimeLiveData.postValue(
                    false
                )
            }
            else -> {
                fragment.itemDrawerViewModel.updateSelectionTimeLiveData.postValue(
                    true
                )
                fragment.itemDrawerViewModel.logLastSelectedCategoryTrackingLiveData.postValue(
                    true
                )
            }
        }
        // colorAccent holds the hint colour used for unselected labels, and colorAccentPrimary
        // marks the selected one. For example, position 2 gives freshTextView the primary colour
        // and the other three labels the hint colour.
        val colorAccent = fragment.requireContext().getColor(R.color.typeSymbolHintColor)
        val colorAccentPrimary = fragment.requireContext().getColor(R.color.colorAccentPrimary)

        fragment.stickerSheetBinding.categoriesTextView.setTextColor(if (position == 0) colorAccentPrimary else colorAccent)
        fragment.stickerSheetBinding.favouritesTextView.setTextColor(if (position == 1) colorAccentPrimary else colorAccent)
        fragment.stickerSheetBinding.freshTextView.setTextColor(if (position == 2) colorAccentPrimary else colorAccent)
        fragment.stickerSheetBinding.customTextView.setTextColor(if (position == 3) colorAccentPrimary else colorAccent)

        when (position) {
            0 -> {
                fragment.stickerSheetBinding.categories.setImageResource(R.drawable.ic_categories_selected)
                fragment.stickerSheetBinding.privie.setImageResource(R.drawable.ic_eye_unselected)
                fragment.updateFavouritesIcon()
                fragment.stickerSheetBinding.add.setImageResource(R.drawable.ic_plus)
                trackTabSelected("stickers_tab_selected", "categories")
            }
            // Opening favourites clears the badge preference, so later updateFavouritesIcon calls
            // from other pages show the plain heart until the preference is set again.
            1 -> {
                fragment.stickerSheetBinding.categories.setImageResource(R.drawable.ic_categories_unselected)
                fragment.stickerSheetBinding.privie.setImageResource(R.drawable.ic_eye_unselected)
                fragment.stickerSheetBinding.favouritesTab.setImageResource(R.drawable.ic_heart_solid_selected)
                PrefUtils.setShouldShowFavouritesBadge(fragment.requireContext(), false)
                fragment.stickerSheetBinding.add.setImageResource(R.drawable.ic_plus)
                trackTabSelected("stickers_tab_selected", "favorites")
            }
            // The eye icon on privie is selected only on page 2; pages 0, 2 and 3 restore the
            // heart through updateFavouritesIcon.
            2 -> {
                fragment.stickerSheetBinding.categories.setImageResource(R.drawable.ic_categories_unselected)
                fragment.stickerSheetBinding.privie.setImageResource(R.drawable.ic_eye_selected)
                fragment.updateFavouritesIcon()
                fragment.stickerSheetBinding.add.setImageResource(R.drawable.ic_plus)
                trackTabSelected("stickers_tab_selected", "collections")
            }
            3 -> {
                fragment.stickerSheetBinding.categories.setImageResource(R.drawable.ic_categories_unselected)
                fragment.stickerSheetBinding.privie.setImageResource(R.drawable.ic_eye_unselected)
                // Page 3 marks the add button as selected; every other page resets it to the plain
                // plus.
                fragment.stickerSheetBinding.add.setImageResource(R.drawable.ic_plus_selected)
                fragment.updateFavouritesIcon()
                trackTabSelected("stickers_tab_selected", "custom")
            }
        }
    }
}
