/*
 * Describes, as a tree of Apollo CompiledSelection lists, which fields are read for a layer3
 * object. layer3Fields is the root, and each object-valued field in it points through
 * selections(...) to a smaller list naming that object's own fields. All lists are plain vals on
 * one Kotlin object, initialised once, in declaration order, when the object is first accessed.
 * The owner branch differs from the rest: it hands its fields to
 * UserFragmentSelections.userSelections under a User type condition instead of listing them here.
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
 * Suppresses all compiler warnings for every declaration inside this object.
 */
@Suppress("warnings")
public object Layer3FragmentSelections {
  /**
   * Leaf of the keyword branch: only value, typed with the Any scalar and declared non-null. It
   * sits above __elements because object properties initialise top to bottom, and a parent that
   * read a child declared later would get null.
   */
  public val __value: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "value",
          type = Any.type.notNull()
      ).build()
  )

  /**
   * Selection for each keyword entry. __typename is always requested and is the value compared
   * with possibleTypes, so value from __value applies only to an entry whose type is Element; any
   * other type name yields just __typename.
   */
  public val __elements: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "Element",
          possibleTypes = listOf(
          "Element"
          )
      ).selections(__value).build()
  )

  /**
   * Sub-selection of image_noborder: just url, which is non-null only within a FileInfo that is
   * itself present, since image_noborder is nullable.
   */
  public val __noBorder: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.type.notNull()
      ).build()
  )

  /**
   * Same single url field as __noBorder, but a separate list for image_singleItemView, so editing
   * one leaves the other field's selection unchanged.
   */
  public val __singleItemView: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.type.notNull()
      ).build()
  )

  /**
   * url-only selection for the image field.
   */
  public val __image: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.type.notNull()
      ).build()
  )

  /**
   * Selection under the type field; name_de is nullable, so a Types object may arrive without it.
   */
  public val __type: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "name_de",
          type = GraphQLString.type
      ).build()
  )

  /**
   * url-only selection for profilePicture inside __profile, kept apart from the image lists above.
   */
  public val __profilePicture: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.type.notNull()
      ).build()
  )

  /**
   * Same shape as __value, suffixed because it sits on a different path, under
   * shop.profile.userRoles rather than keyword; only __elements1 uses it.
   */
  public val __value1: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "value",
          type = Any.type.notNull()
      ).build()
  )

  /**
   * Per-role selection for userRoles, following the same pattern as __elements: __typename always,
   * and value only when the role's typename is Element.
   */
  public val __elements1: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "Element",
          possibleTypes = listOf(
          "Element"
          )
      ).selections(__value1).build()
  )

  /**
   * Fields of the shop's profile user. userRoles uses list() with notNull on neither level, so
   * both the list and each entry may be null; for example, null, [] and [null, element] are all
   * valid shapes.
   */
  public val __profile: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "objectId",
          type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "profilePicture",
          type = FileInfo.type
      ).selections(__profilePicture).build(),
      CompiledField.Builder(
          name = "displayName",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "userRoles",
          type = ArrayResult.type.list()
      ).selections(__elements1)
          .build()
  )

  /**
   * Selection for the shop field: two nullable scalars plus profile, which nests __profile and
   * through it reaches __elements1 and __value1 two levels further down.
   */
  public val __shop: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "shopNameKey",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "isTrackable",
          type = GraphQLBoolean.type
      ).build(),
      CompiledField.Builder(
          name = "profile",
          type = User.type
      ).selections(__profile)
          .build()
  )

  /**
   * The owner branch requests __typename, then applies UserFragmentSelections.userSelections only
   * when that typename is User. The user fields therefore live in that list, and any change to it
   * changes what owner reads.
   */
  public val __owner: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "User",
          possibleTypes = listOf(
          "User"
          )
      ).selections(UserFragmentSelections.userSelections).build()
  )

  /**
   * url-only selection for img_extra1; img_extra2 to img_extra5 below each get an identical but
   * separate list.
   */
  public val __img_extra1: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.type.notNull()
      ).build()
  )

  public val __img_extra2: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.type.notNull()
      ).build()
  )

  public val __img_extra3: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.type.notNull()
      ).build()
  )

  public val __img_extra4: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.type.notNull()
      ).build()
  )

  public val __img_extra5: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.type.notNull()
      ).build()
  )

  /**
   * url-only selection for image_iphone.
   */
  public val __image_iphone: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.type.notNull()
      ).build()
  )

  /**
   * Only objectId is read from the linked Item, so any other data about it must come through a
   * different selection.
   */
  public val __item: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "objectId",
          type = GraphQLID.type.notNull()
      ).build()
  )

  /**
   * Root list for a layer3 object. At this level only objectId and createdAt are notNull; every
   * other field, including each image, type, shop, owner and item object, may be null. It
   * references every list declared above, which is why it must stay last.
   */
  public val layer3Fields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "objectId",
          type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "name",
          type = GraphQLString.type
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
      CompiledField.Builder(
          name = "price",
          type = GraphQLFloat.type
      ).build(),
      CompiledField.Builder(
          name = "currency",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "productUrl",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "keyword",
          type = ArrayResult.type.list()
      ).selections(__elements)
          .build(),
      CompiledField.Builder(
          name = "displayName_shop",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "displayName_designer",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "priceOld",
          type = GraphQLFloat.type
      ).build(),
      CompiledField.Builder(
          name = "image_noborder",
          type = FileInfo.type
      ).selections(__noBorder).build(),
      CompiledField.Builder(
          name = "image_singleItemView",
          type = FileInfo.type
      ).selections(__singleItemView).build(),
      CompiledField.Builder(
          name = "image",
          type = FileInfo.type
      ).selections(__image).build(),
      CompiledField.Builder(
          name = "hidelayer3",
          type = GraphQLBoolean.type
      ).build(),
      CompiledField.Builder(
          name = "type",
          type = Types.type
      ).selections(__type).build(),
      CompiledField.Builder(
          name = "shop",
          type = KeyListofShop.type
      ).selections(__shop)
          .build(),
      CompiledField.Builder(
          name = "owner",
          type = User.type
      ).selections(__owner).build(),
      CompiledField.Builder(
          name = "img_extra1",
          type = FileInfo.type
      ).selections(__img_extra1).build(),
      CompiledField.Builder(
          name = "img_extra2",
          type = FileInfo.type
      ).selections(__img_extra2).build(),
      CompiledField.Builder(
          name = "img_extra3",
          type = FileInfo.type
      ).selections(__img_extra3).build(),
      CompiledField.Builder(
          name = "img_extra4",
          type = FileInfo.type
      ).selections(__img_extra4).build(),
      CompiledField.Builder(
          name = "img_extra5",
          type = FileInfo.type
      ).selections(__img_extra5).build(),
      CompiledField.Builder(
          name = "image_iphone",
          type = FileInfo.type
      ).selections(__image_iphone).build(),
      CompiledField.Builder(
          name = "addCount",
          type = GraphQLFloat.type
      ).build(),
      CompiledField.Builder(
          name = "item",
          type = Item.type
      ).selections(__item).build()
  )
}
