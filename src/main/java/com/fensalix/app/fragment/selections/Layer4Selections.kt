/*
 * Declares, as Apollo compiled selections, a second product field tree close to
 * Layer4FragmentSelections but with displayName_type in place of name, currency and item. The
 * owner is spelled out inline instead of through a User fragment, so its fields live in this
 * object and changes elsewhere do not reach it. Only productSelections is public; the private
 * lists are branches or leaves reached through it. Lists are declared above their users because
 * object properties initialize in order.
 */
package com.fensalix.app.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.Any
import com.fensalix.app.type.ArrayResult
import com.fensalix.app.type.FileInfo
import com.fensalix.app.type.GraphQLBoolean
import com.fensalix.app.type.GraphQLFloat
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.KeyListofShop
import com.fensalix.app.type.Types
import com.fensalix.app.type.User

/**
 * Has no mutable state; all lists are created once on first access to the object and only read
 * afterwards.
 */
object Layer4Selections {
  /**
   * Leaf for Element keyword entries: value is non-null and typed by the schema's Any type.
   */
  private val anyValueSelections: List<CompiledField> = listOf(
  CompiledField.Builder(
  name = "value",
  type = Any.type.notNull()
  ).build()
  )
  
  /**
   * Keyword entries select __typename so the Element fragment is applied only to matching entries:
   * an entry with __typename "Element" also gets value, any other keeps just its type name.
   */
  private val keywordSelections: List<CompiledSelection> = listOf(
  CompiledField.Builder(
  name = "__typename",
  type = GraphQLString.type.notNull()
  ).build(),
  CompiledFragment.Builder(
  typeCondition = "Element",
  possibleTypes = listOf(
  "Element"
  )
  ).selections(
  anyValueSelections
  ).build()
  )
  
  /**
   * Each image field has its own url list, so editing one image's selection does not affect the
   * others.
   */
  private val noBorderImageSelections: List<CompiledField> = listOf(
  CompiledField.Builder(
  name = "url",
  type = GraphQLString.type.notNull()
  ).build()
  )
  
  /**
   * url is non-null inside a nullable image field: the image may be absent, but a present image
   * must carry a url.
   */
  private val singleItemViewImageSelections: List<CompiledField> = listOf(
  CompiledField.Builder(
  name = "url",
  type = GraphQLString.type.notNull()
  ).build()
  )
  
  /**
   * url leaf for the main image field.
   */
  private val imageSelections: List<CompiledField> = listOf(
  CompiledField.Builder(
  name = "url",
  type = GraphQLString.type.notNull()
  ).build()
  )
  
  /**
   * Only the nullable name_de is taken from the product type.
   */
  private val typeNameDeSelections: List<CompiledField> = listOf(
  CompiledField.Builder(
  name = "name_de",
  type = GraphQLString.type
  ).build()
  )
  
  /**
   * Picture url for the shop's profile user.
   */
  private val profilePictureSelections: List<CompiledField> = listOf(
  CompiledField.Builder(
  name = "url",
  type = GraphQLString.type.notNull()
  ).build()
  )
  
  /**
   * Value leaf for shop user roles, separate from the keyword and owner copies.
   */
  private val valueFieldSelections: List<CompiledField> = listOf(
  CompiledField.Builder(
  name = "value",
  type = Any.type.notNull()
  ).build()
  )
  
  /**
   * Shop user roles use the same __typename plus Element fragment pattern as keyword.
   */
  private val userRoleSelections: List<CompiledSelection> = listOf(
  CompiledField.Builder(
  name = "__typename",
  type = GraphQLString.type.notNull()
  ).build(),
  CompiledFragment.Builder(
  typeCondition = "Element",
  possibleTypes = listOf(
  "Element"
  )
  ).selections(
  valueFieldSelections
  ).build()
  )
  
  /**
   * objectId is the only non-null field of the shop user; userRoles is a nullable list of nullable
   * entries.
   */
  private val userSelections: List<CompiledField> = listOf(
  CompiledField.Builder(
  name = "objectId",
  type = GraphQLID.type.notNull()
  ).build(),
  CompiledField.Builder(
  name = "profilePicture",
  type = FileInfo.type
  ).selections(
  profilePictureSelections
  ).build(),
  CompiledField.Builder(name = "displayName", type = GraphQLString.type).build(),
  CompiledField.Builder(
  name = "userRoles",
  type = ArrayResult.type.list()
  ).selections(
  userRoleSelections
  ).build()
  )
  
  /**
   * Shop fields are all nullable; profile embeds the shop user tree.
   */
  private val shopSelections: List<CompiledField> = listOf(
  CompiledField.Builder(name = "shopNameKey", type = GraphQLString.type).build(),
  CompiledField.Builder(
  name = "isTrackable",
  type = GraphQLBoolean.type
  ).build(),
  CompiledField.Builder(
  name = "profile",
  type = User.type
  ).selections(
  userSelections
  ).build()
  )
  
  /**
   * Owner copy of the profile picture leaf, independent of the shop user's.
   */
  private val ownerProfilePictureSelections: List<CompiledField> = listOf(
  CompiledField.Builder(
  name = "url",
  type = GraphQLString.type.notNull()
  ).build()
  )
  
  /**
   * Value leaf for owner role entries.
   */
  private val elementValueSelections: List<CompiledField> = listOf(
  CompiledField.Builder(
  name = "value",
  type = Any.type.notNull()
  ).build()
  )
  
  /**
   * Owner roles resolve by __typename: an entry takes value only when it is an Element.
   */
  private val ownerRoleSelections: List<CompiledSelection> = listOf(
  CompiledField.Builder(
  name = "__typename",
  type = GraphQLString.type.notNull()
  ).build(),
  CompiledFragment.Builder(
  typeCondition = "Element",
  possibleTypes = listOf(
  "Element"
  )
  ).selections(
  elementValueSelections
  ).build()
  )
  
  /**
   * Owner is selected field by field rather than through a fragment, so no __typename is asked at
   * this level; the set mirrors the shop user: id, picture, display name and roles.
   */
  private val ownerSelections: List<CompiledField> = listOf(
  CompiledField.Builder(
  name = "objectId",
  type = GraphQLID.type.notNull()
  ).build(),
  CompiledField.Builder(
  name = "profilePicture",
  type = FileInfo.type
  ).selections(
  ownerProfilePictureSelections
  ).build(),
  CompiledField.Builder(name = "displayName", type = GraphQLString.type).build(),
  CompiledField.Builder(
  name = "userRoles",
  type = ArrayResult.type.list()
  ).selections(
  ownerRoleSelections
  ).build()
  )
  
  /**
   * Five extra image slots, each with its own non-null url leaf.
   */
  private val extraImage1Selections: List<CompiledField> = listOf(
  CompiledField.Builder(
  name = "url",
  type = GraphQLString.type.notNull()
  ).build()
  )
  
  private val extraImage2Selections: List<CompiledField> = listOf(
  CompiledField.Builder(
  name = "url",
  type = GraphQLString.type.notNull()
  ).build()
  )
  
  private val extraImage3Selections: List<CompiledField> = listOf(
  CompiledField.Builder(
  name = "url",
  type = GraphQLString.type.notNull()
  ).build()
  )
  
  private val extraImage4Selections: List<CompiledField> = listOf(
  CompiledField.Builder(
  name = "url",
  type = GraphQLString.type.notNull()
  ).build()
  )
  
  private val extraImage5Selections: List<CompiledField> = listOf(
  CompiledField.Builder(
  name = "url",
  type = GraphQLString.type.notNull()
  ).build()
  )
  
  /**
   * url leaf for image_iphone.
   */
  private val iphoneImageSelections: List<CompiledField> = listOf(
  CompiledField.Builder(
  name = "url",
  type = GraphQLString.type.notNull()
  ).build()
  )
  
  /**
   * Root of the tree: objectId and createdAt are the only non-null top-level fields, every other
   * scalar and nested object may be null. It references the lists above, so it must stay last in
   * the object.
   */
  val productSelections: List<CompiledField> = listOf(
  CompiledField.Builder(
  name = "objectId",
  type = GraphQLID.type.notNull()
  ).build(),
  CompiledField.Builder(
  name = "imageWidth",
  type = GraphQLFloat.type
  ).build(),
  CompiledField.Builder(
  name = "imageHeight",
  type = GraphQLFloat.type
  ).build(),
  CompiledField.Builder(
  name = "createdAt",
  type = com.fensalix.app.type.Date.type.notNull()
  ).build(),
  CompiledField.Builder(
  name = "image_margin_x",
  type = GraphQLFloat.type
  ).build(),
  CompiledField.Builder(
  name = "image_margin_y",
  type = GraphQLFloat.type
  ).build(),
  CompiledField.Builder(name = "price", type = GraphQLFloat.type).build(),
  CompiledField.Builder(name = "productUrl", type = GraphQLString.type).build(),
  CompiledField.Builder(
  name = "keyword",
  type = ArrayResult.type.list()
  ).selections(
  keywordSelections
  ).build(),
  CompiledField.Builder(name = "displayName_shop", type = GraphQLString.type).build(),
  CompiledField.Builder(name = "displayName_designer", type = GraphQLString.type).build(),
  CompiledField.Builder(name = "displayName_type", type = GraphQLString.type).build(),
  CompiledField.Builder(name = "priceOld", type = GraphQLFloat.type).build(),
  CompiledField.Builder(
  name = "image_noborder",
  type = FileInfo.type
  ).selections(
  noBorderImageSelections
  ).build(),
  CompiledField.Builder(
  name = "image_singleItemView",
  type = FileInfo.type
  ).selections(
  singleItemViewImageSelections
  ).build(),
  CompiledField.Builder(
  name = "image",
  type = FileInfo.type
  ).selections(
  imageSelections
  ).build(),
  CompiledField.Builder(name = "hidelayer3", type = GraphQLBoolean.type).build(),
  CompiledField.Builder(
  name = "type",
  type = Types.type
  ).selections(
  typeNameDeSelections
  ).build(),
  CompiledField.Builder(
  name = "shop",
  type = KeyListofShop.type
  ).selections(
  shopSelections
  ).build(),
  CompiledField.Builder(
  name = "owner",
  type = User.type
  ).selections(
  ownerSelections
  ).build(),
  CompiledField.Builder(
  name = "img_extra1",
  type = FileInfo.type
  ).selections(
  extraImage1Selections
  ).build(),
  CompiledField.Builder(
  name = "img_extra2",
  type = FileInfo.type
  ).selections(
  extraImage2Selections
  ).build(),
  CompiledField.Builder(
  name = "img_extra3",
  type = FileInfo.type
  ).selections(
  extraImage3Selections
  ).build(),
  CompiledField.Builder(
  name = "img_extra4",
  type = FileInfo.type
  ).selections(
  extraImage4Selections
  ).build(),
  CompiledField.Builder(
  name = "img_extra5",
  type = FileInfo.type
  ).selections(
  extraImage5Selections
  ).build(),
  CompiledField.Builder(
  name = "image_iphone",
  type = FileInfo.type
  ).selections(
  iphoneImageSelections
  ).build(),
  CompiledField.Builder(name = "addCount", type = GraphQLFloat.type).build()
  )
}
