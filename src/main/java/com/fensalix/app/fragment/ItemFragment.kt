/*
 * Holds one item record from a GraphQL fragment as read-only values: plain fields, plus small
 * nested classes for image links, layer and color references, the owner, keywords, shop and brand.
 * ItemFragment and each nested class define value semantics by hand. equals compares every field
 * in declaration order, hashCode folds the same fields with a multiplier of 31, and toString
 * prints them all. So two instances built from the same data compare equal and fall in the same
 * hash bucket. Equality is recursive: comparing two items calls equals on each nested object and,
 * for lists, on each element in turn.
 */
package com.fensalix.app.fragment

import com.apollographql.apollo.api.Fragment
import java.util.Date

/**
 * Only objectId and createdAt are non-null; any other property may be null. Null on both sides
 * counts as equal in equals and adds 0 in hashCode. createdAt is the java.util.Date passed in,
 * held by reference rather than copied. Changing that Date afterwards changes this item's equals
 * and hashCode results, even while the item is a key in a hash map or set. Implementing Apollo's
 * Fragment.Data lets Apollo treat this class as the data of a fragment.
 */
class ItemFragment(
  val objectId: String,
  val name: String?,
  val layer: Double?,
  val width: Double?,
  val height: Double?,
  val createdAt: Date,
  val imgCutL: ImgCutL?,
  val imgCutXL: ImgCutXL?,
  val imgCutM: ImgCutM?,
  val imgCutS: ImgCutS?,
  val color: Color?,
  val marginX: Double?,
  val marginY: Double?,
  val layer1: Layer1?,
  val layer2: Layer2?,
  val layer3: Layer3?,
  val layer4: Layer4?,
  val layer5: Layer5?,
  val price: Double?,
  val productUrl: String?,
  val imgOriginalGallery1: ImgOriginalGallery1?,
  val imgOriginalGallery2: ImgOriginalGallery2?,
  val imgOriginalGallery3: ImgOriginalGallery3?,
  val imgOriginalGallery4: ImgOriginalGallery4?,
  val imgOriginalGallery5: ImgOriginalGallery5?,
  val owner: Owner?,
  val keywords: List<Keyword?>?,
  val hideLayer3: Boolean?,
  val addCount: Double?,
  val commentCount: Double?,
  val available: Boolean?,
  val shop: Shop?,
  val brand: Brand?
) : Fragment.Data {
  /**
   * Returns false at the first field that differs, so the cost grows with how far down the list
   * the difference is. The identity check makes comparing an instance with itself immediate.
   * ItemFragment is final, so the type check admits only ItemFragment instances and also rejects
   * null.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ItemFragment) return false
    if (objectId != other.objectId) return false
    if (name != other.name) return false
    if (layer != other.layer) return false
    if (width != other.width) return false
    if (height != other.height) return false
    // Date equality compares the two millisecond timestamps, not the object references.
    if (createdAt != other.createdAt) return false
    if (imgCutL != other.imgCutL) return false
    if (imgCutXL != other.imgCutXL) return false
    if (imgCutM != other.imgCutM) return false
    if (imgCutS != other.imgCutS) return false
    if (color != other.color) return false
    if (marginX != other.marginX) return false
    if (marginY != other.marginY) return false
    if (layer1 != other.layer1) return false
    if (layer2 != other.layer2) return false
    if (layer3 != other.layer3) return false
    if (layer4 != other.layer4) return false
    if (layer5 != other.layer5) return false
    if (price != other.price) return false
    if (productUrl != other.productUrl) return false
    if (imgOriginalGallery1 != other.imgOriginalGallery1) return false
    if (imgOriginalGallery2 != other.imgOriginalGallery2) return false
    if (imgOriginalGallery3 != other.imgOriginalGallery3) return false
    if (imgOriginalGallery4 != other.imgOriginalGallery4) return false
    if (imgOriginalGallery5 != other.imgOriginalGallery5) return false
    if (owner != other.owner) return false
    // List equality needs the same size and pairwise equal elements in the same order, with a null
    // element matching only null. The same keywords in a different order make the items unequal.
    if (keywords != other.keywords) return false
    if (hideLayer3 != other.hideLayer3) return false
    if (addCount != other.addCount) return false
    if (commentCount != other.commentCount) return false
    if (available != other.available) return false
    if (shop != other.shop) return false
    if (brand != other.brand) return false
    return true
  }

  /**
   * Each step computes result = 31 * result + hash(field), in the same field order as equals,
   * using 0 for null. Objects that equals accepts therefore get the same hash. Int overflow wraps
   * silently, which only mixes the bits further. A property added to or removed from the
   * constructor must be changed in equals, hashCode and toString together, or equal objects may
   * hash differently.
   */
  override fun hashCode(): Int {
    // objectId is non-null, so it seeds the sum without a null fallback; createdAt below is
    // handled the same way.
    var __result = objectId.hashCode()
    __result = 31 * __result + (name?.hashCode() ?: 0)
    __result = 31 * __result + (layer?.hashCode() ?: 0)
    __result = 31 * __result + (width?.hashCode() ?: 0)
    __result = 31 * __result + (height?.hashCode() ?: 0)
    __result = 31 * __result + createdAt.hashCode()
    __result = 31 * __result + (imgCutL?.hashCode() ?: 0)
    __result = 31 * __result + (imgCutXL?.hashCode() ?: 0)
    __result = 31 * __result + (imgCutM?.hashCode() ?: 0)
    __result = 31 * __result + (imgCutS?.hashCode() ?: 0)
    __result = 31 * __result + (color?.hashCode() ?: 0)
    __result = 31 * __result + (marginX?.hashCode() ?: 0)
    __result = 31 * __result + (marginY?.hashCode() ?: 0)
    __result = 31 * __result + (layer1?.hashCode() ?: 0)
    __result = 31 * __result + (layer2?.hashCode() ?: 0)
    __result = 31 * __result + (layer3?.hashCode() ?: 0)
    __result = 31 * __result + (layer4?.hashCode() ?: 0)
    __result = 31 * __result + (layer5?.hashCode() ?: 0)
    __result = 31 * __result + (price?.hashCode() ?: 0)
    __result = 31 * __result + (productUrl?.hashCode() ?: 0)
    __result = 31 * __result + (imgOriginalGallery1?.hashCode() ?: 0)
    __result = 31 * __result + (imgOriginalGallery2?.hashCode() ?: 0)
    __result = 31 * __result + (imgOriginalGallery3?.hashCode() ?: 0)
    __result = 31 * __result + (imgOriginalGallery4?.hashCode() ?: 0)
    __result = 31 * __result + (imgOriginalGallery5?.hashCode() ?: 0)
    __result = 31 * __result + (owner?.hashCode() ?: 0)
    // The list's own hashCode applies the 31-based formula across its elements, so element order
    // changes the hash here too.
    __result = 31 * __result + (keywords?.hashCode() ?: 0)
    __result = 31 * __result + (hideLayer3?.hashCode() ?: 0)
    __result = 31 * __result + (addCount?.hashCode() ?: 0)
    __result = 31 * __result + (commentCount?.hashCode() ?: 0)
    __result = 31 * __result + (available?.hashCode() ?: 0)
    __result = 31 * __result + (shop?.hashCode() ?: 0)
    __result = 31 * __result + (brand?.hashCode() ?: 0)
    return __result
  }

  /**
   * Prints every property, nested objects included through their own toString, and shows absent
   * values as null. Whatever sits in those fields, URLs included, appears in any log line built
   * from this string.
   */
  override fun toString(): String = "ItemFragment(objectId=$objectId, name=$name, layer=$layer, width=$width, height=$height, createdAt=$createdAt, imgCutL=$imgCutL, imgCutXL=$imgCutXL, imgCutM=$imgCutM, imgCutS=$imgCutS, color=$color, marginX=$marginX, marginY=$marginY, layer1=$layer1, layer2=$layer2, layer3=$layer3, layer4=$layer4, layer5=$layer5, price=$price, productUrl=$productUrl, imgOriginalGallery1=$imgOriginalGallery1, imgOriginalGallery2=$imgOriginalGallery2, imgOriginalGallery3=$imgOriginalGallery3, imgOriginalGallery4=$imgOriginalGallery4, imgOriginalGallery5=$imgOriginalGallery5, owner=$owner, keywords=$keywords, hideLayer3=$hideLayer3, addCount=$addCount, commentCount=$commentCount, available=$available, shop=$shop, brand=$brand)"

  /**
   * Wraps one non-null url. Two wrappers are equal exactly when their url strings are equal, and
   * the hash is the url's hash. The ImgCut and ImgOriginalGallery classes all share this shape but
   * are distinct types, so an ImgCutL never equals an ImgCutXL that holds the same url.
   */
  class ImgCutL(
    val url: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ImgCutL) return false
      if (url != other.url) return false
      return true
    }

    override fun hashCode(): Int = url.hashCode()

    override fun toString(): String = "ImgCutL(url=$url)"
  }

  class ImgCutXL(
    val url: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ImgCutXL) return false
      if (url != other.url) return false
      return true
    }

    override fun hashCode(): Int = url.hashCode()

    override fun toString(): String = "ImgCutXL(url=$url)"
  }

  class ImgCutM(
    val url: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ImgCutM) return false
      if (url != other.url) return false
      return true
    }

    override fun hashCode(): Int = url.hashCode()

    override fun toString(): String = "ImgCutM(url=$url)"
  }

  class ImgCutS(
    val url: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ImgCutS) return false
      if (url != other.url) return false
      return true
    }

    override fun hashCode(): Int = url.hashCode()

    override fun toString(): String = "ImgCutS(url=$url)"
  }

  /**
   * Refers to a color by objectId, with an optional hex string that takes part in both equality
   * and hashing.
   */
  class Color(
    val objectId: String,
    val hex: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Color) return false
      if (objectId != other.objectId) return false
      if (hex != other.hex) return false
      return true
    }

    /**
     * Worked example: Color("a", null) gives 97 * 31 + 0 = 3007, because "a".hashCode() is 97.
     * Color("a", "b") gives 3007 + 98 = 3105.
     */
    override fun hashCode(): Int {
      var __result = objectId.hashCode()
      __result = 31 * __result + (hex?.hashCode() ?: 0)
      return __result
    }

    override fun toString(): String = "Color(objectId=$objectId, hex=$hex)"
  }

  /**
   * Carries only an objectId, so two Layer1 values are equal whenever their ids match. Layer2
   * through Layer5 repeat this shape but are separate types and never equal one another.
   */
  class Layer1(
    val objectId: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Layer1) return false
      if (objectId != other.objectId) return false
      return true
    }

    override fun hashCode(): Int = objectId.hashCode()

    override fun toString(): String = "Layer1(objectId=$objectId)"
  }

  class Layer2(
    val objectId: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Layer2) return false
      if (objectId != other.objectId) return false
      return true
    }

    override fun hashCode(): Int = objectId.hashCode()

    override fun toString(): String = "Layer2(objectId=$objectId)"
  }

  class Layer3(
    val objectId: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Layer3) return false
      if (objectId != other.objectId) return false
      return true
    }

    override fun hashCode(): Int = objectId.hashCode()

    override fun toString(): String = "Layer3(objectId=$objectId)"
  }

  class Layer4(
    val objectId: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Layer4) return false
      if (objectId != other.objectId) return false
      return true
    }

    override fun hashCode(): Int = objectId.hashCode()

    override fun toString(): String = "Layer4(objectId=$objectId)"
  }

  class Layer5(
    val objectId: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Layer5) return false
      if (objectId != other.objectId) return false
      return true
    }

    override fun hashCode(): Int = objectId.hashCode()

    override fun toString(): String = "Layer5(objectId=$objectId)"
  }

  class ImgOriginalGallery1(
    val url: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ImgOriginalGallery1) return false
      if (url != other.url) return false
      return true
    }

    override fun hashCode(): Int = url.hashCode()

    override fun toString(): String = "ImgOriginalGallery1(url=$url)"
  }

  class ImgOriginalGallery2(
    val url: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ImgOriginalGallery2) return false
      if (url != other.url) return false
      return true
    }

    override fun hashCode(): Int = url.hashCode()

    override fun toString(): String = "ImgOriginalGallery2(url=$url)"
  }

  class ImgOriginalGallery3(
    val url: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ImgOriginalGallery3) return false
      if (url != other.url) return false
      return true
    }

    override fun hashCode(): Int = url.hashCode()

    override fun toString(): String = "ImgOriginalGallery3(url=$url)"
  }

  class ImgOriginalGallery4(
    val url: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ImgOriginalGallery4) return false
      if (url != other.url) return false
      return true
    }

    override fun hashCode(): Int = url.hashCode()

    override fun toString(): String = "ImgOriginalGallery4(url=$url)"
  }

  class ImgOriginalGallery5(
    val url: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ImgOriginalGallery5) return false
      if (url != other.url) return false
      return true
    }

    override fun hashCode(): Int = url.hashCode()

    override fun toString(): String = "ImgOriginalGallery5(url=$url)"
  }

  /**
   * Used in this file only through Owner.profilePicture. Like the image wrappers, its equality
   * rests solely on url.
   */
  class ProfilePicture(
    val url: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ProfilePicture) return false
      if (url != other.url) return false
      return true
    }

    override fun hashCode(): Int = url.hashCode()

    override fun toString(): String = "ProfilePicture(url=$url)"
  }

  /**
   * Owner equality also covers the nested profilePicture and the userRoles list. A role list
   * holding the same roles in a different order makes two owners unequal.
   */
  class Owner(
    val objectId: String,
    val profilePicture: ProfilePicture?,
    val displayName: String?,
    val userRoles: List<UserRole?>?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Owner) return false
      if (objectId != other.objectId) return false
      if (profilePicture != other.profilePicture) return false
      if (displayName != other.displayName) return false
      if (userRoles != other.userRoles) return false
      return true
    }

    override fun hashCode(): Int {
      var __result = objectId.hashCode()
      __result = 31 * __result + (profilePicture?.hashCode() ?: 0)
      __result = 31 * __result + (displayName?.hashCode() ?: 0)
      __result = 31 * __result + (userRoles?.hashCode() ?: 0)
      return __result
    }

    override fun toString(): String = "Owner(objectId=$objectId, profilePicture=$profilePicture, displayName=$displayName, userRoles=$userRoles)"
  }

  /**
   * __typename carries the GraphQL type name and is always compared. onElement may be null, and in
   * that case only __typename decides equality.
   */
  class UserRole(
    val __typename: String,
    val onElement: OnElement?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UserRole) return false
      if (__typename != other.__typename) return false
      if (onElement != other.onElement) return false
      return true
    }

    override fun hashCode(): Int {
      var __result = __typename.hashCode()
      // Hashes onElement's value directly instead of calling onElement.hashCode().
      // OnElement.hashCode returns value.hashCode(), so the number is the same and still agrees
      // with equals. With a null onElement the result is 31 * __typename.hashCode().
      __result = 31 * __result + (onElement?.value?.hashCode() ?: 0)
      return __result
    }

    override fun toString(): String = "UserRole(__typename=$__typename, onElement=$onElement)"
  }

  /**
   * value is typed Any, so equality and hashing defer entirely to the runtime class of value. If
   * that class does not override equals, two OnElements are equal only when they hold the very
   * same object.
   */
  class OnElement(
    val value: Any
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnElement) return false
      if (value != other.value) return false
      return true
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "OnElement(value=$value)"
  }

  /**
   * Mirrors UserRole but points at OnElement1, a separate type. An OnElement therefore never
   * equals an OnElement1, even when both hold equal values.
   */
  class Keyword(
    val __typename: String,
    val onElement: OnElement1?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Keyword) return false
      if (__typename != other.__typename) return false
      if (onElement != other.onElement) return false
      return true
    }

    override fun hashCode(): Int {
      var __result = __typename.hashCode()
      // Same folding as UserRole.hashCode: 0 for a null onElement, otherwise the hash of its
      // value.
      __result = 31 * __result + (onElement?.value?.hashCode() ?: 0)
      return __result
    }

    override fun toString(): String = "Keyword(__typename=$__typename, onElement=$onElement)"
  }

  /**
   * Same shape and rules as OnElement: comparison and hashing rest on the runtime class of value.
   */
  class OnElement1(
    val value: Any
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnElement1) return false
      if (value != other.value) return false
      return true
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "OnElement1(value=$value)"
  }

  /**
   * name is nullable. Two shops with null names are equal and both hash to 0.
   */
  class Shop(
    val name: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Shop) return false
      if (name != other.name) return false
      return true
    }

    override fun hashCode(): Int = name?.hashCode() ?: 0

    override fun toString(): String = "Shop(name=$name)"
  }

  /**
   * Same shape and null handling as Shop, but a Brand never equals a Shop with the same name.
   */
  class Brand(
    val name: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Brand) return false
      if (name != other.name) return false
      return true
    }

    override fun hashCode(): Int = name?.hashCode() ?: 0

    override fun toString(): String = "Brand(name=$name)"
  }
}
