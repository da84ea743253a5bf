/*
 * Declares, as Apollo compiled selections, the field tree that one GraphQL fragment asks for:
 * scalars such as price and createdAt, several FileInfo images cut down to their url, a keyword
 * array, and the type, shop, owner and item objects. Small private lists hold each sub-selection
 * and are passed to the parent CompiledField builder through selections(), so fragmentSelections
 * is the only public entry. Kotlin initializes object properties top-down when the object is first
 * accessed, so every child list sits above the list that uses it; moving one below its user would
 * hand an uninitialized value to the builder.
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
 * The import of com.fensalix.app.type.Any shadows kotlin.Any in this file, so Any.type below means
 * the schema type of that name, not Kotlin's root type.
 */
@Suppress("RemoveRedundantQualifierName")
public object Layer2FragmentSelections {
  /**
   * Used only inside the Element fragment of each keyword entry; value is declared non-null,
   * unlike most leaf fields in this object.
   */
  private val anyValueFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = Any.type.notNull()
    ).build()
  )

  /**
   * Each keyword entry selects __typename next to an inline fragment on Element, so the fragment's
   * fields apply only when the typename matches: an entry with __typename "Element" yields value,
   * while one with any other typename yields only __typename.
   */
  private val elementSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Element",
      possibleTypes = listOf("Element")
    )
    .selections(anyValueFields)
    .build()
  )

  /**
   * Each FileInfo field gets its own one-field list with a non-null url even though the lists are
   * identical, so editing one changes only the field that uses it.
   */
  private val imageNoBorderFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val imageSingleItemViewFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val imageFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * name_de is the only field read from the type object and is nullable.
   */
  private val typeNameFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name_de",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Used by the shop profile's profilePicture; the picture object itself is nullable, but when
   * present its url is not.
   */
  private val profilePictureFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Despite its name, this list feeds userRolesSelections, that is, the Element entries of the
   * shop profile's userRoles, not the keyword field.
   */
  private val keywordValueFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = Any.type.notNull()
    ).build()
  )

  /**
   * Same shape as elementSelections but a separate list, so the userRoles and keyword selections
   * can change independently.
   */
  private val userRolesSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Element",
      possibleTypes = listOf("Element")
    )
    .selections(keywordValueFields)
    .build()
  )

  /**
   * Selection for shop.profile, typed User; only objectId is non-null, and userRoles is a nullable
   * list of nullable ArrayResult entries.
   */
  private val profileSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "profilePicture",
      type = FileInfo.type
    )
    .selections(profilePictureFields)
    .build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "userRoles",
      type = ArrayResult.type.list()
    )
    .selections(userRolesSelections)
    .build()
  )

  /**
   * Selection under shop, whose type is KeyListofShop; all three fields are nullable.
   */
  private val shopSelections: List<CompiledSelection> = listOf(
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
    )
    .selections(profileSelections)
    .build()
  )

  /**
   * The owner reuses UserFragmentSelections.userSelections behind a User type condition instead of
   * listing fields here, and __typename is selected beside it so the runtime can check that
   * condition against each response.
   */
  private val ownerSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    )
    .selections(UserFragmentSelections.userSelections)
    .build()
  )

  /**
   * The five img_extra lists, like the other image lists, each select only the non-null url of
   * their FileInfo object.
   */
  private val imgExtra1Fields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val imgExtra2Fields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val imgExtra3Fields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val imgExtra4Fields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val imgExtra5Fields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Used only by image_iphone.
   */
  private val imageIphoneFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Only the non-null objectId is read from the nested item object.
   */
  private val itemFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Root selection list of the fragment; at this level only objectId and createdAt are non-null,
   * so every other field, including each nested object, may come back null.
   */
  public val fragmentSelections: List<CompiledSelection> = listOf(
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
    )
    .selections(elementSelections)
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
    )
    .selections(imageNoBorderFields)
    .build(),
    CompiledField.Builder(
      name = "image_singleItemView",
      type = FileInfo.type
    )
    .selections(imageSingleItemViewFields)
    .build(),
    CompiledField.Builder(
      name = "image",
      type = FileInfo.type
    )
    .selections(imageFields)
    .build(),
    CompiledField.Builder(
      name = "hidelayer3",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = Types.type
    )
    .selections(typeNameFields)
    .build(),
    CompiledField.Builder(
      name = "shop",
      type = KeyListofShop.type
    )
    .selections(shopSelections)
    .build(),
    CompiledField.Builder(
      name = "owner",
      type = User.type
    )
    .selections(ownerSelections)
    .build(),
    CompiledField.Builder(
      name = "img_extra1",
      type = FileInfo.type
    )
    .selections(imgExtra1Fields)
    .build(),
    CompiledField.Builder(
      name = "img_extra2",
      type = FileInfo.type
    )
    .selections(imgExtra2Fields)
    .build(),
    CompiledField.Builder(
      name = "img_extra3",
      type = FileInfo.type
    )
    .selections(imgExtra3Fields)
    .build(),
    CompiledField.Builder(
      name = "img_extra4",
      type = FileInfo.type
    )
    .selections(imgExtra4Fields)
    .build(),
    CompiledField.Builder(
      name = "img_extra5",
      type = FileInfo.type
    )
    .selections(imgExtra5Fields)
    .build(),
    CompiledField.Builder(
      name = "image_iphone",
      type = FileInfo.type
    )
    .selections(imageIphoneFields)
    .build(),
    CompiledField.Builder(
      name = "addCount",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "item",
      type = Item.type
    )
    .selections(itemFields)
    .build()
  )
}
