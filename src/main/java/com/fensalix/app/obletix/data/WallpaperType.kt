package com.fensalix.app.obletix.data

/**
 * The kind of an outfit background. [key] is the server's type string ("wallpaper", "template",
 * "user") and the sheet's page key.
 */
enum class WallpaperType(val key: String) {
    FENSALIX("wallpaper"),
    TEMPLATE("template"),
    USER("user"),
    RECOMMENDED("recommended"),
    COMMUNITY("community");

    companion object {
        @JvmStatic
        fun fromKey(key: String?): WallpaperType = values().firstOrNull { it.key == key } ?: FENSALIX

        @JvmStatic
        fun fromValue(value: String?): WallpaperType = fromKey(value)
    }
}
