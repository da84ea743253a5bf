/*
 * Keeps the wallpaper drawer's three tab buttons in step with the pager. Each selected page swaps
 * the wallpaper, user and template buttons to their selected or plain icons, toggles the
 * new-template marker, and on pages 0 and 2 sends a category-opened tracking event.
 */
package com.fensalix.app.activities

import android.view.View
import com.fensalix.app.R
import com.fensalix.app.utils.trackTabSelected
import androidx.viewpager.widget.ViewPager

/** Handles page changes in the wallpaper view pager and updates tab icon states accordingly. */
internal class WallpaperPageChangeListener(private val activity: CanvasObletixActivity) :
    ViewPager.OnPageChangeListener {
    /**
     * Pages are 0 fensalix wallpapers, 1 templates, 2 custom. Page 1 sends no tracking event.
     */
    override fun onPageSelected(position: Int) {
        // Positions other than 0 to 2 leave every button and the marker as they were.
        when (position) {
            0 -> {
                activity.fensalixWallpaperButton.setImageResource(R.drawable.background_tab_selected)
                activity.userWallpaperButton.setImageResource(R.drawable.ic_profile_black_24dp)
                activity.templateButton.setImageResource(R.drawable.ic_wallpaper_template)
                activity.newTemplateSticker.visibility = View.VISIBLE
                trackTabSelected("wallpapers_category_opened", "fensalix")
            }
            1 -> {
                activity.fensalixWallpaperButton.setImageResource(R.drawable.background_tab_icon)
                activity.userWallpaperButton.setImageResource(R.drawable.ic_profile_black_24dp)
                activity.templateButton.setImageResource(R.drawable.ic_wallpaper_template_selected)
                // The new-template marker is hidden only while the templates page is shown; pages
                // 0 and 2 show it again.
                activity.newTemplateSticker.visibility = View.GONE
            }
            2 -> {
                activity.newTemplateSticker.visibility = View.VISIBLE
                activity.fensalixWallpaperButton.setImageResource(R.drawable.background_tab_icon)
                // The custom page reuses the sticker tab's selected icon for the user button.
                activity.userWallpaperButton.setImageResource(R.drawable.ic_sticker_tab_selected_icon)
                activity.templateButton.setImageResource(R.drawable.ic_wallpaper_template)
                trackTabSelected("wallpapers_category_opened", "custom")
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
