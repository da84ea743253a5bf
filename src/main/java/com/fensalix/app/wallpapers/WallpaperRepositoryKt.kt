package com.fensalix.app.wallpapers

import com.fensalix.app.obletix.data.Wallpaper
import com.fensalix.app.obletix.data.WallpaperType
import com.fensalix.app.pojos.WallpaperItem

/**
 * id and imageUrl carry over, and the type string goes through WallpaperType.fromValue.
 */
fun WallpaperItem.toWallpaper(): Wallpaper =
    Wallpaper(
        id = this.id,
        url = this.imageUrl,
        type = WallpaperType.fromValue(this.type))
