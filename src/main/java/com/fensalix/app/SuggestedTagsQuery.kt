/*
 * Defines a GraphQL query with no variables that fetches suggested tag names. It returns at most
 * ten tags that have an order value, sorted by that value ascending. The reply parses into Data,
 * then Tags, then nullable edges with nodes carrying only name.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.SuggestedTagsQuery_ResponseAdapter

/**
 * A plain class, because it has no properties to compare; equality is defined by hand below.
 */
class SuggestedTagsQuery : Query<SuggestedTagsQuery.Data> {
  override fun adapter(): ObjectAdapter<Data> = SuggestedTagsQuery_ResponseAdapter.Data.obj(false)

  override fun id(): String =
      "0a55452d7e42e4b00103e60056be44143349474b82251ec85f5deca25550f744"

  /**
   * first: 10 caps the result. Tags without an order field are filtered out by exists: true.
   */
  override fun document(): String =
      "query SuggestedTags { tags(where: { order: { exists: true }  } , order: [order_ASC], first: 10) { edges { node { name } } } }"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // This query has no variables.
  }

  /**
   * Any two instances are equal, matching the value equality of the data-class operations. The
   * check compares the exact runtime class, so a subclass instance would not be equal.
   */
  override fun equals(other: Any?): Boolean =
      other != null && other.javaClass == SuggestedTagsQuery::class.java

  /**
   * Every instance returns the same hash, which agrees with equals above.
   */
  override fun hashCode(): Int = SuggestedTagsQuery::class.hashCode()

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Query.type
    ).selections(selections = com.fensalix.app.selections.SuggestedTagsQuerySelections.tagsSelections)
    .build()



  override fun name(): String = "SuggestedTags"

  companion object {}

  data class Data(
    val tags: Tags
  ) : Query.Data

  data class Edge(
    val node: Node?
  )

  data class Node(
    val name: String
  )

  data class Tags(
    val edges: List<Edge?>?
  )
}
