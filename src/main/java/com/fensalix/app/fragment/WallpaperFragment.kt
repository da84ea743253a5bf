/*
 * Holds a wallpaper fragment's data as immutable values. objectId and both dates are required,
 * while type and both image objects may be null, and each image carries one required url.
 */
package com.fensalix.app.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Fragment
import java.util.Date

@StabilityInferred(parameters = 0)
data class WallpaperFragment(
  val objectId: String,
  val type: String?,
  val createdAt: Date,
  val updatedAt: Date,
  val image: Image?,
  val thumbnail_image: Thumbnail_image?
) : Fragment.Data {
  @StabilityInferred(parameters = 0)
  data class Image(
    val url: String
  )

  @StabilityInferred(parameters = 0)
  data class Thumbnail_image(
    val url: String
  )
}
