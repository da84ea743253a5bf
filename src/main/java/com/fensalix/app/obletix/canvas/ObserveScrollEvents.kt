/*
 * Forwards every page number from the wallpaper manager's scroll events to `scrollToPageSafely`.
 */
package com.fensalix.app.obletix.canvas

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.fensalix.app.obletix.data.Wallpaper
import com.fensalix.app.obletix.data.WallpaperManager
import kotlinx.coroutines.flow.collectLatest

private suspend fun observeScrollEvents(
  wallpaperManager: WallpaperManager,
  onEmpty: () -> Unit,
  pagerState: PagerState,
  wallpapers: MutableState<List<Wallpaper>>
) {
  // `collectLatest` cancels a scroll still in progress, including its 100 ms wait, when a newer
  // page arrives.
  wallpaperManager.scrollEvents.collectLatest { page ->
    scrollToPageSafely(page, onEmpty, pagerState, wallpapers)
  }
}
