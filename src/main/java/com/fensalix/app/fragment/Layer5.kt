/*
 * Holds one layer record as read from a GraphQL response, shaped as an Apollo fragment: the outer
 * class carries the scalar fields and the nested classes mirror each sub-selection, such as
 * images, shop, owner and keywords. The types only hold data; a consumer reads the outer object
 * and walks into its nested objects, checking each nullable field first.
 */
package com.fensalix.app.fragment

import com.apollographql.apollo.api.Fragment
import java.util.Date

/**
 * Implements Fragment.Data so Apollo can hand it out as fragment data; objectId and createdAt are
 * the only non-null fields.
 */
data class Layer5(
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
  data class ImageNoBorderUrl(
    val url: String
  )

  data class ImageSingleItemViewUrl(
    val url: String
  )

  data class Image(
    val url: String
  )

  data class Owner(
    val objectId: String,
    val profilePicture: ProfilePicture1?,
    val displayName: String?,
    val userRoles: List<UserRole1?>?
  )

  data class ProfilePicture1(
    val url: String
  )

  data class ImgOriginalGallery1(
    val url: String
  )

  data class ImgOriginalGallery2(
    val url: String
  )

  data class Type(
    val name_de: String?
  )

  /**
   * value is typed Any, so callers must cast it to whatever type they expect.
   */
  data class OnElement(
    val value: Any
  )

  data class Profile(
    val objectId: String,
    val profilePicture: ProfilePicture?,
    val displayName: String?,
    val userRoles: List<UserRole?>?
  )

  data class OnElement1(
    val value: Any
  )

  /**
   * Shop's profile uses its own ProfilePicture and UserRole types, separate from Owner's
   * ProfilePicture1 and UserRole1, though their fields match.
   */
  data class Shop(
    val shopNameKey: String?,
    val isTrackable: Boolean?,
    val profile: Profile?
  )

  data class OnElement2(
    val value: Any
  )

  data class ImgOriginalGallery5(
    val url: String
  )

  data class UserRole1(
    val __typename: String,
    val onElement: OnElement2?
  )

  data class ImageIphone(
    val url: String
  )

  /**
   * __typename names the entry's concrete type; onElement holds the part selected for that type
   * and may be null.
   */
  data class Keyword(
    val __typename: String,
    val onElement: OnElement?
  )

  data class UserRole(
    val __typename: String,
    val onElement: OnElement1?
  )

  data class ImgOriginalGallery3(
    val url: String
  )

  data class ProfilePicture(
    val url: String
  )

  data class ImgOriginalGallery4(
    val url: String
  )
}
