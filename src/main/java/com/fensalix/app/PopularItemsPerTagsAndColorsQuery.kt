/*
 * Describes one GraphQL query that pages through items, newest first. It keeps only available and
 * approved items whose tags are in tags and whose color is in colors, and it drops items whose
 * owner's objectId is in hiddenIds. An instance carries the variables, and serializeVariables
 * writes them as JSON. adapter() reads the response into Data, which holds Items with a PageInfo
 * and a list of Edge, each wrapping a Node that carries an ItemFragment. Passing the returned
 * endCursor back as cursor requests the next page.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.fensalix.app.adapter.PopularItemsPerTagsAndColorsQuery_ResponseAdapter
import com.fensalix.app.fragment.ItemFragment

data class PopularItemsPerTagsAndColorsQuery(
  val hiddenIds: List<String?>,
  val tags: List<Any?>,
  val colors: List<String?>,
  val count: Optional<Int?>,
  val cursor: Optional<String?>
) : Query<PopularItemsPerTagsAndColorsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Query.type
    ).selections(selections = com.fensalix.app.selections.PopularItemsPerTagsAndColorsQuerySelections.__root)
    .build()



  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The three lists are written on every call, since the document declares them non-null, and an
    // empty list is still written as an empty array.
    writer.name("hiddenIds")
    NullableStringAdapter.list().toJson(writer, customScalarAdapters, hiddenIds)
    writer.name("tags")
    // Tags are typed Any in the document, so each element goes through the Any adapter rather than
    // a string one.
    NullableAnyAdapter.list().toJson(writer, customScalarAdapters, tags)
    writer.name("colors")
    NullableStringAdapter.list().toJson(writer, customScalarAdapters, colors)
    // A Present count is written even when it holds null. If count is Absent and withDefaultValues
    // is false, the key is omitted and the server uses the document's 25. For example,
    // Optional.Present(10) writes "count": 10.
    if (count is Optional.Present) {
      writer.name("count")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, count)
    } else if (withDefaultValues) {
      // No count given: write the document's default page size
      writer.name("count")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, 25)
    }
    // Cursor has no default, so when it is Absent it is left out in both modes, which asks for the
    // first page.
    if (cursor is Optional.Present) {
      writer.name("cursor")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, cursor)
    }
  }

  override fun adapter(): ObjectAdapter<Data> =
      PopularItemsPerTagsAndColorsQuery_ResponseAdapter.Data.obj()

  data class Data(
    val items: Items
  ) : Query.Data

  data class Items(
    val pageInfo: PageInfo,
    val edges: List<Edge?>?
  )

  data class PageInfo(
    val endCursor: String?
  )

  /**
   * Edges, their entries and node may all be null in the reply, so readers must skip null entries.
   */
  data class Edge(
    val node: Node?
  )

  data class Node(
    val __typename: String,
    val itemFragment: ItemFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "0bb0f80f0547aefad072fef75f8be1656eafa147b662b48d012d5a000531a7d2"

    /**
     * Besides the filters, the query orders by createdAt_DESC and takes first: count after:
     * cursor. ItemFragment lists the item fields that each Node's itemFragment holds.
     */
    const val OPERATION_DOCUMENT: String = """query PopularItemsPerTagsAndColors(${'$'}hiddenIds: [ID]!, ${'$'}tags: [Any]!, ${'$'}colors: [ID]!, ${'$'}count: Int = 25 , ${'$'}cursor: String) { items(where: { owner: { haveNot: { objectId: { in: ${'$'}hiddenIds }  }  }  available: { equalTo: true }  approved: { equalTo: true }  color: { have: { objectId: { in: ${'$'}colors }  }  }  tags: { in: ${'$'}tags }  } , order: [createdAt_DESC], first: ${'$'}count, after: ${'$'}cursor) { pageInfo { endCursor } edges { node { __typename ...ItemFragment } } } }  fragment ItemFragment on Item { objectId name layer width height createdAt imgCutL { url } imgCutXL { url } imgCutM { url } imgCutS { url } color { objectId hex } marginX marginY layer1 { objectId } layer2 { objectId } layer3 { objectId } layer4 { objectId } layer5 { objectId } price productUrl imgOriginalGallery1 { url } imgOriginalGallery2 { url } imgOriginalGallery3 { url } imgOriginalGallery4 { url } imgOriginalGallery5 { url } owner { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } keywords { __typename ... on Element { value } } hideLayer3 addCount commentCount available shop { name } brand { name } }"""

    const val OPERATION_NAME: String = "PopularItemsPerTagsAndColors"
  }
}
