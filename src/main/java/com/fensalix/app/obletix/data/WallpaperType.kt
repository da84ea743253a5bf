package com.fensalix.app.obletix.data

/**
 * The kind of an outfit background. [key] is the server's type string and the wallpaper sheet's
 * page key ("wallpaper", "template", "user").
 */
enum class WallpaperType(val key: String) {
    FENSALIX("wallpaper"),
    TEMPLATE("template"),
    USER("user");

    companion object {
        @JvmStatic
        fun fromKey(key: String?): WallpaperType = values().firstOrNull { it.key == key } ?: FENSALIX

        @JvmStatic
        fun fromValue(value: String?): WallpaperType = fromKey(value)
    }
}
