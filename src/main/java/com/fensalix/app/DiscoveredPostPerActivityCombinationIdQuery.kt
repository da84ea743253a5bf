/*
 * Describes a GraphQL query that fetches discovered posts filtered by one id, in the form the
 * Apollo Kotlin runtime uses. serializeVariables writes acId, and the document compares it with
 * the objectId of each result's linked post. The reply is read through the response adapter into
 * Data. Data follows a connection shape of discoveredPosts, then edges, then node. The edges list,
 * each edge and each node can all be null, so callers must check at each level.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.DiscoveredPostPerActivityCombinationIdQuery_ResponseAdapter
import java.util.Date

/**
 * Input
 * acId: ID
 * Output
 * discoveredPosts
 */
data class DiscoveredPostPerActivityCombinationIdQuery(
  val acId: String,
) : Query<DiscoveredPostPerActivityCombinationIdQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Query.type
    ).selections(selections = com.fensalix.app.selections.DiscoveredPostPerActivityCombinationIdQuerySelections._root)
    .build()



  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The name must match $acId in the document. The value is sent as a JSON string even though
    // the document declares it as ID!.
    writer.name("acId")
    StringAdapter.toJson(writer, customScalarAdapters, acId)
  }

  override fun adapter(): ObjectAdapter<Data> = DiscoveredPostPerActivityCombinationIdQuery_ResponseAdapter.Data.obj()

  /**
   * Get the discovered posts that we have
   */
  data class Data(
    val discoveredPosts: DiscoveredPosts,
  ) : Query.Data

  data class DiscoveredPosts(
    val edges: List<Edge?>?,
  )

  data class Edge(
    val node: Node?,
  )

  /**
   * updatedAt is read as java.util.Date rather than a raw string. repostCount and totalRepostCount
   * arrive as Double, not Int, so whole counts such as 3 are read as 3.0.
   */
  data class Node(
    val objectId: String,
    val updatedAt: Date,
    val repostCount: Double,
    val totalRepostCount: Double,
  )

  companion object {
    const val OPERATION_ID: String =
        "49e210dea46aed1ea20add9203eadc6f7eb3dd8a851871b89ea6cb0c15767d95"

    /**
     * The where clause matches discovered posts whose post relation has objectId equal to $acId,
     * so acId is compared with a post id.
     */
    val OPERATION_DOCUMENT: String =
        "query DiscoveredPostPerActivityCombinationId(${'$'}acId: ID!) { discoveredPosts(where: { post: { have: { objectId: { equalTo: ${'$'}acId }  }  }  } ) { edges { node { objectId updatedAt repostCount totalRepostCount } } } }"

    @JvmField
    val OPERATION_NAME: String = "DiscoveredPostPerActivityCombinationId"
  }
}
