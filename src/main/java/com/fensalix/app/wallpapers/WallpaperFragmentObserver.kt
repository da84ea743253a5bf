/*
 * Routes LiveData values to one wallpaper fragment's views, with the constructor's code choosing
 * how: 0 means a Boolean loading flag for the progress bar, and any other code means a wallpaper
 * list.
 */
package com.fensalix.app.wallpapers

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import com.fensalix.app.R
import com.fensalix.app.pojos.WallpaperItem

@Suppress("UNCHECKED_CAST")
class WallpaperFragmentObserver(
    private val fragment: WallpaperFragment,
    private val code: Int
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (code) {

            0 -> {
                val isLoading = t as Boolean

                fragment.rootView.findViewById<ProgressBar>(R.id.fragment_wallpaper_progress)
                    .visibility = if (isLoading) View.VISIBLE else View.GONE

            }

            else -> {
                // Shows the empty view only for an empty list, then passes the list to the
                // fragment's adapter.
                val wallpapers = t as List<WallpaperItem>

                fragment
                    .rootView
                    .findViewById<View>(R.id.empty_wallpapers_view)
                    .visibility = if (wallpapers.isEmpty()) View.VISIBLE else View.GONE

                fragment.adapter.submitList(wallpapers)
            }
        }
    }
}
