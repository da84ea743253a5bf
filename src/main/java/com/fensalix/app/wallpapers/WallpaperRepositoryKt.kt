package com.fensalix.app.wallpapers

import com.fensalix.app.obletix.data.Wallpaper
import com.fensalix.app.obletix.data.WallpaperType
import com.fensalix.app.pojos.WallpaperItem

/**
 * id becomes objectId, and the type string goes through WallpaperType.fromValue.
 */
fun WallpaperItem.toWallpaper(): Wallpaper =
    Wallpaper(
        objectId = this.id,
        imageUrl = this.imageUrl,
        type = WallpaperType.fromValue(this.type))
