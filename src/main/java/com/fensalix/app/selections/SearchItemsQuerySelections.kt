/*
 * Describes the response shape for a `searchItems` query. The non-null connection returns pageInfo
 * before edges, and each edge holds an optional Item node read through the shared Item fragment.
 * Only the two paging flags are requested and no cursors. A caller can therefore learn whether
 * more pages exist but gets no cursor from this selection to fetch them.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.fragment.selections.ItemFragmentSelections
import com.fensalix.app.type.GraphQLBoolean
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Item
import com.fensalix.app.type.ItemConnection
import com.fensalix.app.type.ItemEdge
import com.fensalix.app.type.PageInfo
import com.fensalix.app.type.Query

object SearchItemsQuerySelections {
    /**
     * Both flags are non-null, so a response without them fails to parse and is not read as false.
     */
    val pageInfoSelections: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "hasNextPage",
            type = GraphQLBoolean.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "hasPreviousPage",
            type = GraphQLBoolean.type.notNull()
        ).build()
    )
    /**
     * `__typename` lets the parser confirm the node is an "Item" before it applies itemFields.
     */
    val itemSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder("Item", listOf("Item"))
            .selections(ItemFragmentSelections.itemFields).build()
    )
    val edgeNodeSelections: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "node",
            type = Item.type
        ).selections(itemSelections).build()
    )
    val connectionSelections: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "pageInfo",
            type = PageInfo.type.notNull()
        ).selections(pageInfoSelections).build(),
        CompiledField.Builder(
            name = "edges",
            type = ItemEdge.type.list()
        ).selections(edgeNodeSelections).build()
    )
    /**
     * The three arguments carry no values here and are sent as the Query definitions give them.
     */
    val searchItemsSelections: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "searchItems",
            type = ItemConnection.type.notNull()
        ).arguments(
            listOf(
                CompiledArgument.Builder(Query.searchItemsFirstArgument).build(),
                CompiledArgument.Builder(Query.searchItemsSecondArgument).build(),
                CompiledArgument.Builder(Query.searchItemsThirdArgument).build()
            )
        ).selections(
            connectionSelections
        ).build()
    )
}
