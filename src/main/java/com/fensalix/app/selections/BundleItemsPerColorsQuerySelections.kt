/*
 * Builds the Apollo compiled selection tree for a paged categoryItems query. The root takes four
 * arguments (page size, cursor, a fixed ordering and a where filter) and returns
 * pageInfo.endCursor plus edges → node → item, with each item expanded through the shared Item
 * fragment. The variables read are count, cursor, bundleId, colors and hiddenIds. Lists are
 * declared before their users because the object initializes in source order, and the init block
 * passes the arguments, builder and child list to buildField to produce the root.
 */
package com.fensalix.app.selections

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.fragment.selections.ItemFragmentSelections
import com.fensalix.app.type.CategoryItem
import com.fensalix.app.type.CategoryItemConnection
import com.fensalix.app.type.CategoryItemEdge
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Item
import com.fensalix.app.type.PageInfo
import com.fensalix.app.type.Query
import app.apollo.helpers.buildField
import app.apollo.helpers.singletonVariableMap

@StabilityInferred(parameters = 0)
object BundleItemsPerColorsQuerySelections {
  
  val endCursorSelections: List<CompiledField> = listOf(
    CompiledField.Builder(
        name = "endCursor",
        type = GraphQLString.type 
    ).build()
  )
  
  /**
   * __typename sits next to the Item inline fragment so the concrete type can be checked against
   * possibleTypes before ItemFragmentSelections.itemFields applies.
   */
  val itemFragmentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
        typeCondition = "Item",
        possibleTypes = listOf("Item")
      ).selections(ItemFragmentSelections.itemFields).build()
  )
  
  val itemNodeSelections: List<CompiledField> = listOf(CompiledField.Builder(
        name = "item",
        type = Item.type
    ).selections(itemFragmentSelections).build())
  
  val nodeSelections: List<CompiledField> = listOf(
    CompiledField.Builder(
        name = "node",
        type = CategoryItem.type
    ).selections(itemNodeSelections).build()
  )
  
  /**
   * Holds the connection's two children: a non-null pageInfo with endCursor, and edges, a nullable
   * list of nullable edges.
   */
  val edgesSelections: List<CompiledField> = listOf(
    CompiledField.Builder(
        name = "pageInfo",
        type = PageInfo.type.notNull()  
    ).selections(endCursorSelections).build(),
    CompiledField.Builder(
        name = "edges",
        type = CategoryItemEdge.type.list()
    ).selections(nodeSelections).build()
  )
  
  val categoryItemsSelections: List<CompiledField>

  init {
    val builder = CompiledField.Builder(
        name = "categoryItems",
        type = CategoryItemConnection.type.notNull()
    )
    // count and cursor are bound by name, so the operation must declare variables with exactly
    // these names.
    val argument = CompiledArgument.Builder(Query.categoryItemsFirstArgument).value(CompiledVariable("count")).build()
    val argument1 = CompiledArgument.Builder(Query.categoryItemsSecondArgument).value(CompiledVariable("cursor")).build()
    // Ordering is a fixed literal, not a variable, so callers cannot change it; the keys are
    // passed in the order order_DESC, then createdAt_DESC.
    val argument2 = CompiledArgument.Builder(Query.categoryItemsOrderArgument)
        .value(listOf("order_DESC", "createdAt_DESC")).build()
    val categoryFilter = mapOf("have" to mapOf("objectId" to singletonVariableMap("equalTo", CompiledVariable("bundleId"))))
    val colorFilter = mapOf("have" to mapOf("objectId" to singletonVariableMap("in", CompiledVariable("colors"))))
    // All three filter entries test objectId under a nested key. category and color use have,
    // while owner uses haveNot against the hiddenIds list.
    val ownerFilter = mapOf("haveNot" to mapOf("objectId" to singletonVariableMap("in", CompiledVariable("hiddenIds"))))
    val argument3 = CompiledArgument.Builder(Query.categoryItemsWhereArgument)
        .value(mapOf(Pair("category", categoryFilter), Pair("color", colorFilter), Pair("owner", ownerFilter))).build()
    categoryItemsSelections = buildField(
        arrayOf(argument, argument1, argument2, argument3), builder, edgesSelections)
  }

}
