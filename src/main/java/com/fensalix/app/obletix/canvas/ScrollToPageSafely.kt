/*
 * Scrolls the pager to a page after a short wait, or calls `onEmpty` instead when there is nothing
 * to show.
 */
package com.fensalix.app.obletix.canvas

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.fensalix.app.obletix.data.Wallpaper
import kotlinx.coroutines.delay
import timber.log.Timber

internal suspend fun scrollToPageSafely(
  page: Int,
  onEmpty: () -> Unit,
  pagerState: PagerState,
  wallpapers: MutableState<List<Wallpaper>>
) {
  // An empty list with a nonzero page, such as 3, still waits and scrolls.
  if (wallpapers.value.isEmpty() && page == 0) {
    onEmpty()
    return
  }
  delay(100)
  try {
    pagerState.scrollToPage(page)
  } catch (e: IllegalArgumentException) {
    Timber.e(e)
  }
}
