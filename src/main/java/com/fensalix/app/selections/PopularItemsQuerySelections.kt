/*
 * Describes a query for available, approved items, ordered by createdAt descending, with a fixed
 * popularity threshold and no tag or colour filter. __root builds items from the private lists
 * above it: pageInfo gives endCursor, and each edge gives a node with the shared item fields. The
 * lists must stay above the lists that read them, because object properties initialise in
 * declaration order.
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

object PopularItemsQuerySelections {
  /**
   * endCursor is nullable, so a page can arrive without a cursor.
   */
  private val __pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "endCursor",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The fragment has typeCondition and possibleTypes both set to "Item", so its fields apply only
   * when __typename is "Item".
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
   * pageInfo is non-null. edges may be null, and so may each edge in it.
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
   * Under owner, the where filter holds two conditions in one map: objectId not in
   * $excludedOwners, and exists true. addCount must be greater than 4, so an item with addCount 5
   * passes and one with 4 does not.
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
        "owner" to mapOf(
          "haveNot" to mapOf("objectId" to mapOf("in" to CompiledVariable("excludedOwners"))),
          "exists" to true
        ),
        "addCount" to mapOf("greaterThan" to 4)
      )).build()
    ))
    .selections(__connection)
    .build()
  )
}
