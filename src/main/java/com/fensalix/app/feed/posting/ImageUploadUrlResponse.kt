/*
 * Plain value pair of a file name and a URL, compared by value.
 */
package com.fensalix.app.feed.posting

data class ImageUploadUrlResponse(val fileName: String, val url: String)
