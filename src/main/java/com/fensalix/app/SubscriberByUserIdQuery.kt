/*
 * Defines a GraphQL query that finds subscriber records linked to the user whose objectId equals
 * id, and reads only their type. A single ID variable is written by serializeVariables(). The
 * reply parses into Data, then Subscribers, then nullable edges holding nullable nodes.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.SubscriberByUserIdQuery_ResponseAdapter

data class SubscriberByUserIdQuery(
  val id: String
) : Query<SubscriberByUserIdQuery.Data> {
  override fun adapter(): ObjectAdapter<Data> = SubscriberByUserIdQuery_ResponseAdapter.Data.obj(false)

  override fun id(): String =
      "03b6d8721e36ef8a8e459d3e9d4d29d5102906ee032e05f323ad2fb85076bf35"

  override fun document(): String =
      "query SubscriberByUserId(${'$'}id: ID!) { subscribers(where: { user: { have: { objectId: { equalTo: ${'$'}id }  }  }  } ) { edges { node { type } } } }"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("id")
    // The schema declares this as ID!, but it is sent as a JSON string.
    StringAdapter.toJson(writer, customScalarAdapters, id)
  }

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Query.type
    ).selections(selections = com.fensalix.app.selections.SubscriberByUserIdQuerySelections.subscribersSelections)
    .build()



  override fun name(): String = "SubscriberByUserId"

  companion object {}

  data class Data(
    val subscribers: Subscribers
  ) : Query.Data

  data class Edge(
    val node: Node?
  )

  data class Node(
    val type: String
  )

  /**
   * A null or empty edges list both mean no subscriber matched; callers must handle each case, and
   * also null entries.
   */
  data class Subscribers(
    val edges: List<Edge?>?
  )
}
