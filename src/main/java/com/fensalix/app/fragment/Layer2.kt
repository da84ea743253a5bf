/*
 * Holds one GraphQL fragment result as an immutable value that implements Apollo's Fragment.Data.
 * Nested classes mirror nested selections: shop leads to a Profile, and owner leads to an Owner.
 * Both carry role lists whose entries wrap an untyped value. Each image is a one-field url
 * wrapper, and the list fields may themselves be null or hold null entries.
 */
package com.fensalix.app.fragment

import com.apollographql.apollo.api.Fragment
import java.util.Date

/**
 * objectId and createdAt are the only non-null top-level fields, so any other field may be missing
 * and must be null-checked.
 */
data class Layer2(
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
   * __typename is always present, but onElement is nullable, so a keyword can carry a type name
   * and no value.
   */
  data class Keyword(
    val __typename: String,
    val onElement: OnElement?
  )

  data class Type(
    val name_de: String?
  )

  data class Shop(
    val shopNameKey: String?,
    val isTrackable: Boolean?,
    val profile: Profile?
  )

  data class Owner(
    val objectId: String,
    val profilePicture: ProfilePicture1?,
    val displayName: String?,
    val userRoles: List<UserRole1?>?
  )

  /**
   * UserRole is reached only through Profile.userRoles, while Owner.userRoles uses UserRole1.
   */
  data class UserRole(
    val __typename: String,
    val onElement: OnElement1?
  )

  /**
   * Each image class wraps a non-null url, so a present image always has a url and absence shows
   * only as a null field in Layer2.
   */
  data class ImgOriginalGallery1(
    val url: String
  )

  data class ImgOriginalGallery2(
    val url: String
  )

  data class ImgOriginalGallery3(
    val url: String
  )

  data class ImgOriginalGallery4(
    val url: String
  )

  data class ImgOriginalGallery5(
    val url: String
  )

  data class Image(
    val url: String
  )

  data class ImageNoBorderUrl(
    val url: String
  )

  data class ImageSingleItemViewUrl(
    val url: String
  )

  data class ImageIphone(
    val url: String
  )

  /**
   * Profile matches Owner field for field, but its roles use UserRole (Owner's use UserRole1), so
   * values from the shop profile and from the owner cannot be mixed.
   */
  data class Profile(
    val objectId: String,
    val profilePicture: ProfilePicture?,
    val displayName: String?,
    val userRoles: List<UserRole?>?
  )

  data class UserRole1(
    val __typename: String,
    val onElement: OnElement2?
  )

  data class ProfilePicture(
    val url: String
  )

  data class ProfilePicture1(
    val url: String
  )

  /**
   * value is typed Any and is never null, so callers must cast it before use.
   */
  data class OnElement(
    val value: Any
  )

  data class OnElement1(
    val value: Any
  )

  data class OnElement2(
    val value: Any
  )
}
