/*
 * Holds one shop item's data as an immutable value implementing Apollo's Fragment.Data, with
 * nested data classes mirroring each nested object selection. Only objectId, createdAt and every
 * nested url, objectId or __typename are non-null. All other values may be absent, so readers must
 * null-check at each level. Data-class equality compares every field, nested classes included.
 */
package com.fensalix.app.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Fragment
import java.util.Date

@StabilityInferred(parameters = 0)
data class Layer4(
  val objectId: String,
  val width: Double?,
  val height: Double?,
  val createdAt: Date,
  val marginX: Double?,
  val marginY: Double?,
  val price: Double?,
  val productUrl: String?,
  val keyword: List<Keyword?>?,
  val displayName_shop: String?,
  val displayName_designer: String?,
  val displayName_type: String?,
  val priceOld: Double?,
  val imageNoBorderUrl: ImageNoBorderUrl?,
  val imageSingleItemViewUrl: ImageSingleItemViewUrl?,
  val image: Image?,
  val hidelayer3: Boolean?,
  val type: Type?,
  val shop: Shop?,
  val owner: Owner?,
  val imgOriginalGallery1: ImgOriginalGallery1?,
  val imgOriginalGallery2: ImgOriginalGallery2?,
  val imgOriginalGallery3: ImgOriginalGallery3?,
  val imgOriginalGallery4: ImgOriginalGallery4?,
  val imgOriginalGallery5: ImgOriginalGallery5?,
  val imageIphone: ImageIphone?,
  val addCount: Double?
) : Fragment.Data {
  /**
   * Both the keyword list and each entry may be null; each entry carries its __typename and an
   * optional OnElement.
   */
  @StabilityInferred(parameters = 0)
  data class Keyword(
    val __typename: String,
    val onElement: OnElement?
  )

  /**
   * value is typed Any, so callers must check or cast it before use; OnElement1 and OnElement2
   * below behave the same way.
   */
  @StabilityInferred(parameters = 0)
  data class OnElement(
    val value: Any
  )

  /**
   * Each image wrapper requires a url, so a missing image shows up as a null wrapper field on
   * Layer4 rather than as a wrapper without a url.
   */
  @StabilityInferred(parameters = 0)
  data class ImageNoBorderUrl(
    val url: String
  )

  @StabilityInferred(parameters = 0)
  data class ImageSingleItemViewUrl(
    val url: String
  )

  @StabilityInferred(parameters = 0)
  data class Image(
    val url: String
  )

  @StabilityInferred(parameters = 0)
  data class Type(
    val name_de: String?
  )

  /**
   * Shop nests a Profile, so reaching a shop's display name needs null checks on both shop and
   * profile.
   */
  @StabilityInferred(parameters = 0)
  data class Shop(
    val shopNameKey: String?,
    val isTrackable: Boolean?,
    val profile: Profile?
  )

  @StabilityInferred(parameters = 0)
  data class Profile(
    val objectId: String,
    val profilePicture: ProfilePicture?,
    val displayName: String?,
    val userRoles: List<UserRole?>?
  )

  @StabilityInferred(parameters = 0)
  data class ProfilePicture(
    val url: String
  )

  @StabilityInferred(parameters = 0)
  data class UserRole(
    val __typename: String,
    val onElement: OnElement1?
  )

  @StabilityInferred(parameters = 0)
  data class OnElement1(
    val value: Any
  )

  /**
   * Owner matches Profile field for field, but the two are distinct types, so one cannot be passed
   * where the other is expected.
   */
  @StabilityInferred(parameters = 0)
  data class Owner(
    val objectId: String,
    val profilePicture: ProfilePicture1?,
    val displayName: String?,
    val userRoles: List<UserRole1?>?
  )

  @StabilityInferred(parameters = 0)
  data class ProfilePicture1(
    val url: String
  )

  @StabilityInferred(parameters = 0)
  data class UserRole1(
    val __typename: String,
    val onElement: OnElement2?
  )

  @StabilityInferred(parameters = 0)
  data class OnElement2(
    val value: Any
  )

  /**
   * The five gallery wrappers are separate types of identical shape, each held in its own nullable
   * field, so any subset may be null.
   */
  @StabilityInferred(parameters = 0)
  data class ImgOriginalGallery1(
    val url: String
  )

  @StabilityInferred(parameters = 0)
  data class ImgOriginalGallery2(
    val url: String
  )

  @StabilityInferred(parameters = 0)
  data class ImgOriginalGallery3(
    val url: String
  )

  @StabilityInferred(parameters = 0)
  data class ImgOriginalGallery4(
    val url: String
  )

  @StabilityInferred(parameters = 0)
  data class ImgOriginalGallery5(
    val url: String
  )

  @StabilityInferred(parameters = 0)
  data class ImageIphone(
    val url: String
  )
}
