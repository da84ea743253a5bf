/*
 * Declares the Apollo compiled selections for an item: size and placement numbers, four image
 * cuts, a color, five layer references, five gallery images, an owner, keywords, counts, and shop
 * and brand names. Each object-typed field gets its own small nested list. Image fields read only
 * url, color and layer fields read objectId, and keywords and owner roles are Element lists
 * checked by __typename. Unlike the group and post selections, the owner is spelled out field by
 * field instead of reusing UserFragmentSelections. itemFields and ownerFields read the other
 * lists, so those lists are declared above them.
 */
package com.fensalix.app.fragment.selections

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.Any
import com.fensalix.app.type.ArrayResult
import com.fensalix.app.type.Brand
import com.fensalix.app.type.Color
import com.fensalix.app.type.Date
import com.fensalix.app.type.FileInfo
import com.fensalix.app.type.GraphQLBoolean
import com.fensalix.app.type.GraphQLFloat
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.MyTokens_Layer1
import com.fensalix.app.type.MyTokens_Layer2
import com.fensalix.app.type.MyTokens_Layer3
import com.fensalix.app.type.MyTokens_Layer4
import com.fensalix.app.type.MyTokens_Layer5
import com.fensalix.app.type.Shop
import com.fensalix.app.type.User

@StabilityInferred(parameters = 0)
public object ItemFragmentSelections {
  /**
   * The four imgCut lists and the five gallery lists all hold one required url string, but each is
   * a separate list, so changing what one image selects does not touch the others.
   */
  public val imgCutLargeUrlFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  public val imgCutXLargeUrlFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  public val imgCutMediumUrlFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  public val imgCutSmallUrlFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * objectId is required while hex may be null, so a color that has no hex value still fits this
   * selection.
   */
  public val colorFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hex",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Each layer list reads only the required objectId of its object. In itemFields, layer1Fields
   * through layer5Fields go one to one with the MyTokens_Layer1 through MyTokens_Layer5 fields.
   */
  public val layer1Fields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLID.type.notNull()
    ).build()
  )

  public val layer2Fields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLID.type.notNull()
    ).build()
  )

  public val layer3Fields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLID.type.notNull()
    ).build()
  )

  public val layer4Fields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLID.type.notNull()
    ).build()
  )

  public val layer5Fields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * imgOriginalGallery1 through imgOriginalGallery5 in itemFields use these five lists in the same
   * order, and each gallery image reads only its url.
   */
  public val originalGallery1UrlFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  public val originalGallery2UrlFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  public val originalGallery3UrlFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  public val originalGallery4UrlFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  public val originalGallery5UrlFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * This is the url of the owner's profile picture. The picture itself is nullable in ownerFields,
   * so for an owner without one, this sub-selection has nothing to read.
   */
  public val profilePictureFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Role entries are read as non-null Any values, which leaves their shape open.
   */
  public val userRoleValueFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "value",
      type = Any.type.notNull()
    ).build()
  )

  /**
   * This is a fragment on Element. Each role entry always yields __typename, and value only when
   * that name is Element. For example, an entry typed Element gives both fields, and an entry of
   * another type gives __typename alone.
   */
  public val userRoleSelections: List<CompiledSelection> = run {
    val builder = CompiledFragment.Builder(
      typeCondition = "Element",
      possibleTypes = listOf("Element")
    )
    builder.selections(
      selections = userRoleValueFields
    )
    listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      builder.build()
    )
  }

  /**
   * Owner selection for an item: objectId is required, while profilePicture, displayName and
   * userRoles may be null. The userRoles list and its items have no notNull, so either the whole
   * list or a single entry can be null.
   */
  public val ownerFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "profilePicture",
      type = FileInfo.type
    ).selections(
      selections = profilePictureFields
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "userRoles",
      type = ArrayResult.type.list()
    ).selections(
      selections = userRoleSelections
    ).build()
  )

  /**
   * keywordValueFields and keywordSelections repeat the role pattern, with the same Element
   * fragment and a required Any value, but as distinct lists so keywords and roles can be changed
   * separately.
   */
  public val keywordValueFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "value",
      type = Any.type.notNull()
    ).build()
  )

  public val keywordSelections: List<CompiledSelection> = run {
    val builder = CompiledFragment.Builder(
      typeCondition = "Element",
      possibleTypes = listOf("Element")
    )
    builder.selections(
      selections = keywordValueFields
    )
    listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      builder.build()
    )
  }

  /**
   * Shop and brand each read only a nullable name. Both fields are also nullable in itemFields, so
   * an item with no shop or brand, or with an unnamed one, fits this selection.
   */
  public val shopFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build()
  )

  public val brandFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Entry list for an item. Only objectId and createdAt are non-null; every other field may be
   * null, including each image, color, layer, owner, shop and brand object. Numeric fields such as
   * layer, width, height, the margins, price and the counts use GraphQLFloat, so a width of 300 is
   * read as the floating-point value 300.0. This property reads every nested list above it during
   * object initialization, so those lists must stay declared before it.
   */
  public val itemFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "layer",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "width",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "height",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = Date.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "imgCutL",
      type = FileInfo.type
    ).selections(
      selections = imgCutLargeUrlFields
    ).build(),
    CompiledField.Builder(
      name = "imgCutXL",
      type = FileInfo.type
    ).selections(
      selections = imgCutXLargeUrlFields
    ).build(),
    CompiledField.Builder(
      name = "imgCutM",
      type = FileInfo.type
    ).selections(
      selections = imgCutMediumUrlFields
    ).build(),
    CompiledField.Builder(
      name = "imgCutS",
      type = FileInfo.type
    ).selections(
      selections = imgCutSmallUrlFields
    ).build(),
    CompiledField.Builder(
      name = "color",
      type = Color.type
    ).selections(
      selections = colorFields
    ).build(),
    CompiledField.Builder(
      name = "marginX",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "marginY",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "layer1",
      type = MyTokens_Layer1.type
    ).selections(
      selections = layer1Fields
    ).build(),
    CompiledField.Builder(
      name = "layer2",
      type = MyTokens_Layer2.type
    ).selections(
      selections = layer2Fields
    ).build(),
    CompiledField.Builder(
      name = "layer3",
      type = MyTokens_Layer3.type
    ).selections(
      selections = layer3Fields
    ).build(),
    CompiledField.Builder(
      name = "layer4",
      type = MyTokens_Layer4.type
    ).selections(
      selections = layer4Fields
    ).build(),
    CompiledField.Builder(
      name = "layer5",
      type = MyTokens_Layer5.type
    ).selections(
      selections = layer5Fields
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
      name = "imgOriginalGallery1",
      type = FileInfo.type
    ).selections(
      selections = originalGallery1UrlFields
    ).build(),
    CompiledField.Builder(
      name = "imgOriginalGallery2",
      type = FileInfo.type
    ).selections(
      selections = originalGallery2UrlFields
    ).build(),
    CompiledField.Builder(
      name = "imgOriginalGallery3",
      type = FileInfo.type
    ).selections(
      selections = originalGallery3UrlFields
    ).build(),
    CompiledField.Builder(
      name = "imgOriginalGallery4",
      type = FileInfo.type
    ).selections(
      selections = originalGallery4UrlFields
    ).build(),
    CompiledField.Builder(
      name = "imgOriginalGallery5",
      type = FileInfo.type
    ).selections(
      selections = originalGallery5UrlFields
    ).build(),
    CompiledField.Builder(
      name = "owner",
      type = User.type
    ).selections(
      selections = ownerFields
    ).build(),
    CompiledField.Builder(
      name = "keywords",
      type = ArrayResult.type.list()
    ).selections(
      selections = keywordSelections
    ).build(),
    CompiledField.Builder(
      name = "hideLayer3",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "addCount",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "commentCount",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "available",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "shop",
      type = Shop.type
    ).selections(
      selections = shopFields
    ).build(),
    CompiledField.Builder(
      name = "brand",
      type = Brand.type
    ).selections(
      selections = brandFields
    ).build()
  )
}
