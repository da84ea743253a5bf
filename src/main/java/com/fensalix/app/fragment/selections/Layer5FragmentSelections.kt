/*
 * Holds the selection tree Apollo uses for the Layer5 fragment, built from nested lists of
 * CompiledField and CompiledFragment. Each entry names a field read from a layer, its GraphQL
 * type, whether it is non-null or a list, and which subfields to take for object-typed fields.
 * Small leaf lists are built first and then hung under the object fields of layerSelections, the
 * root list. Data flows from that root down through keyword, the FileInfo images, type, shop with
 * its nested profile user, owner and item. The owner branch reuses UserFragmentSelections instead
 * of listing user fields here.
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
 * Properties of this object initialize top to bottom, so every list must be declared above any
 * list that nests it; moving layerSelections above its leaves would break initialization.
 */
object Layer5FragmentSelections {
  /**
   * Selection for one Element in the keyword list: only its value, typed with Any and marked
   * non-null.
   */
  val anyValueField: List<CompiledField> = listOf(
        CompiledField.Builder("value", Any.type.notNull())
        .build()
    )

  /**
   * Used for each item of keyword: __typename is always read, and value only when the item's
   * typename is Element. For example, an item typed Element yields __typename and value, while an
   * item of any other type yields only __typename.
   */
  val elementFragmentSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull())
        .build(),
        CompiledFragment.Builder(
          typeCondition = "Element",
          possibleTypes = listOf(
            "Element"
          )
        )
        .selections(anyValueField)
        .build()
    )

  /**
   * Every FileInfo field below gets its own list holding just a non-null url, even though the
   * lists are equal in content, so changing what one image selects leaves the others untouched.
   */
  val imageNoBorderUrls: List<CompiledField> = listOf(
        CompiledField.Builder("url", GraphQLString.type.notNull())
        .build()
    )

  val imageSingleItemViewUrls: List<CompiledField> = listOf(
        CompiledField.Builder("url", GraphQLString.type.notNull())
        .build()
    )

  val imageUrls: List<CompiledField> = listOf(
        CompiledField.Builder("url", GraphQLString.type.notNull())
        .build()
    )

  /**
   * The type object contributes only name_de, which may be null.
   */
  val typeNameDe: List<CompiledField> = listOf(
        CompiledField.Builder("name_de", GraphQLString.type)
        .build()
    )

  val profilePictureUrls: List<CompiledField> = listOf(
        CompiledField.Builder("url", GraphQLString.type.notNull())
        .build()
    )

  /**
   * Same value selection as anyValueField, kept as its own list so the userRoles branch under
   * shop.profile can change without affecting keyword.
   */
  val elementValueField: List<CompiledField> = listOf(
        CompiledField.Builder("value", Any.type.notNull())
        .build()
    )

  val userRolesSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull())
        .build(),
        CompiledFragment.Builder(
          typeCondition = "Element",
          possibleTypes = listOf(
            "Element"
          )
        )
        .selections(elementValueField)
        .build()
    )

  /**
   * Fields read for the shop's profile user; objectId is the only non-null one, and userRoles is a
   * list whose items go through userRolesSelections.
   */
  val userProfileSelections: List<CompiledField> = listOf(
        CompiledField.Builder("objectId", GraphQLID.type.notNull())
        .build(),
        CompiledField.Builder("profilePicture", FileInfo.type)
        .selections(profilePictureUrls)
        .build(),
        CompiledField.Builder("displayName", GraphQLString.type)
        .build(),
        CompiledField.Builder("userRoles", ArrayResult.type.list())
        .selections(userRolesSelections)
        .build()
    )

  /**
   * Subfields of the layer's shop; all three are nullable, and profile nests the user selection
   * above.
   */
  val shopSelections: List<CompiledField> = listOf(
        CompiledField.Builder("shopNameKey", GraphQLString.type)
        .build(),
        CompiledField.Builder("isTrackable", GraphQLBoolean.type)
        .build(),
        CompiledField.Builder("profile", User.type)
        .selections(userProfileSelections)
        .build()
    )

  /**
   * Owner is read as a User fragment: __typename plus whatever
   * UserFragmentSelections.userSelections lists, applied only when the typename is User.
   */
  val userFragmentSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull())
        .build(),
        CompiledFragment.Builder(
          typeCondition = "User",
          possibleTypes = listOf(
            "User"
          )
        )
        .selections(com.fensalix.app.fragment.selections.UserFragmentSelections.userSelections)
        .build()
    )

  val extraImage1Urls: List<CompiledField> = listOf(
        CompiledField.Builder("url", GraphQLString.type.notNull())
        .build()
    )

  val extraImage2Urls: List<CompiledField> = listOf(
        CompiledField.Builder("url", GraphQLString.type.notNull())
        .build()
    )

  val extraImage3Urls: List<CompiledField> = listOf(
        CompiledField.Builder("url", GraphQLString.type.notNull())
        .build()
    )

  val extraImage4Urls: List<CompiledField> = listOf(
        CompiledField.Builder("url", GraphQLString.type.notNull())
        .build()
    )

  val extraImage5Urls: List<CompiledField> = listOf(
        CompiledField.Builder("url", GraphQLString.type.notNull())
        .build()
    )

  val imageIphoneUrls: List<CompiledField> = listOf(
        CompiledField.Builder("url", GraphQLString.type.notNull())
        .build()
    )

  /**
   * The linked item contributes only its non-null objectId.
   */
  val itemObjectIdSelections: List<CompiledField> = listOf(
        CompiledField.Builder("objectId", GraphQLID.type.notNull())
        .build()
    )

  /**
   * Root selection for a layer. Only objectId and createdAt are non-null; every other scalar may
   * be null, including price, priceOld, imageWidth and addCount, which are floats. Object fields
   * carry the subselections declared above, and the entries are listed in the order given here.
   */
  val layerSelections: List<CompiledField> = listOf(
        CompiledField.Builder("objectId", GraphQLID.type.notNull())
        .build(),
        CompiledField.Builder("name", GraphQLString.type)
        .build(),
        CompiledField.Builder("imageWidth", GraphQLFloat.type)
        .build(),
        CompiledField.Builder("imageHeight", GraphQLFloat.type)
        .build(),
        CompiledField.Builder("createdAt", Date.type.notNull())
        .build(),
        CompiledField.Builder("image_margin_x", GraphQLFloat.type)
        .build(),
        CompiledField.Builder("image_margin_y", GraphQLFloat.type)
        .build(),
        CompiledField.Builder("price", GraphQLFloat.type)
        .build(),
        CompiledField.Builder("currency", GraphQLString.type)
        .build(),
        CompiledField.Builder("productUrl", GraphQLString.type)
        .build(),
        CompiledField.Builder("keyword", ArrayResult.type.list())
        .selections(elementFragmentSelections)
        .build(),
        CompiledField.Builder("displayName_shop", GraphQLString.type)
        .build(),
        CompiledField.Builder("displayName_designer", GraphQLString.type)
        .build(),
        CompiledField.Builder("priceOld", GraphQLFloat.type)
        .build(),
        CompiledField.Builder("image_noborder", FileInfo.type)
        .selections(imageNoBorderUrls)
        .build(),
        CompiledField.Builder("image_singleItemView", FileInfo.type)
        .selections(imageSingleItemViewUrls)
        .build(),
        CompiledField.Builder("image", FileInfo.type)
        .selections(imageUrls)
        .build(),
        CompiledField.Builder("hidelayer3", GraphQLBoolean.type)
        .build(),
        CompiledField.Builder("type", Types.type)
        .selections(typeNameDe)
        .build(),
        CompiledField.Builder("shop", KeyListofShop.type)
        .selections(shopSelections)
        .build(),
        CompiledField.Builder("owner", User.type)
        .selections(userFragmentSelections)
        .build(),
        CompiledField.Builder("img_extra1", FileInfo.type)
        .selections(extraImage1Urls)
        .build(),
        CompiledField.Builder("img_extra2", FileInfo.type)
        .selections(extraImage2Urls)
        .build(),
        CompiledField.Builder("img_extra3", FileInfo.type)
        .selections(extraImage3Urls)
        .build(),
        CompiledField.Builder("img_extra4", FileInfo.type)
        .selections(extraImage4Urls)
        .build(),
        CompiledField.Builder("img_extra5", FileInfo.type)
        .selections(extraImage5Urls)
        .build(),
        CompiledField.Builder("image_iphone", FileInfo.type)
        .selections(imageIphoneUrls)
        .build(),
        CompiledField.Builder("addCount", GraphQLFloat.type)
        .build(),
        CompiledField.Builder("item", Item.type)
        .selections(itemObjectIdSelections)
        .build()
    )
}
