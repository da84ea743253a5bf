/*
 * Holds one GraphQL fragment result as an immutable Apollo Fragment.Data value, with each nested
 * selection mapped to its own nested data class. Equality, hashing and copy come from the data
 * classes, so two results with equal fields compare equal.
 */
package com.fensalix.app.fragment

import com.apollographql.apollo.api.Fragment
import java.util.Date

/**
 * objectId and createdAt are the only non-null top-level properties; every other one can be null
 * and must be checked before use.
 */
data class Layer2Fragment(
 val objectId: String,
 val name: String?,
 val width: Double?,
 val height: Double?,
 val createdAt: Date,
 val marginX: Double?,
 val marginY: Double?,
 val price: Double?,
 val currency: String?,
 val productUrl: String?,
 val keyword: List<Keyword?>?,
 val displayName_shop: String?,
 val displayName_designer: String?,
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
 val addCount: Double?,
 val item: Item?
) : Fragment.Data {
  /**
   * Pairs the GraphQL __typename with an optional OnElement, whose value is typed Any, so callers
   * must cast it themselves.
   */
  data class Keyword(
    val __typename: String,
    val onElement: OnElement?
  )

  data class OnElement(
    val value: Any
  )

  data class ImageNoBorderUrl(
    val url: String
  )

  data class ImageSingleItemViewUrl(
    val url: String
  )

  data class Image(
    val url: String
  )

  data class Type(
    val name_de: String?
  )

  data class Shop(
    val shopNameKey: String?,
    val isTrackable: Boolean?,
    val profile: Profile?
  )

  data class Profile(
    val objectId: String,
    val profilePicture: ProfilePicture?,
    val displayName: String?,
    val userRoles: List<UserRole?>?
  )

  data class ProfilePicture(
    val url: String
  )

  /**
   * Same shape as Keyword but uses its own OnElement1, so the two element types are not
   * interchangeable.
   */
  data class UserRole(
    val __typename: String,
    val onElement: OnElement1?
  )

  data class OnElement1(
    val value: Any
  )

  /**
   * When an Owner is present, it always carries a non-null UserFragment along with its __typename.
   */
  data class Owner(
    val __typename: String,
    val userFragment: UserFragment
  )

  /**
   * The five gallery classes share one shape, a non-null url, yet are distinct types and cannot be
   * assigned to one another.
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

  data class ImageIphone(
    val url: String
  )

  /**
   * Item carries only objectId, not the item's other fields.
   */
  data class Item(
    val objectId: String
  )
}
