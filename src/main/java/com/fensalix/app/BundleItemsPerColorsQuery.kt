/*
 * Builds one paged request for items in a bundle category. Each item's colour id must be in colors
 * and its owner id must not be in hiddenIds. serializeVariables writes the caller's ids and
 * optional paging values as JSON variables, and adapter() parses the reply into Data, then
 * CategoryItems, Edge, Node and finally Item with its ItemFragment. The document feeds cursor into
 * the after argument, so a new instance built with the reply's PageInfo.endCursor as cursor asks
 * for the items that follow. Being a data class, two instances are equal only when all five
 * variables match.
 */
package com.fensalix.app

import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAdapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.adapter.BundleItemsPerColorsQuery_ResponseAdapter
import com.fensalix.app.fragment.ItemFragment

/**
 * This query only loads items for the specific colours provided
 */
data class BundleItemsPerColorsQuery(
  val hiddenIds: List<String?>,
  val bundleId: String,
  val colors: List<String?>,
  val count: Optional<Int?>,
  val cursor: Optional<String?>
) : Query<BundleItemsPerColorsQuery.Data> {
  /**
   * Returns the fixed OPERATION_ID from the companion, the same for every instance whatever its
   * variables hold.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * The root field is named data and typed as the schema's Query type, with its child selections
   * taken from the categoryItems selections object.
   */
  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Query.type
    ).selections(selections = com.fensalix.app.selections.BundleItemsPerColorsQuerySelections.categoryItemsSelections)
    .build()



  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaults: Boolean) {
    writer.name("hiddenIds")
    // One nullable-string adapter serves both id lists and the cursor; list() lets single elements
    // be null, so a list such as ["a", null] is written with the null kept in place.
    val nullableStringAdapter: NullableAdapter<String> = NullableStringAdapter
    nullableStringAdapter.list().toJson(writer, customScalarAdapters, hiddenIds)
    writer.name("bundleId")
    StringAdapter.toJson(writer, customScalarAdapters, bundleId)
    writer.name("colors")
    nullableStringAdapter.list().toJson(writer, customScalarAdapters, colors)
    // Present and Absent are handled apart here: Present(null) writes an explicit null for count
    // rather than 25, while Absent writes nothing unless withDefaults is true.
    if (count is Optional.Present) {
      writer.name("count")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, count)
    } else if (withDefaults) {
      // Default value declared in the query document
      writer.name("count")
      // This literal has to stay equal to the Int = 25 default in OPERATION_DOCUMENT, since in
      // this branch the client writes the default itself.
      NullableIntAdapter.toJson(writer, customScalarAdapters, 25)
    }
    // No default is declared for cursor, so an Absent cursor is left out even when withDefaults is
    // true.
    if (cursor is Optional.Present) {
      writer.name("cursor")
      nullableStringAdapter.present().toJson(writer, customScalarAdapters, cursor)
    }
  }

  override fun adapter(): ObjectAdapter<Data> = BundleItemsPerColorsQuery_ResponseAdapter.Data.obj(false)

  data class Data(
    val categoryItems: CategoryItems
  ) : Query.Data

  /**
   * edges is a nullable list of nullable Edge values, and Edge.node and Node.item are nullable
   * too, so readers must step past nulls at every level before reaching itemFragment.
   */
  data class CategoryItems(
    val pageInfo: PageInfo,
    val edges: List<Edge?>?
  )

  data class PageInfo(
    val endCursor: String?
  )

  data class Edge(
    val node: Node?
  )

  data class Node(
    val item: Item?
  )

  data class Item(
    val __typename: String,
    val itemFragment: ItemFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "e474b702245d46b7edc4d16239c638bf909adbf0337cfed2c3074ac1bfd8ced8"

    /**
     * Keeps items whose category id equals bundleId, whose colour id is in colors and whose owner
     * id is not in hiddenIds. It sorts them by order, then createdAt, both descending, and takes
     * count items after cursor, with the ItemFragment text sent in the same string.
     */
    const val OPERATION_DOCUMENT: String =
        """query BundleItemsPerColors(${"$"}hiddenIds: [ID]!, ${"$"}bundleId: ID!, ${"$"}colors: [ID]!, ${"$"}count: Int = 25 , ${"$"}cursor: String) { categoryItems(where: { category: { have: { objectId: { equalTo: ${"$"}bundleId }  }  }  color: { have: { objectId: { in: ${"$"}colors }  }  }  owner: { haveNot: { objectId: { in: ${"$"}hiddenIds }  }  }  } , order: [order_DESC,createdAt_DESC], first: ${"$"}count, after: ${"$"}cursor) { pageInfo { endCursor } edges { node { item { __typename ...ItemFragment } } } } }  fragment ItemFragment on Item { objectId name layer width height createdAt imgCutL { url } imgCutXL { url } imgCutM { url } imgCutS { url } color { objectId hex } marginX marginY layer1 { objectId } layer2 { objectId } layer3 { objectId } layer4 { objectId } layer5 { objectId } price productUrl imgOriginalGallery1 { url } imgOriginalGallery2 { url } imgOriginalGallery3 { url } imgOriginalGallery4 { url } imgOriginalGallery5 { url } owner { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } keywords { __typename ... on Element { value } } hideLayer3 addCount commentCount available shop { name } brand { name } }"""

    const val OPERATION_NAME: String = "BundleItemsPerColors"
  }
}
