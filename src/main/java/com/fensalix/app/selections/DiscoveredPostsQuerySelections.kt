/*
 * Describes the field tree of the discovered-posts query, which Apollo walks to store the response
 * in its cache and to read it back. __root selects discoveredPosts with paging variables and a
 * fixed sort. That field nests the connection, then its edges, then each node, whose fields come
 * from DiscoveredPostFragmentSelections. Each list must be declared above the list that uses it,
 * because object properties initialize top to bottom and a forward reference would read null.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.fragment.selections.DiscoveredPostFragmentSelections
import com.fensalix.app.type.DiscoveredPost
import com.fensalix.app.type.DiscoveredPostConnection
import com.fensalix.app.type.DiscoveredPostEdge
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.PageInfo
import com.fensalix.app.type.Query

object DiscoveredPostsQuerySelections {
  /**
   * Neither cursor is wrapped in notNull, so a null startCursor or endCursor is accepted.
   */
  val __pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "startCursor",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "endCursor",
      type = GraphQLString.type
    ).build()
  )

  /**
   * __typename is selected because the fragment's fields apply only when the node's type name
   * equals DiscoveredPost; for any other type the node keeps just __typename.
   */
  val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "DiscoveredPost",
      possibleTypes = listOf("DiscoveredPost")
    ).selections(DiscoveredPostFragmentSelections.discoveredPostFields)
    .build()
  )

  /**
   * Each edge's cursor is required, but its node may be null.
   */
  val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cursor",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = DiscoveredPost.type
    ).selections(__node)
    .build()
  )

  val __discoveredPostConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    ).selections(__pageInfo)
    .build(),
    CompiledField.Builder(
      name = "edges",
      type = DiscoveredPostEdge.type.list()
    ).selections(__edges)
    .build()
  )

  /**
   * first and after are read from the operation's variables and, together with the fixed order
   * list, go into the field's cache key, so each page is stored separately. The order sorts by
   * repostCount descending, then createdAt ascending: two posts with 7 reposts each come oldest
   * first.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "discoveredPosts",
      type = DiscoveredPostConnection.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        Query.discoveredPostsFirst
      ).value(CompiledVariable("first"))
      .build(),
      CompiledArgument.Builder(
        Query.discoveredPostsAfter
      ).value(CompiledVariable("after"))
      .build(),
      CompiledArgument.Builder(
        Query.discoveredPostsOrder
      ).value(listOf("repostCount_DESC", "createdAt_ASC"))
      .build()
    ))
    .selections(__discoveredPostConnection)
    .build()
  )
}
