/*
 * Builds the GraphQL query for one page of approved, available items whose owner exists and is not
 * listed in hiddenIds, keeping only items with addCount above 4, newest first. The caller sets the
 * page size with count and the start point with cursor. serializeVariables writes these values as
 * JSON to go with OPERATION_DOCUMENT. The response is decoded through the adapter into Data, then
 * Items, then each edge's node, which carries the full ItemFragment fields. To fetch the next
 * page, pass pageInfo.endCursor back as cursor.
 */
package com.fensalix.app

import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.obj
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.adapter.PopularItemsQuery_ResponseAdapter
import com.fensalix.app.fragment.ItemFragment

@StabilityInferred(parameters = 0)
data class PopularItemsQuery(
	val hiddenIds: List<String?>,
	val count: Optional<Int?>,
	val cursor: Optional<String?>
) : Query<PopularItemsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Query.type
    ).selections(selections = com.fensalix.app.selections.PopularItemsQuerySelections.__root)
    .build()



  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // hiddenIds is always written, because the document declares it as a required list. Null
    // entries inside the list are still allowed, matching the [ID] element type.
    writer.name("hiddenIds")
    NullableStringAdapter.list().toJson(writer, customScalarAdapters, hiddenIds)
    // Optional.Present(null) writes an explicit JSON null, which is not the same as leaving count
    // out. An absent count is omitted unless withDefaultValues is set.
    if (count is Optional.Present) {
      writer.name("count")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, count)
    } else if (withDefaultValues) {
      // Falls back to the document's default page size
      writer.name("count")
      NullableIntAdapter.toJson(writer, customScalarAdapters, 25)
    }
    // cursor has no default in the document, so an absent cursor is always omitted, even when
    // withDefaultValues is true. The query then runs with no after argument.
    if (cursor is Optional.Present) {
      writer.name("cursor")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, cursor)
    }
  }

  override fun adapter(): ObjectAdapter<Data> = PopularItemsQuery_ResponseAdapter.Data.obj(false)

  @StabilityInferred(parameters = 0)
  data class Data(
    val items: Items
  ) : com.apollographql.apollo.api.Query.Data

  /**
   * Null checks are needed at three levels: the edges list itself, each Edge in it, and each
   * Edge's node.
   */
  @StabilityInferred(parameters = 0)
  data class Items(
    val pageInfo: PageInfo,
    val edges: List<Edge?>?
  )

  /**
   * Feed endCursor back in as the cursor variable to continue the listing after this page.
   */
  @StabilityInferred(parameters = 0)
  data class PageInfo(
    val endCursor: String?
  )

  @StabilityInferred(parameters = 0)
  data class Edge(
    val node: Node?
  )

  /**
   * __typename comes back next to the fragment spread, and itemFragment holds the fields selected
   * by ItemFragment.
   */
  @StabilityInferred(parameters = 0)
  data class Node(
    val __typename: String,
    val itemFragment: ItemFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "87f0be95cdcf1a9ab28835c35cc87bcf3d4af11a3ddded3021a5500176435724"

    /**
     * Besides the hiddenIds exclusion, the where clause has fixed filters that callers cannot
     * change: addCount greater than 4, available true and approved true. Results are ordered by
     * createdAt_DESC.
     */
    val OPERATION_DOCUMENT: String =
        "query PopularItems(${'$'}hiddenIds: [ID]!, ${'$'}count: Int = 25 , ${'$'}cursor: String) { items(where: { owner: { exists: true haveNot: { objectId: { in: ${'$'}hiddenIds }  }  }  addCount: { greaterThan: 4 }  available: { equalTo: true }  approved: { equalTo: true }  } , order: [createdAt_DESC], first: ${'$'}count, after: ${'$'}cursor) { pageInfo { endCursor } edges { node { __typename ...ItemFragment } } } }  fragment ItemFragment on Item { objectId name layer width height createdAt imgCutL { url } imgCutXL { url } imgCutM { url } imgCutS { url } color { objectId hex } marginX marginY layer1 { objectId } layer2 { objectId } layer3 { objectId } layer4 { objectId } layer5 { objectId } price productUrl imgOriginalGallery1 { url } imgOriginalGallery2 { url } imgOriginalGallery3 { url } imgOriginalGallery4 { url } imgOriginalGallery5 { url } owner { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } keywords { __typename ... on Element { value } } hideLayer3 addCount commentCount available shop { name } brand { name } }"

    val OPERATION_NAME: String = "PopularItems"
  }
}
