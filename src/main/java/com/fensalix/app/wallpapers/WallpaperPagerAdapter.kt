/*
 * Backs a three-page pager in which each page is a WallpaperFragment for one category: position 0
 * is wallpaper, 1 is template and 2 is user. Every page gets the same fromActivity value, and
 * positions outside 0 to 2 throw.
 */
package com.fensalix.app.wallpapers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class WallpaperPagerAdapter(manager: FragmentManager, val fromActivity: String) : FragmentPagerAdapter(manager) {

    val pageCount = 3

    override fun getCount(): Int {
        return pageCount
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> WallpaperFragment.newInstance("wallpaper", fromActivity)
            1 -> WallpaperFragment.newInstance("template", fromActivity)
            2 -> WallpaperFragment.newInstance("user", fromActivity)
            else -> throw(RuntimeException("Invalid position: $position"))
        }
    }
}
