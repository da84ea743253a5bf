/*
 * Declares, as Apollo compiled selections, the field tree fetched for one product: scalar fields
 * for id, prices, image size and margins, plus nested objects for images, type, shop, owner and
 * item. The only public member is productSelections, and every private list is reached only
 * through it as a branch or leaf of that tree. Object properties initialize top to bottom, so each
 * list must stay declared above the list that uses it. Array entries and the owner select
 * __typename so Apollo can match them against a fragment type condition.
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
import com.fensalix.app.type.Item
import com.fensalix.app.type.KeyListofShop
import com.fensalix.app.type.Types
import com.fensalix.app.type.User

/**
 * Holds no mutable state: every list is built once, when the object is first accessed, and is only
 * read after that.
 */
object Layer4FragmentSelections {
  /**
   * Leaf for Element entries of keyword, with value declared non-null and typed by the schema's
   * Any type.
   */
  private val anyValueSelections: List<CompiledField> = listOf(
  CompiledField.Builder(
  name = "value",
  type = Any.type.notNull()
  ).build()
  )
  
  /**
   * __typename is selected beside the fragment so each entry can be tested against Element: for
   * [{__typename:"Element", value:"red"}, {__typename:"Other"}] only the first entry takes value,
   * and the second keeps just its type name.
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
   * Each image field gets its own one-field url list, so changing what one image selects leaves
   * the other images untouched.
   */
  private val noBorderImageSelections: List<CompiledField> = listOf(
  CompiledField.Builder(
  name = "url",
  type = GraphQLString.type.notNull()
  ).build()
  )
  
  /**
   * The url here is declared non-null, but the enclosing image_singleItemView field is nullable,
   * so a missing image is allowed while an image without a url is not.
   */
  private val singleItemViewImageSelections: List<CompiledField> = listOf(
  CompiledField.Builder(
  name = "url",
  type = GraphQLString.type.notNull()
  ).build()
  )
  
  private val imageSelections: List<CompiledField> = listOf(
  CompiledField.Builder(
  name = "url",
  type = GraphQLString.type.notNull()
  ).build()
  )
  
  /**
   * name_de is the only field taken from type and, unlike the url leaves, is nullable.
   */
  private val typeNameDeSelections: List<CompiledField> = listOf(
  CompiledField.Builder(
  name = "name_de",
  type = GraphQLString.type
  ).build()
  )
  
  /**
   * Picture url of the shop's profile user.
   */
  private val profilePictureSelections: List<CompiledField> = listOf(
  CompiledField.Builder(
  name = "url",
  type = GraphQLString.type.notNull()
  ).build()
  )
  
  /**
   * Same single value leaf as anyValueSelections, kept separate so user roles and keywords can
   * change independently.
   */
  private val valueSelections: List<CompiledField> = listOf(
  CompiledField.Builder(
  name = "value",
  type = Any.type.notNull()
  ).build()
  )
  
  /**
   * Role entries follow the keyword pattern: __typename always, value only when the entry is an
   * Element.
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
  valueSelections
  ).build()
  )
  
  /**
   * objectId is the only non-null field of the shop profile user; userRoles is a nullable list
   * whose entries are nullable too, since list() wraps a type that has no notNull().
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
   * All three shop fields are nullable; profile nests the user tree above, so shop data reaches
   * two levels of user detail.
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
   * Owner fields come from UserFragmentSelections.userSelections through a User fragment, so any
   * change there also changes what owner fetches here; the fragment's condition matches the
   * field's own User type.
   */
  private val ownerSelections: List<CompiledSelection> = listOf(
  CompiledField.Builder(
  name = "__typename",
  type = GraphQLString.type.notNull()
  ).build(),
  CompiledFragment.Builder(
  typeCondition = "User",
  possibleTypes = listOf(
  "User"
  )
  ).selections(
  UserFragmentSelections.userSelections
  ).build()
  )
  
  /**
   * Five extra image slots, each selecting only a non-null url through its own list.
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
   * url leaf for the image_iphone field.
   */
  private val iphoneImageSelections: List<CompiledField> = listOf(
  CompiledField.Builder(
  name = "url",
  type = GraphQLString.type.notNull()
  ).build()
  )
  
  /**
   * Only the id of the linked item is fetched, not its own fields.
   */
  private val itemSelections: List<CompiledField> = listOf(
  CompiledField.Builder(
  name = "objectId",
  type = GraphQLID.type.notNull()
  ).build()
  )
  
  /**
   * objectId and createdAt are the only non-null top-level fields; every other scalar and nested
   * object may come back null. Nested lists are referenced here, so they must be initialized
   * before this property.
   */
  val productSelections: List<CompiledField> = listOf(
  CompiledField.Builder(
  name = "objectId",
  type = GraphQLID.type.notNull()
  ).build(),
  CompiledField.Builder(name = "name", type = GraphQLString.type).build(),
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
  CompiledField.Builder(name = "currency", type = GraphQLString.type).build(),
  CompiledField.Builder(name = "productUrl", type = GraphQLString.type).build(),
  CompiledField.Builder(
  name = "keyword",
  type = ArrayResult.type.list()
  ).selections(
  keywordSelections
  ).build(),
  CompiledField.Builder(name = "displayName_shop", type = GraphQLString.type).build(),
  CompiledField.Builder(name = "displayName_designer", type = GraphQLString.type).build(),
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
  CompiledField.Builder(name = "addCount", type = GraphQLFloat.type).build(),
  CompiledField.Builder(
  name = "item",
  type = Item.type
  ).selections(
  itemSelections
  ).build()
  )
}
