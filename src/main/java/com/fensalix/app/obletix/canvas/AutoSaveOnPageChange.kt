/*
 * Moves the pager to the page held in `pageIndex` and then auto-saves the wallpaper at that index.
 * A failed scroll is logged and ends the call before any save is tried.
 */
package com.fensalix.app.obletix.canvas

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import com.fensalix.app.obletix.data.AutoSaveManager
import com.fensalix.app.obletix.data.Wallpaper
import com.fensalix.app.viewmodels.AutoSaveState
import timber.log.Timber

private suspend fun autoSaveOnPageChange(
  pagerState: PagerState,
  autoSaveManager: AutoSaveManager,
  pageIndex: State<Int>,
  wallpapers: State<List<Wallpaper>>) {
  try {
    // The scroll only runs when the index differs from the pager's current page.
    if (pageIndex.value != pagerState.currentPage) {
      pagerState.animateScrollToPage(pageIndex.value)
    }
  } catch (e: Exception) {
    Timber.e(e)
    return
  }
  try {
    // No save happens while the manager is restoring or when the list is empty; an error from
    // indexing or saving is logged.
    if (autoSaveManager.state != AutoSaveState.Restoring && wallpapers.value.isNotEmpty()) {
      autoSaveManager.autoSaveWallpaper(wallpapers.value[pageIndex.value])
    }
  } catch (e: Exception) {
    Timber.e(e)
  }
}
