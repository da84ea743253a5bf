/*
 * Syncs the wallpaper manager's selection with the pager's current page and posts an `EventBus`
 * event naming that wallpaper's position and type key. It then may call `onEmpty` and always sets
 * `firstLoad` to true.
 */
package com.fensalix.app.obletix.canvas

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.fensalix.app.obletix.data.Wallpaper
import com.fensalix.app.obletix.data.WallpaperManager
import com.fensalix.app.wallpapers.WallpaperFragment
import org.greenrobot.eventbus.EventBus

private fun scrollToFirstWallpaper(
  wallpaperManager: WallpaperManager,
  pagerState: PagerState,
  onEmpty: () -> Unit,
  wallpapers: MutableState<List<Wallpaper>>,
  firstLoad: MutableState<Boolean>
){
  val page = pagerState.currentPage
  // If the pager page is past getAllWallpapers(), skip selection and the scroll event.
  if (page < wallpaperManager.getAllWallpapers().size) {
    wallpaperManager.selectedIndex.value = page
    // A wallpaper with no known position is posted with position 0.
    val position = wallpaperManager.getPosition(wallpaperManager.getAllWallpapers()[page]) ?: 0
    EventBus.getDefault().post(
      WallpaperFragment.ScrollToWallpaperEvent(
        position,
        wallpaperManager.getAllWallpapers()[page].type.key,
        "laceholderFragment"
      )
    )
  }
  // `firstLoad` is only set to true after this check, so `onEmpty` can fire only if an earlier
  // call has already set it.
  if (wallpapers.value.isEmpty() && pagerState.currentPage == 0 && firstLoad.value) {
    onEmpty()
  }
  firstLoad.value = true
}
