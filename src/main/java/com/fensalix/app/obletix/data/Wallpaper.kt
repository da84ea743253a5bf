/*
 * Holds a parcelable wallpaper reference whose equality and hash use only id and url, so instances
 * that differ only in type are equal and hash alike.
 */
package com.fensalix.app.obletix.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Wallpaper(
    val id: String,
    val url: String,
    val type: WallpaperType,
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (other is Wallpaper) {
            return other.id == id && other.url == url
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }
}
