/*
 * Describes an image by name, URL and aspect ratio, all required.
 */
package com.fensalix.app.feed.v2.main.data.models

data class ImageFileInfo(
    val name: String,
    val url: String,
    val aspectRatio: Double,
)
