/*
 * Describes the discoveredPosts query as compiled selections: it filters discovered posts by the
 * id of their linked post and reads the repost counts from each connection node. Selections nest
 * from the node fields through __node and __edges to _root. They are declared in that order
 * because object properties initialize top to bottom.
 */
package com.fensalix.app.selections

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.Date
import com.fensalix.app.type.DiscoveredPost
import com.fensalix.app.type.DiscoveredPostConnection
import com.fensalix.app.type.DiscoveredPostEdge
import com.fensalix.app.type.GraphQLFloat
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.Query

@StabilityInferred(parameters = 0)
public object DiscoveredPostPerActivityCombinationIdQuerySelections {
  /**
   * All four node fields are non-null, and the two repost counts are Float values rather than Int.
   */
  private val __selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "objectId", 
      type = GraphQLID.type.notNull()
    ).build(), 
    CompiledField.Builder(
      name = "updatedAt", 
      type = Date.type.notNull()
    ).build(), 
    CompiledField.Builder(
      name = "repostCount", 
      type = GraphQLFloat.type.notNull()
    ).build(), 
    CompiledField.Builder(
      name = "totalRepostCount", 
      type = GraphQLFloat.type.notNull()
    ).build()
  )

  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node", 
      type = DiscoveredPost.type
    ).selections(__selections).build()
  )

  /**
   * edges is a nullable list of nullable edges, and each node may also be null, so readers must
   * handle gaps at every level.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges", 
      type = DiscoveredPostEdge.type.list()
    ).selections(__node).build()
  )

  /**
   * The where argument nests the postId variable under post.have.objectId.equalTo, so only
   * discovered posts whose linked post has that objectId match.
   */
  public val _root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "discoveredPosts", 
      type = DiscoveredPostConnection.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(Query.__discoveredPosts_where).value(mapOf(
        "post" to mapOf(
          "have" to mapOf(
            "objectId" to mapOf(
              "equalTo" to CompiledVariable("postId")
            )
          )
        )
      )).build()
    ))
    .selections(__edges).build()
  )
}
