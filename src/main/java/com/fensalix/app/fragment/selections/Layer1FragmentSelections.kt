/*
 * Builds, as static lists, the tree of GraphQL fields requested for a layer in the Layer1
 * fragment, in the form the Apollo Kotlin runtime reads when it parses or caches response data.
 * Each val is one level of that tree. layerSelections, the last val, is the root and links the
 * others in through selections(...) on its object-typed fields. Kotlin initializes an object's
 * properties top to bottom, so each list must be declared above the list that nests it, or the
 * nesting would capture null. The owner branch reaches into UserFragmentSelections, which is
 * initialized on its first access.
 */
package com.fensalix.app.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.Any
import com.fensalix.app.type.ArrayResult
import com.fensalix.app.type.Date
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
 * Compiled GraphQL selection sets for the Layer1 fragment.
 */
object Layer1FragmentSelections {
  /**
   * Any here is the imported schema type, which shadows Kotlin's Any. value is marked notNull(),
   * so every Element entry in the response must carry it.
   */
  val anyValueSelections: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "value",
      type = Any.type.notNull()
    ).build()
  )

  /**
   * __typename is requested non-null so the runtime can test each keyword entry against the
   * fragment's possibleTypes. For example, an entry typed "Element" yields __typename plus value,
   * while an entry with any other typename keeps only __typename.
   */
  val elementSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Element",
      possibleTypes = listOf("Element")
    ).selections(anyValueSelections
    ).build()
  )

  /**
   * A present image always has a url, because url is notNull(), but the image field that nests
   * this list may itself be null. The same url-only list is repeated under separate names below,
   * so editing one changes only the field that nests it.
   */
  val noBorderImageSelections: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Nested only under image_singleItemView.
   */
  val singleItemImageSelections: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Nested only under image.
   */
  val imageSelections: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * name_de has no notNull(), so a Types object may come back with it null.
   */
  val typeSelections: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "name_de",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Picture url for the profile of a shop's user.
   */
  val profilePictureSelections: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Holds the same field as anyValueSelections but is a distinct list, read only through
   * userRoleSelections.
   */
  val valueSelections: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "value",
      type = Any.type.notNull()
    ).build()
  )

  /**
   * userRoles entries are matched the same way as keyword entries: only entries whose __typename
   * is "Element" contribute value.
   */
  val userRoleSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Element",
      possibleTypes = listOf("Element")
    ).selections(valueSelections
    ).build()
  )

  /**
   * objectId is the only required field, so a profile with a null picture or displayName still
   * parses. userRoles is a nullable list, and its entries may also be null.
   */
  val profileSelections: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "profilePicture",
      type = FileInfo.type
    ).selections(profilePictureSelections
    ).build(),
    CompiledField.Builder(name = "displayName", type = GraphQLString.type).build(),
    CompiledField.Builder(
      name = "userRoles",
      type = ArrayResult.type.list()
    ).selections(userRoleSelections
    ).build()
  )

  /**
   * All three fields are nullable, so a shop object can arrive with none of them set.
   */
  val shopSelections: List<CompiledField> = listOf(
    CompiledField.Builder(name = "shopNameKey", type = GraphQLString.type).build(),
    CompiledField.Builder(
      name = "isTrackable",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "profile",
      type = User.type
    ).selections(profileSelections
    ).build()
  )

  /**
   * Unlike the shop's profile, the owner's fields come from the shared userSelections in
   * UserFragmentSelections, applied only when __typename is "User". Any change to that shared list
   * also changes what is read for owner here.
   */
  val ownerSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(UserFragmentSelections.userSelections
    ).build()
  )

  /**
   * img_extra1 through img_extra5 and image_iphone each point at their own url-only list, starting
   * here.
   */
  val extraImage1Selections: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  val extraImage2Selections: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Nested only under img_extra3.
   */
  val extraImage3Selections: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  val extraImage4Selections: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Nested only under img_extra5.
   */
  val extraImage5Selections: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Nested only under image_iphone.
   */
  val iphoneImageSelections: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Only the item's objectId is selected, so the related item is referenced by id rather than
   * expanded.
   */
  val itemSelections: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * objectId and createdAt are the only non-null scalars, so a layer missing either one cannot be
   * read. Every other field, including each image and relation object, may be null. Each
   * object-typed field must name its nested list through selections(...), and the order of entries
   * follows the order of this list.
   */
  val layerSelections: List<CompiledField> = listOf(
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
      type = Date.type.notNull()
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
    ).selections(elementSelections
    ).build(),
    CompiledField.Builder(name = "displayName_shop", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "displayName_designer", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "priceOld", type = GraphQLFloat.type).build(),
    CompiledField.Builder(
      name = "image_noborder",
      type = FileInfo.type
    ).selections(noBorderImageSelections
    ).build(),
    CompiledField.Builder(
      name = "image_singleItemView",
      type = FileInfo.type
    ).selections(singleItemImageSelections
    ).build(),
    CompiledField.Builder(
      name = "image",
      type = FileInfo.type
    ).selections(imageSelections
    ).build(),
    CompiledField.Builder(name = "hidelayer3", type = GraphQLBoolean.type).build(),
    CompiledField.Builder(
      name = "type",
      type = Types.type
    ).selections(typeSelections
    ).build(),
    CompiledField.Builder(
      name = "shop",
      type = KeyListofShop.type
    ).selections(shopSelections
    ).build(),
    CompiledField.Builder(
      name = "owner",
      type = User.type
    ).selections(ownerSelections
    ).build(),
    CompiledField.Builder(
      name = "img_extra1",
      type = FileInfo.type
    ).selections(extraImage1Selections
    ).build(),
    CompiledField.Builder(
      name = "img_extra2",
      type = FileInfo.type
    ).selections(extraImage2Selections
    ).build(),
    CompiledField.Builder(
      name = "img_extra3",
      type = FileInfo.type
    ).selections(extraImage3Selections
    ).build(),
    CompiledField.Builder(
      name = "img_extra4",
      type = FileInfo.type
    ).selections(extraImage4Selections
    ).build(),
    CompiledField.Builder(
      name = "img_extra5",
      type = FileInfo.type
    ).selections(extraImage5Selections
    ).build(),
    CompiledField.Builder(
      name = "image_iphone",
      type = FileInfo.type
    ).selections(iphoneImageSelections
    ).build(),
    CompiledField.Builder(name = "addCount", type = GraphQLFloat.type).build(),
    CompiledField.Builder(
      name = "item",
      type = Item.type
    ).selections(itemSelections
    ).build()
  )
}
