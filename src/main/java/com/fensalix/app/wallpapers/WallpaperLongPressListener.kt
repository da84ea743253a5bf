/*
 * Runs the wallpaper long-press action for a fixed position and bottom sheet when its view is
 * clicked.
 */
package com.fensalix.app.wallpapers

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class WallpaperLongPressListener(
    private val fragment: WallpaperFragment,
    private val position: Int,
    private val bottomSheet: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The launched action is cancelled with the fragment's view lifecycle.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            wallpaperLongPressAction(fragment, position, bottomSheet)
        }
    }
}
