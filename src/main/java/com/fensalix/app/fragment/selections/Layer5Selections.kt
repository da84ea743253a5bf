/*
 * Describes, as an Apollo selection tree, the fields read for a Layer5 object. layerSelections is
 * the root list, and each object-typed field points at a smaller list declared above it. Data
 * flows from the root into keyword, the FileInfo images, type, shop with its nested profile user,
 * and owner. Both shop.profile and owner select the same user fields (objectId, profilePicture
 * url, displayName and userRoles), but through separate lists, so each branch can be changed on
 * its own. Polymorphic list items use a __typename field plus an Element fragment.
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
 * Initialization runs top to bottom, so a list must appear above every list that references it;
 * this is why layerSelections comes last.
 */
object Layer5Selections {
  /**
   * Non-null value of a keyword Element, typed with Any.
   */
  val anyValueField: List<CompiledField> = listOf(
        CompiledField.Builder("value", Any.type.notNull())
        .build()
    )

  /**
   * Read for each keyword entry: __typename always, and value only when the entry's typename is
   * Element. An entry of any other type therefore comes back with __typename alone.
   */
  val keywordElementSelections: List<CompiledSelection> = listOf(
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
   * One url-only list per FileInfo field. The url inside is non-null while the FileInfo field that
   * holds it stays nullable, so an absent image shows up as a null image_noborder rather than a
   * null url.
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
   * type yields only its nullable name_de.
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
   * value for items of the shop profile's userRoles, kept apart from anyValueField, which keyword
   * uses.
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
   * User fields taken for shop.profile; objectId is required, and userRoles is a nullable list
   * whose items are resolved by userRolesSelections.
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
   * shop subfields: shopNameKey and isTrackable as nullable scalars, and profile as a nested user.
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
   * From here down, the owner branch repeats the profile selection with its own lists: owner
   * picture url, role value and role fragment.
   */
  val ownerProfilePictureUrls: List<CompiledField> = listOf(
        CompiledField.Builder("url", GraphQLString.type.notNull())
        .build()
    )

  val valueElementField: List<CompiledField> = listOf(
        CompiledField.Builder("value", Any.type.notNull())
        .build()
    )

  /**
   * Each owner role returns __typename, plus value when the role's typename is Element.
   */
  val ownerRolesSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull())
        .build(),
        CompiledFragment.Builder(
          typeCondition = "Element",
          possibleTypes = listOf(
            "Element"
          )
        )
        .selections(valueElementField)
        .build()
    )

  /**
   * Owner fields, matching userProfileSelections field for field; editing one does not change the
   * other.
   */
  val ownerSelections: List<CompiledField> = listOf(
        CompiledField.Builder("objectId", GraphQLID.type.notNull())
        .build(),
        CompiledField.Builder("profilePicture", FileInfo.type)
        .selections(ownerProfilePictureUrls)
        .build(),
        CompiledField.Builder("displayName", GraphQLString.type)
        .build(),
        CompiledField.Builder("userRoles", ArrayResult.type.list())
        .selections(ownerRolesSelections)
        .build()
    )

  /**
   * Five separate url lists for img_extra1 to img_extra5, with the same shape as the image lists
   * above.
   */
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
   * Root selection for a layer. objectId and createdAt are the only non-null fields; prices,
   * margins, sizes and addCount are nullable floats. displayName_type is read as a flat string
   * alongside the type object's name_de. Every object field points to a list declared above.
   */
  val layerSelections: List<CompiledField> = listOf(
        CompiledField.Builder("objectId", GraphQLID.type.notNull())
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
        CompiledField.Builder("productUrl", GraphQLString.type)
        .build(),
        CompiledField.Builder("keyword", ArrayResult.type.list())
        .selections(keywordElementSelections)
        .build(),
        CompiledField.Builder("displayName_shop", GraphQLString.type)
        .build(),
        CompiledField.Builder("displayName_designer", GraphQLString.type)
        .build(),
        CompiledField.Builder("displayName_type", GraphQLString.type)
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
        .selections(ownerSelections)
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
        .build()
    )
}
