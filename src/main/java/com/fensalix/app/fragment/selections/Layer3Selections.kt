/*
 * Lists, as Apollo CompiledSelection trees, the fields read for a layer3 object, with layer3Fields
 * at the root. Each object-valued field points through selections(...) to a smaller list of its
 * own fields. Unlike Layer3FragmentSelections, everything here is spelled out inline: owner names
 * its user fields directly, and the root carries displayName_type but not name, currency or item.
 * Repeated shapes, such as the url-only image lists and the Element-matching value lists, each
 * exist as their own val, with a suffix of 1 or 2 when the same name recurs on another path.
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
 * Turns off all compiler warnings for the declarations in this object.
 */
@Suppress("warnings")
public object Layer3Selections {
  /**
   * Leaf of the keyword branch: value in the Any scalar, declared non-null. It precedes __elements
   * because object properties initialise in declaration order, and referring to a later one would
   * yield null.
   */
  public val __value: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "value",
          type = Any.type.notNull()
      ).build()
  )

  /**
   * Entry selection for keyword. __typename is always fetched and matched against the Element type
   * condition; only a matching entry also yields value from __value, while any other type gives
   * just its name.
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
   * url-only selection for image_noborder; url is non-null only inside a FileInfo that is itself
   * present.
   */
  public val __noBorder: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.type.notNull()
      ).build()
  )

  /**
   * Separate url-only list for image_singleItemView.
   */
  public val __singleItemView: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.type.notNull()
      ).build()
  )

  /**
   * Separate url-only list for image.
   */
  public val __image: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.type.notNull()
      ).build()
  )

  /**
   * Selection for type: name_de only, which is nullable.
   */
  public val __type: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "name_de",
          type = GraphQLString.type
      ).build()
  )

  /**
   * url for the shop profile's picture; __profilePicture1 below serves owner instead.
   */
  public val __profilePicture: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.type.notNull()
      ).build()
  )

  /**
   * value for roles under shop.profile.userRoles; __value2 plays the same part for
   * owner.userRoles.
   */
  public val __value1: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "value",
          type = Any.type.notNull()
      ).build()
  )

  /**
   * Role selection for the shop profile: __typename always, and value only for roles of type
   * Element.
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
   * User fields for shop.profile. userRoles uses list() without notNull, so both the list and each
   * entry may be null; for example, null, [] and [null, element] are all accepted.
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
   * Fields for shop: shopNameKey and isTrackable, both nullable, and profile, nested through
   * __profile, __elements1 and __value1.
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
   * Same url field as __profilePicture, but attached to owner.profilePicture; keeping it separate
   * lets the two branches change independently.
   */
  public val __profilePicture1: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.type.notNull()
      ).build()
  )

  /**
   * value for owner.userRoles entries; only __elements2 uses it.
   */
  public val __value2: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "value",
          type = Any.type.notNull()
      ).build()
  )

  /**
   * Role selection for owner: __typename decides whether the Element fragment, and with it value,
   * applies.
   */
  public val __elements2: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "Element",
          possibleTypes = listOf(
          "Element"
          )
      ).selections(__value2).build()
  )

  /**
   * Owner fields listed inline with the same four names and types as __profile, but wired to their
   * own lists __profilePicture1 and __elements2. Changing only __profile leaves owner unchanged,
   * and the reverse is also true.
   */
  public val __owner: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "objectId",
          type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "profilePicture",
          type = FileInfo.type
      ).selections(__profilePicture1).build(),
      CompiledField.Builder(
          name = "displayName",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "userRoles",
          type = ArrayResult.type.list()
      ).selections(__elements2)
          .build()
  )

  /**
   * url for img_extra1; img_extra2 through img_extra5 each follow with an identical but separate
   * list.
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
   * url for image_iphone.
   */
  public val __image_iphone: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.type.notNull()
      ).build()
  )

  /**
   * Root list. Only objectId and createdAt are notNull here; every other scalar and nested object
   * may come back null. displayName_type is a flat nullable string alongside the nested type
   * object. The list must stay below all the lists it references so that they are initialised
   * first.
   */
  public val layer3Fields: List<CompiledSelection> = listOf(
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
      CompiledField.Builder(
          name = "price",
          type = GraphQLFloat.type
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
          name = "displayName_type",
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
      ).build()
  )
}
