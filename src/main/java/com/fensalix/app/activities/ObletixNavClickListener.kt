/*
 * Maps a fixed type to one action on CanvasObletixActivity: hiding the sticker or wallpaper bottom
 * sheet, paging their ViewPagers, hiding the coach mark, or going back.
 */
package com.fensalix.app.activities

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ObletixNavClickListener(val activity: CanvasObletixActivity, private val type: Int): View.OnClickListener {

    override fun onClick(view: View) {
        when(type) {
            0 -> activity.stickersViewBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
            // Sticker types come in pairs: 1–2 select page 0, 3–4 page 1, 5–6 page 2 and 7–8 page
            // 3, all with smooth scrolling.
            1 -> activity.stickerViewPager.setCurrentItem(0, true)
            2 -> activity.stickerViewPager.setCurrentItem(0, true)
            3 -> activity.stickerViewPager.setCurrentItem(1, true)
            4 -> activity.stickerViewPager.setCurrentItem(1, true)
            5 -> activity.stickerViewPager.setCurrentItem(2, true)
            6 -> activity.stickerViewPager.setCurrentItem(2, true)
            7 -> activity.stickerViewPager.setCurrentItem(3, true)
            8 -> activity.stickerViewPager.setCurrentItem(3, true)
            9 -> activity.containerCoachMark.visibility = View.GONE
            10 -> activity.onBackPressed()
            11 -> activity.wallpaperViewBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
            // Types 12 and 13 pick wallpaper pages 0 and 1; any type above 13 falls through to
            // page 2.
            12 -> activity.wallpaperViewPager.setCurrentItem(0, true)
            13 -> activity.wallpaperViewPager.setCurrentItem(1, true)
            else -> activity.wallpaperViewPager.setCurrentItem(2, true)
        }
    }
}
