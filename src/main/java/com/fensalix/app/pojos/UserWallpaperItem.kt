/*
 * Holds a wallpaper's id and image URL, both optional and mutable.
 */
package com.fensalix.app.pojos

data class UserWallpaperItem(var id: String? = null, var imageUrl: String? = null)
