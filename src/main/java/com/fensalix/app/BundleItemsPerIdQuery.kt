/*
 * Builds one paged request for the items in a bundle category, skipping items whose owner id is in
 * hiddenIds; unlike the per-colour query it has no colour filter. serializeVariables writes the
 * bundle id, hidden ids and optional count and cursor as JSON, and adapter() parses the reply into
 * Data, then CategoryItems, Edge, Node and Item with its ItemFragment. Passing a reply's
 * PageInfo.endCursor as cursor in a new instance reads the next page. Equality, hashing and
 * printing are written by hand over the four variables.
 */
package com.fensalix.app

import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.NullableAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.adapter.BundleItemsPerIdQuery_ResponseAdapter
import com.fensalix.app.fragment.ItemFragment

class BundleItemsPerIdQuery(
  val count: Optional<Int?>,
  val cursor: Optional<String?>,
  val bundleId: String,
  val hiddenIds: List<String?>
) : Query<BundleItemsPerIdQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Query.type
    ).selections(selections = com.fensalix.app.selections.BundleItemsPerIdQuerySelections.categoryItemsSelections)
    .build()



  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaults: Boolean) {
    // Variables are written as hiddenIds, bundleId, count, cursor; the two lists and the id are
    // always written, while count and cursor may be left out.
    writer.name("hiddenIds")
    val nullableStringAdapter: NullableAdapter<String> = NullableStringAdapter
    nullableStringAdapter.list().toJson(writer, customScalarAdapters, hiddenIds)
    writer.name("bundleId")
    StringAdapter.toJson(writer, customScalarAdapters, bundleId)
    // Present(null) writes an explicit null for count. Absent writes the 25 default only when
    // withDefaults is true, and otherwise writes no count key at all.
    if (count is Optional.Present) {
      writer.name("count")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, count)
    } else if (withDefaults) {
      // Default value declared in the query document
      writer.name("count")
      // This literal has to stay in step with the Int = 25 default in OPERATION_DOCUMENT.
      NullableIntAdapter.toJson(writer, customScalarAdapters, 25)
    }
    // No default is declared for cursor, so an Absent cursor is never written, whatever
    // withDefaults says.
    if (cursor is Optional.Present) {
      writer.name("cursor")
      nullableStringAdapter.present().toJson(writer, customScalarAdapters, cursor)
    }
  }

  override fun adapter(): ObjectAdapter<Data> = BundleItemsPerIdQuery_ResponseAdapter.Data.obj(false)

  // Compared, hashed and printed in query-variable order, not constructor order
  override fun equals(other: Any?): Boolean {
    // Two queries are equal only when all four variables match, so instances that differ only in
    // cursor, such as two pages of the same bundle, are not equal.
    if (this === other) return true
    if (other !is BundleItemsPerIdQuery) return false
    if (hiddenIds != other.hiddenIds) return false
    if (bundleId != other.bundleId) return false
    if (count != other.count) return false
    if (cursor != other.cursor) return false
    return true
  }

  /**
   * Mixes the same four fields that equals compares, using the 31 multiplier, so equal queries
   * hash alike. For example, with an empty hiddenIds (list hash 1), the second step gives 31 +
   * bundleId.hashCode().
   */
  override fun hashCode(): Int {
    var result = hiddenIds.hashCode()
    result = 31 * result + bundleId.hashCode()
    result = 31 * result + count.hashCode()
    result = 31 * result + cursor.hashCode()
    return result
  }

  override fun toString(): String =
      "BundleItemsPerIdQuery(hiddenIds=$hiddenIds, bundleId=$bundleId, count=$count, cursor=$cursor)"

  data class Data(
    val categoryItems: CategoryItems
  ) : Query.Data

  /**
   * edges and each Edge.node and Node.item may be null, so callers must skip nulls before reading
   * itemFragment; endCursor may also be null.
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
        "0e97e60d4294945fe005e48d5ac67dd4d5dfdba7beba0b504747b0ff707971cd"

    /**
     * Keeps items whose category id equals bundleId and whose owner id is not in hiddenIds. It
     * sorts them by order, then createdAt, both descending, and sets first and after from count
     * and cursor.
     */
    const val OPERATION_DOCUMENT: String =
        """query BundleItemsPerId(${"$"}hiddenIds: [ID]!, ${"$"}bundleId: ID!, ${"$"}count: Int = 25 , ${"$"}cursor: String) { categoryItems(where: { category: { have: { objectId: { equalTo: ${"$"}bundleId }  }  }  owner: { haveNot: { objectId: { in: ${"$"}hiddenIds }  }  }  } , order: [order_DESC,createdAt_DESC], first: ${"$"}count, after: ${"$"}cursor) { pageInfo { endCursor } edges { node { item { __typename ...ItemFragment } } } } }  fragment ItemFragment on Item { objectId name layer width height createdAt imgCutL { url } imgCutXL { url } imgCutM { url } imgCutS { url } color { objectId hex } marginX marginY layer1 { objectId } layer2 { objectId } layer3 { objectId } layer4 { objectId } layer5 { objectId } price productUrl imgOriginalGallery1 { url } imgOriginalGallery2 { url } imgOriginalGallery3 { url } imgOriginalGallery4 { url } imgOriginalGallery5 { url } owner { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } keywords { __typename ... on Element { value } } hideLayer3 addCount commentCount available shop { name } brand { name } }"""

    const val OPERATION_NAME: String = "BundleItemsPerId"
  }
}
