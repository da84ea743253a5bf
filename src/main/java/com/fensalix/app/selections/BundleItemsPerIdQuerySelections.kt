/*
 * Builds the same paged categoryItems selection tree as BundleItemsPerColorsQuerySelections, with
 * pageInfo.endCursor and edges → node → item through the shared Item fragment. Its where filter
 * matches only category and owner and has no color entry. The variables read are count, cursor,
 * bundleId and hiddenIds. Lists come before their users because the object initializes in source
 * order, and the init block passes the four arguments, the builder and the child list to
 * buildField to produce the root.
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
object BundleItemsPerIdQuerySelections {
  
  val endCursorSelections: List<CompiledField> = listOf(
    CompiledField.Builder(
        name = "endCursor",
        type = GraphQLString.type 
    ).build()
  )
  
  /**
   * Selecting __typename with the fragment lets the concrete type be matched against
   * possibleTypes, only Item, before ItemFragmentSelections.itemFields is used.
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
    val argument2 = CompiledArgument.Builder(Query.categoryItemsOrderArgument)
        .value(listOf("order_DESC", "createdAt_DESC")).build()
    val categoryFilter = mapOf("have" to mapOf("objectId" to singletonVariableMap("equalTo", CompiledVariable("bundleId"))))
    val ownerFilter = mapOf("haveNot" to mapOf("objectId" to singletonVariableMap("in", CompiledVariable("hiddenIds"))))
    // category matches bundleId with equalTo under have, while owner applies in to hiddenIds under
    // haveNot.
    val argument3 = CompiledArgument.Builder(Query.categoryItemsWhereArgument)
        .value(mapOf(Pair("category", categoryFilter), Pair("owner", ownerFilter))).build()
    // The arguments sit in the array in the order first, second, order, where.
    categoryItemsSelections = buildField(
        arrayOf(argument, argument1, argument2, argument3), builder, edgesSelections)
  }

}
