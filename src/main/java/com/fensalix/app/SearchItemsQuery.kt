/*
 * Describes a paged GraphQL search for items as an Apollo query object that holds three optional
 * variables. The runtime takes the operation text, name and id from document(), name() and id(),
 * and writes the variables through serializeVariables. It parses the reply with the adapter from
 * adapter() into the nested Data, SearchItems, Edge and Node classes. rootField supplies the
 * compiled selection tree from SearchItemsQuerySelections for the same fields the document
 * requests.
 */
package com.fensalix.app

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.fensalix.app.adapter.SearchItemsQuery_ResponseAdapter
import com.fensalix.app.fragment.ItemFragment

@StabilityInferred(parameters = 0)
data class SearchItemsQuery(
  val searchTerm: Optional<String?>,
  val skip: Optional<Int?>,
  val count: Optional<Int?>
) : Query<SearchItemsQuery.Data> {
  /**
   * These selections must mirror the fields in OPERATION_DOCUMENT, rooted at the schema's Query
   * type.
   */
  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Query.type
  ).selections(selections = com.fensalix.app.selections.SearchItemsQuerySelections.searchItemsSelections)
  .build()

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun adapter(): ObjectAdapter<Data> = SearchItemsQuery_ResponseAdapter.Data.obj(false)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // An Absent variable is left out of the JSON entirely, while Present(null) writes an explicit
    // null, so the server can tell "not given" apart from "given as null".
    if (searchTerm is Optional.Present) {
      writer.name("searchTerm")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, searchTerm)
    }
    if (skip is Optional.Present) {
      writer.name("skip")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, skip)
    }
    // Example: with searchTerm Present("red"), skip Absent and count Absent, a call with
    // withDefaultValues true writes {"searchTerm":"red","count":25}. With it false, only
    // searchTerm is written, and the default declared in the document applies.
    if (count is Optional.Present) {
      writer.name("count")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, count)
    } else if (withDefaultValues) {
      // Same default as declared for $count in the document
      writer.name("count")
      IntAdapter.toJson(writer, customScalarAdapters, 25)
    }
  }

  data class Data(
    val searchItems: SearchItems
  ) : Query.Data

  /**
   * Both the edges list and each entry in it are nullable, and so is each edge's node, so callers
   * must skip nulls at all three levels before reading items.
   */
  data class SearchItems(
    val pageInfo: PageInfo,
    val edges: List<Edge?>?
  )

  data class PageInfo(
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean
  )

  data class Edge(
    val node: Node?
  )

  /**
   * __typename is read alongside the node, and itemFragment holds the fields that ItemFragment
   * selects on Item.
   */
  data class Node(
    val __typename: String,
    val itemFragment: ItemFragment
  )

  companion object {
    const val OPERATION_ID: String = "df58b5b834b7cb486bbf66257675618eaa4d351a4cac3a38049797d01fdae075"

    const val OPERATION_NAME: String = "SearchItems"

    /**
     * $count is passed as the first argument of searchItems, with skip beside it. The declared
     * default of 25 must stay equal to the value serializeVariables writes when count is Absent.
     */
    val OPERATION_DOCUMENT: String =
        "query SearchItems(${'$'}searchTerm: String, ${'$'}skip: Int, ${'$'}count: Int = 25 ) { searchItems(searchTerm: ${'$'}searchTerm, skip: ${'$'}skip, first: ${'$'}count) { pageInfo { hasNextPage hasPreviousPage } edges { node { __typename ...ItemFragment } } } }  fragment ItemFragment on Item { objectId name layer width height createdAt imgCutL { url } imgCutXL { url } imgCutM { url } imgCutS { url } color { objectId hex } marginX marginY layer1 { objectId } layer2 { objectId } layer3 { objectId } layer4 { objectId } layer5 { objectId } price productUrl imgOriginalGallery1 { url } imgOriginalGallery2 { url } imgOriginalGallery3 { url } imgOriginalGallery4 { url } imgOriginalGallery5 { url } owner { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } keywords { __typename ... on Element { value } } hideLayer3 addCount commentCount available shop { name } brand { name } }"
  }
}
