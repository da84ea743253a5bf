/*
 * Describes, as nested static lists, the GraphQL fields read for a layer in the Layer1 selection,
 * in the form the Apollo Kotlin runtime uses when it parses or caches responses. layerSelections,
 * the last val, is the root. Each object-typed field in it points through selections(...) to a
 * list declared above, and those lists point further down to profiles, roles and element values.
 * Properties of a Kotlin object initialize in declaration order, so a list must stay above every
 * list that references it. Unlike Layer1FragmentSelections, this file spells out the owner user
 * inline and does not take it from a shared user fragment.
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
import com.fensalix.app.type.KeyListofShop
import com.fensalix.app.type.Types
import com.fensalix.app.type.User

/**
 * Compiled GraphQL selection sets for Layer1 data.
 */
object Layer1Selections {
  /**
   * Any here is the imported schema type, not Kotlin's Any. value is non-null for every Element
   * entry of keyword.
   */
  val anyValueSelections: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "value",
      type = Any.type.notNull()
    ).build()
  )

  /**
   * Because __typename is non-null, each keyword entry can be checked against possibleTypes. An
   * entry typed "Element" gives __typename and value, and any other type gives __typename alone.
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
   * A present image always has a url, but the image_noborder field itself may be null.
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
   * name_de is nullable, so the type object can arrive without it.
   */
  val typeSelections: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "name_de",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Read only as the shop profile's picture. The owner's picture uses its own
   * profilePictureSelections, even though the field is the same.
   */
  val urlSelections: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Read through userRoleSelections, for the roles of the shop profile only.
   */
  val valueSelections: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "value",
      type = Any.type.notNull()
    ).build()
  )

  /**
   * The list is typed CompiledSelection because it mixes a plain field with an inline fragment.
   * Roles whose __typename is not "Element" yield only __typename.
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
   * objectId is the only required field of a shop's profile. The picture, displayName and
   * userRoles may all be null, and entries inside userRoles may also be null.
   */
  val profileSelections: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "profilePicture",
      type = FileInfo.type
    ).selections(urlSelections
    ).build(),
    CompiledField.Builder(name = "displayName", type = GraphQLString.type).build(),
    CompiledField.Builder(
      name = "userRoles",
      type = ArrayResult.type.list()
    ).selections(userRoleSelections
    ).build()
  )

  /**
   * All three shop fields are nullable, so a shop can be read with any of them missing.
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
   * Owner picture url, kept as a separate list from urlSelections.
   */
  val profilePictureSelections: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * value of each Element role of the owner. Like every value field here, it is marked non-null.
   */
  val elementValueSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = Any.type.notNull()
    ).build()
  )

  /**
   * Matches roles the same way as userRoleSelections but over elementValueSelections. Because of
   * this, the owner's role shape and the shop profile's role shape can be changed independently.
   */
  val userRoleElementSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Element",
      possibleTypes = listOf("Element")
    ).selections(elementValueSelections
    ).build()
  )

  /**
   * Repeats the four fields of profileSelections inline: objectId is required, and picture,
   * displayName and roles are optional. Nothing is shared with profileSelections, so a change to
   * the owner shape must be made here.
   */
  val ownerSelections: List<CompiledField> = listOf(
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
    ).selections(userRoleElementSelections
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
   * Nested only under image_iphone, the last nested image list that the root uses.
   */
  val iphoneImageSelections: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * objectId and createdAt are the only non-null scalars, so a layer missing either one fails to
   * read, while any other field may be null. Besides the type object, this root also reads
   * displayName_type as a plain string. The list ends with addCount, and there is no nested item
   * relation.
   */
  val layerSelections: List<CompiledField> = listOf(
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
    CompiledField.Builder(name = "productUrl", type = GraphQLString.type).build(),
    CompiledField.Builder(
      name = "keyword",
      type = ArrayResult.type.list()
    ).selections(elementSelections
    ).build(),
    CompiledField.Builder(name = "displayName_shop", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "displayName_designer", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "displayName_type", type = GraphQLString.type).build(),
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
    CompiledField.Builder(name = "addCount", type = GraphQLFloat.type).build()
  )
}
