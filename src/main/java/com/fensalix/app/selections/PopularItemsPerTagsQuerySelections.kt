/*
 * Describes a query for available, approved items that have one of the given tags and no excluded
 * owner, ordered by createdAt descending. The where filter has no colour condition. The public
 * __root wraps the private lists above it in this path: items, then pageInfo and edges, then node,
 * then the shared item fields. Because object properties initialise top to bottom, each private
 * list sits above the list that uses it.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.fragment.selections.ItemFragmentSelections
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Item
import com.fensalix.app.type.ItemConnection
import com.fensalix.app.type.ItemEdge
import com.fensalix.app.type.PageInfo
import com.fensalix.app.type.Query

object PopularItemsPerTagsQuerySelections {
  /**
   * endCursor is the only page-info field read, and it may be null.
   */
  private val __pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "endCursor",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The Item fragment's fields are used only when the returned __typename equals "Item".
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Item",
      possibleTypes = listOf("Item")
    )
    .selections(ItemFragmentSelections.itemFields)
    .build()
  )

  /**
   * node is not wrapped in notNull, so an edge can hold a null item.
   */
  private val __edges: List<CompiledSelection> = CompiledField.Builder(
    name = "node",
    type = Item.type
  )
  .selections(__node)
  .build().let { listOf(it) }

  private val __connection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    )
    .selections(__pageInfo)
    .build(),
    CompiledField.Builder(
      name = "edges",
      type = ItemEdge.type.list()
    )
    .selections(__edges)
    .build()
  )

  /**
   * Only order and where carry values here. where has four keys that are combined in one input
   * object: available, approved, tags in $tags, and owner objectId not in $excludedOwners. The
   * tags and excludedOwners values are taken from the operation variables.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "items",
      type = ItemConnection.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(Query.__first).build(),
      CompiledArgument.Builder(Query.__after).build(),
      CompiledArgument.Builder(Query.__order).value(listOf("createdAt_DESC")).build(),
      CompiledArgument.Builder(Query.__where).value(mapOf(
        "available" to mapOf("equalTo" to true),
        "approved" to mapOf("equalTo" to true),
        "tags" to mapOf("in" to CompiledVariable("tags")),
        "owner" to mapOf("haveNot" to mapOf("objectId" to mapOf("in" to CompiledVariable("excludedOwners"))))
      )).build()
    ))
    .selections(__connection)
    .build()
  )
}
