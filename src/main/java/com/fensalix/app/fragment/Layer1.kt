/*
 * Holds one parsed Apollo GraphQL fragment result as immutable Kotlin values. The outer Layer1
 * carries the scalar fields and nullable references to the nested classes below, each of which
 * mirrors one nested selection. Layer1 keeps the compiler-generated equals, hashCode and toString,
 * and these recurse into the nested classes' hand-written overrides. Those overrides share one
 * pattern: an identity check, an exact-type check, then a field-by-field comparison in declaration
 * order. Their hashCode folds the fields as 31 * result + hash, and a null field adds 0.
 */
package com.fensalix.app.fragment

import com.apollographql.apollo.api.Fragment
import java.util.Date

/**
 * Implements Apollo's Fragment.Data, so it can be returned wherever fragment data is expected.
 * Only objectId and createdAt are non-null; every other property may be null. The generated equals
 * and hashCode cover all 27 constructor properties. createdAt is a java.util.Date, which compares
 * by its millisecond time, so two distinct Date objects for the same instant count as equal.
 */
data class Layer1(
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
   * An element of the nullable keyword list. __typename is always present, while onElement may be
   * null.
   */
  data class Keyword(
    val __typename: String,
    val onElement: OnElement?
  ) {
    /**
     * Nested values print through their own toString, for example Keyword(__typename=A,
     * onElement=OnElement(value=x)) or Keyword(__typename=A, onElement=null).
     */
    override fun toString(): String = "Keyword(__typename=$__typename, onElement=$onElement)"

    /**
     * Worked example: for __typename "A" (String hash 65) with a null onElement, the result is 31
     * * 65 + 0 = 2015.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (onElement?.hashCode() ?: 0)
      return result
    }

    /**
     * Data classes are final, so the `is` check accepts only a Keyword. Any other type returns
     * false, even one with the same fields.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Keyword) return false
      if (__typename != other.__typename) return false
      if (onElement != other.onElement) return false
      return true
    }
  }

  /**
   * value is typed Any, so equality and hashing depend entirely on the runtime class of whatever
   * object was stored there.
   */
  data class OnElement(
    val `value`: Any
  ) {
    override fun toString(): String = "OnElement(value=$value)"

    /**
     * value is non-null, so it is hashed directly with no null fallback.
     */
    override fun hashCode(): Int {
      var result = value.hashCode()
      return result
    }

    /**
     * Delegates to value's own equals; two numerically equal values of different boxed types may
     * compare unequal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnElement) return false
      if (value != other.value) return false
      return true
    }
  }

  /**
   * Single-url wrapper. The same shape repeats in the image, picture and gallery classes below,
   * but each is a separate type.
   */
  data class Image(
    val url: String
  ) {
    override fun toString(): String = "Image(url=$url)"

    override fun hashCode(): Int {
      var result = url.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Image) return false
      if (url != other.url) return false
      return true
    }
  }

  /**
   * Never equal to an Image or any other wrapper holding the same url, because equals checks the
   * exact class first.
   */
  data class ImageNoBorderUrl(
    val url: String
  ) {
    override fun toString(): String = "ImageNoBorderUrl(url=$url)"

    override fun hashCode(): Int {
      var result = url.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ImageNoBorderUrl) return false
      if (url != other.url) return false
      return true
    }
  }

  /**
   * Same single-url pattern: the hash is url.hashCode(), and equality compares url only.
   */
  data class ImageSingleItemViewUrl(
    val url: String
  ) {
    override fun toString(): String = "ImageSingleItemViewUrl(url=$url)"

    override fun hashCode(): Int {
      var result = url.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ImageSingleItemViewUrl) return false
      if (url != other.url) return false
      return true
    }
  }

  /**
   * name_de is nullable, unlike the url in the wrappers above.
   */
  data class Type(
    val name_de: String?
  ) {
    override fun toString(): String = "Type(name_de=$name_de)"

    /**
     * On a nullable receiver, Kotlin's Any?.hashCode() extension returns 0 for null, so a Type
     * with a null name_de hashes to 0 and does not throw.
     */
    override fun hashCode(): Int = name_de.hashCode()

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Type) return false
      if (name_de != other.name_de) return false
      return true
    }
  }

  /**
   * Groups shop fields; profile nests a further Profile selection.
   */
  data class Shop(
    val shopNameKey: String?,
    val isTrackable: Boolean?,
    val profile: Profile?
  ) {
    override fun toString(): String = "Shop(shopNameKey=$shopNameKey, isTrackable=$isTrackable, profile=$profile)"

    override fun hashCode(): Int {
      // shopNameKey is a nullable String, so this call uses Kotlin's null-tolerant hashCode
      // extension. A null key seeds the result with 0, like the explicit ?: 0 on the next two
      // fields.
      var result = shopNameKey.hashCode()
      result = 31 * result + (isTrackable?.hashCode() ?: 0)
      result = 31 * result + (profile?.hashCode() ?: 0)
      return result
    }

    /**
     * Fields are compared in declaration order, and the first mismatch returns false without
     * checking the rest.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Shop) return false
      if (shopNameKey != other.shopNameKey) return false
      if (isTrackable != other.isTrackable) return false
      if (profile != other.profile) return false
      return true
    }
  }

  /**
   * Same fields as Owner below, but a Profile never equals an Owner, because each equals requires
   * its own class.
   */
  data class Profile(
    val objectId: String,
    val profilePicture: ProfilePicture?,
    val displayName: String?,
    val userRoles: List<UserRole?>?
  ) {
    override fun toString(): String = "Profile(objectId=$objectId, profilePicture=$profilePicture, displayName=$displayName, userRoles=$userRoles)"

    override fun hashCode(): Int {
      var result = objectId.hashCode()
      result = 31 * result + (profilePicture?.hashCode() ?: 0)
      result = 31 * result + (displayName?.hashCode() ?: 0)
      // List.hashCode depends on element order and on each UserRole's hash, so the same roles in a
      // different order usually give a different hash.
      result = 31 * result + (userRoles?.hashCode() ?: 0)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Profile) return false
      if (objectId != other.objectId) return false
      if (profilePicture != other.profilePicture) return false
      if (displayName != other.displayName) return false
      // List equality is element-wise and order-sensitive. Null elements are allowed and compare
      // equal only to null.
      if (userRoles != other.userRoles) return false
      return true
    }
  }

  data class ProfilePicture(
    val url: String
  ) {
    override fun toString(): String = "ProfilePicture(url=$url)"

    override fun hashCode(): Int {
      var result = url.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ProfilePicture) return false
      if (url != other.url) return false
      return true
    }
  }

  /**
   * Same structure as Keyword, but it holds an OnElement1, so role entries and keyword entries
   * never compare equal.
   */
  data class UserRole(
    val __typename: String,
    val onElement: OnElement1?
  ) {
    override fun toString(): String = "UserRole(__typename=$__typename, onElement=$onElement)"

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (onElement?.hashCode() ?: 0)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UserRole) return false
      if (__typename != other.__typename) return false
      if (onElement != other.onElement) return false
      return true
    }
  }

  /**
   * Same contract as OnElement. Hashing and equality go through the runtime value stored in the
   * Any field.
   */
  data class OnElement1(
    val `value`: Any
  ) {
    override fun toString(): String = "OnElement1(value=$value)"

    override fun hashCode(): Int {
      var result = value.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnElement1) return false
      if (value != other.value) return false
      return true
    }
  }

  /**
   * Structurally identical to Profile, using ProfilePicture1 and UserRole1 in place of
   * ProfilePicture and UserRole.
   */
  data class Owner(
    val objectId: String,
    val profilePicture: ProfilePicture1?,
    val displayName: String?,
    val userRoles: List<UserRole1?>?
  ) {
    /**
     * Prints as Owner(...), so log output shows which selection the data came from, even when the
     * fields match a Profile.
     */
    override fun toString(): String = "Owner(objectId=$objectId, profilePicture=$profilePicture, displayName=$displayName, userRoles=$userRoles)"

    override fun hashCode(): Int {
      var result = objectId.hashCode()
      result = 31 * result + (profilePicture?.hashCode() ?: 0)
      result = 31 * result + (displayName?.hashCode() ?: 0)
      result = 31 * result + (userRoles?.hashCode() ?: 0)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Owner) return false
      if (objectId != other.objectId) return false
      if (profilePicture != other.profilePicture) return false
      if (displayName != other.displayName) return false
      if (userRoles != other.userRoles) return false
      return true
    }
  }

  /**
   * Single-url wrapper scoped to Owner. It is never equal to ProfilePicture, even when the urls
   * match.
   */
  data class ProfilePicture1(
    val url: String
  ) {
    override fun toString(): String = "ProfilePicture1(url=$url)"

    override fun hashCode(): Int {
      var result = url.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ProfilePicture1) return false
      if (url != other.url) return false
      return true
    }
  }

  /**
   * Role entry scoped to Owner. The hash starts from __typename, then folds onElement, with null
   * counting as 0.
   */
  data class UserRole1(
    val __typename: String,
    val onElement: OnElement2?
  ) {
    override fun toString(): String = "UserRole1(__typename=$__typename, onElement=$onElement)"

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (onElement?.hashCode() ?: 0)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UserRole1) return false
      if (__typename != other.__typename) return false
      if (onElement != other.onElement) return false
      return true
    }
  }

  /**
   * Same value-based contract as OnElement and OnElement1, kept as its own type for UserRole1.
   */
  data class OnElement2(
    val `value`: Any
  ) {
    override fun toString(): String = "OnElement2(value=$value)"

    override fun hashCode(): Int {
      var result = value.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnElement2) return false
      if (value != other.value) return false
      return true
    }
  }

  /**
   * The five gallery wrappers are separate classes, so gallery images stored in different slots
   * never compare equal, even with the same url.
   */
  data class ImgOriginalGallery1(
    val url: String
  ) {
    override fun toString(): String = "ImgOriginalGallery1(url=$url)"

    override fun hashCode(): Int {
      var result = url.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ImgOriginalGallery1) return false
      if (url != other.url) return false
      return true
    }
  }

  data class ImgOriginalGallery2(
    val url: String
  ) {
    override fun toString(): String = "ImgOriginalGallery2(url=$url)"

    override fun hashCode(): Int {
      var result = url.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ImgOriginalGallery2) return false
      if (url != other.url) return false
      return true
    }
  }

  data class ImgOriginalGallery3(
    val url: String
  ) {
    override fun toString(): String = "ImgOriginalGallery3(url=$url)"

    override fun hashCode(): Int {
      var result = url.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ImgOriginalGallery3) return false
      if (url != other.url) return false
      return true
    }
  }

  data class ImgOriginalGallery4(
    val url: String
  ) {
    override fun toString(): String = "ImgOriginalGallery4(url=$url)"

    override fun hashCode(): Int {
      var result = url.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ImgOriginalGallery4) return false
      if (url != other.url) return false
      return true
    }
  }

  /**
   * Last gallery slot. It follows the same url-only equality and hashing as the other four.
   */
  data class ImgOriginalGallery5(
    val url: String
  ) {
    override fun toString(): String = "ImgOriginalGallery5(url=$url)"

    override fun hashCode(): Int {
      var result = url.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ImgOriginalGallery5) return false
      if (url != other.url) return false
      return true
    }
  }

  /**
   * Single-url wrapper held by Layer1.imageIphone.
   */
  data class ImageIphone(
    val url: String
  ) {
    override fun toString(): String = "ImageIphone(url=$url)"

    override fun hashCode(): Int {
      var result = url.hashCode()
      return result
    }

    /**
     * Completes the shared pattern: identity first, then the exact-class check, then url
     * comparison.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ImageIphone) return false
      if (url != other.url) return false
      return true
    }
  }
}
