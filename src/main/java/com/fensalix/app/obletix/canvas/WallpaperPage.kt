package com.fensalix.app.obletix.canvas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.fensalix.app.obletix.data.Wallpaper

@Composable
fun WallpaperPage(page: Int, wallpapers: MutableState<List<Wallpaper>>) {
  // page must be a valid index into wallpapers.
  WallpaperImage(
    wallpapers.value[page],
  )
}
