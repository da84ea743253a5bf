/*
 * Describes, as Apollo selections, a query for items that are available and approved, carry one of
 * the given tags and one of the given colours, and are not owned by an excluded owner, sorted
 * newest first. The public __root nests the private lists above it. items holds pageInfo and
 * edges, each edge holds a node, and each node takes its fields from
 * ItemFragmentSelections.itemFields. Object properties initialise in declaration order, so a list
 * must be declared above any list that reads it, or it is still null when read.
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

object PopularItemsPerTagsAndColorsQuerySelections {
  /**
   * endCursor is the only pageInfo field requested, and it is nullable, so a page may come back
   * with no cursor.
   */
  private val __pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "endCursor",
      type = GraphQLString.type
    ).build()
  )

  /**
   * __typename is selected next to the fragment. The fragment applies only when __typename is
   * "Item", the single possible type listed.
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

  private val __edges: List<CompiledSelection> = CompiledField.Builder(
    name = "node",
    type = Item.type
  )
  .selections(__node)
  .build().let { listOf(it) }

  /**
   * pageInfo is non-null, but edges is a nullable list of nullable ItemEdge values, so the list
   * and any entry in it may be null.
   */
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
   * first and after get no value in this list. order is fixed to the single key createdAt_DESC.
   * where is a nested input literal whose leaves $tags, $colors and $excludedOwners are read from
   * the operation variables. For example, color becomes {have: {objectId: {in: $colors}}}.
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
        "color" to mapOf("have" to mapOf("objectId" to mapOf("in" to CompiledVariable("colors")))),
        "owner" to mapOf("haveNot" to mapOf("objectId" to mapOf("in" to CompiledVariable("excludedOwners"))))
      )).build()
    ))
    .selections(__connection)
    .build()
  )
}
