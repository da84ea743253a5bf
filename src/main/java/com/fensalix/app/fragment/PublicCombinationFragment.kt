/*
 * Holds one combination as typed data read from a GraphQL fragment: vote, rank, like and comment
 * figures as nullable Doubles, four image URLs, five layer references, wallpaper thumbnails and an
 * optional contest. Each nested selection has its own nested class, so callers read deep values
 * through chains such as layer1?.shop?.shopNameKey. Only objectId is required at the top level,
 * and every nested value may be absent.
 */
package com.fensalix.app.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Fragment

/**
 * Implements Apollo's Fragment.Data marker, and as a data class it gets value equality and copy,
 * so two instances with equal fields compare equal.
 */
@StabilityInferred(parameters = 0)
data class PublicCombinationFragment(
  val votes: Double?,
  val rank: Double?,
  val isStaffPicked: Boolean?,
  val richImageThumbnail: Rich_image_thumbnail?,
  val imageThumbnail: Image_thumbnail?,
  val richImage: Rich_image?,
  val image: Image?,
  val objectId: String,
  val layer1: Layer1?,
  val layer2: Layer2?,
  val layer3: Layer3?,
  val layer4: Layer4?,
  val layer5: Layer5?,
  val likeCount: Double?,
  val comments: Double?,
  val wallpaper: Wallpaper?,
  val wallpaperCustomThumbnailImage: WallpaperCustomThumbnailImage?,
  val contest: Contest?
) : Fragment.Data {
  /**
   * Layer1 through Layer5 have the same fields but are distinct types, so moving a value between
   * them means copying its fields.
   */
  @StabilityInferred(parameters = 0)
  data class Layer1(
    val objectId: String,
    val shop: Shop?
  )

  /**
   * Shop through Shop4 likewise differ only by type, and both of their fields may be null.
   */
  @StabilityInferred(parameters = 0)
  data class Shop(
    val shopNameKey: String?,
    val isTrackable: Boolean?
  )

  @StabilityInferred(parameters = 0)
  data class Layer2(
    val objectId: String,
    val shop: Shop1?
  )

  @StabilityInferred(parameters = 0)
  data class Shop1(
    val shopNameKey: String?,
    val isTrackable: Boolean?
  )

  @StabilityInferred(parameters = 0)
  data class Layer3(
    val objectId: String,
    val shop: Shop2?
  )

  @StabilityInferred(parameters = 0)
  data class Shop2(
    val shopNameKey: String?,
    val isTrackable: Boolean?
  )

  @StabilityInferred(parameters = 0)
  data class Layer4(
    val objectId: String,
    val shop: Shop3?
  )

  @StabilityInferred(parameters = 0)
  data class Shop3(
    val shopNameKey: String?,
    val isTrackable: Boolean?
  )

  @StabilityInferred(parameters = 0)
  data class Layer5(
    val objectId: String,
    val shop: Shop4?
  )

  @StabilityInferred(parameters = 0)
  data class Shop4(
    val shopNameKey: String?,
    val isTrackable: Boolean?
  )

  /**
   * Each image wrapper holds a non-null url, so an image that is absent shows up as a null parent
   * property.
   */
  @StabilityInferred(parameters = 0)
  data class Image(
    val url: String
  )

  @StabilityInferred(parameters = 0)
  data class Image_thumbnail(
    val url: String
  )

  @StabilityInferred(parameters = 0)
  data class Rich_image(
    val url: String
  )

  @StabilityInferred(parameters = 0)
  data class Rich_image_thumbnail(
    val url: String
  )

  /**
   * The wallpaper thumbnail sits two nullable steps deep, at wallpaper?.thumbnailImage?.url.
   */
  @StabilityInferred(parameters = 0)
  data class Wallpaper(
    val thumbnailImage: Thumbnail_image?
  )

  @StabilityInferred(parameters = 0)
  data class Thumbnail_image(
    val url: String
  )

  @StabilityInferred(parameters = 0)
  data class WallpaperCustomThumbnailImage(
    val url: String
  )

  /**
   * A contest always has an objectId, but its name may be null.
   */
  @StabilityInferred(parameters = 0)
  data class Contest(
    val objectId: String,
    val name: String?
  )
}
