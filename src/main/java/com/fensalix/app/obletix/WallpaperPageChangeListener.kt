/*
 * Swaps the wallpaper tab icons and shows or hides documentContainer when the wallpaper pager
 * selects a page. A tracking event is sent only on pages 0 and 2.
 */
package com.fensalix.app.obletix

import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.fensalix.app.R
import com.fensalix.app.utils.trackTabSelected

/**
 * Pages follow the icons and tracking labels: 0 fensalix styles, 1 photos, 2 custom.
 */
class WallpaperPageChangeListener(
    private val tabFensalixStyles: ImageView,
    private val tabPhotos: ImageView,
    private val documentButton: ImageView,
    private val documentContainer: ImageView
) :
    ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) = Unit

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageSelected(position: Int) {
        // Positions other than 0–2 change nothing.
        when (position) {
            0 -> {
                tabFensalixStyles.setImageResource(R.drawable.ic_zstyles_selected)
                // tabPhotos shows the plus icon and is selected only on page 2, while
                // documentButton carries the photos icons and is selected only on page 1.
                tabPhotos.setImageResource(R.drawable.ic_plus)
                documentButton.setImageResource(R.drawable.ic_photos_unselected)
                documentContainer.visibility = View.VISIBLE
                trackTabSelected("wallpapers_category_opened", "fensalix")
            }
            1 -> {
                tabFensalixStyles.setImageResource(R.drawable.ic_zstyles_unselected)
                tabPhotos.setImageResource(R.drawable.ic_plus)
                documentButton.setImageResource(R.drawable.ic_photos_selected)
                // documentContainer is hidden only on page 1, and no tracking event is sent for
                // that page.
                documentContainer.visibility = View.GONE
            }
            2 -> {
                documentContainer.visibility = View.VISIBLE
                tabFensalixStyles.setImageResource(R.drawable.ic_zstyles_unselected)
                tabPhotos.setImageResource(R.drawable.ic_plus_selected)
                documentButton.setImageResource(R.drawable.ic_photos_unselected)
                trackTabSelected("wallpapers_category_opened", "custom")
            }
        }
    }
}
