/*
 * Describes the uploadedItems query selection: a non-null items connection paged with first and
 * after. It returns pageInfo.endCursor and a list of edges, each with its cursor and a nullable
 * Item node. Each node's fields come from the shared ItemFragmentSelections fields behind an Item
 * type condition. The lists build from the innermost outward, so their declaration order must be
 * kept.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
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

object UploadedItemsQuerySelections {
    /**
     * endCursor is nullable, and it is the only page-info field this selection asks for.
     */
    val pageInfoSelections = listOf(
        CompiledField.Builder("endCursor", GraphQLString.type).build()
    )

    /**
     * __typename is selected beside the fragment so the node's returned type can be matched
     * against the Item type condition.
     */
    val nodeFragmentSelections = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder(
          typeCondition = "Item",
          possibleTypes = listOf("Item")
        )
            .selections(ItemFragmentSelections.itemFields)
            .build()
    )

    /**
     * Each edge carries its own non-null cursor as well as its node.
     */
    val edgeSelections = listOf(
        CompiledField.Builder("cursor", GraphQLString.type.notNull()).build(),
        CompiledField.Builder("node", Item.type)
            .selections(nodeFragmentSelections)
            .build(),
    )

    val connectionSelections = listOf(
        CompiledField.Builder("pageInfo", PageInfo.type.notNull())
            .selections(pageInfoSelections)
            .build(),
        CompiledField.Builder("edges", ItemEdge.type.list())
            .selections(edgeSelections)
            .build()
    )

    /**
     * orderBy and where mix fixed literals with variables. Results sort by layer_DESC, then by
     * createdAt_DESC. Only approved items owned by the owner variable and created before the
     * createdAt variable match. For example, owner O and createdAt T give where { createdAt: {
     * lessThan: T }, approved: { equalTo: true }, owner: { have: { objectId: { equalTo: O } } } }.
     * The first and after arguments have no value set here.
     */
    val itemsSelections: List<CompiledField> = listOf(
        CompiledField.Builder("items", ItemConnection.type.notNull())
            .arguments(
                listOf(
                    CompiledArgument.Builder(Query.uploadedItemsQuery_first).build(),
                    CompiledArgument.Builder(Query.uploadedItemsQuery_after).build(),
                    CompiledArgument.Builder(Query.uploadedItemsQuery_orderBy)
                        .value(listOf("layer_DESC", "createdAt_DESC"))
                        .build(),
                    CompiledArgument.Builder(Query.uploadedItemsQuery_where).value(mapOf(
                        "createdAt" to mapOf("lessThan" to CompiledVariable("createdAt")),
                        "approved" to mapOf("equalTo" to true),
                        "owner" to mapOf("have" to mapOf("objectId" to mapOf("equalTo" to CompiledVariable("owner"))))
                    )).build(),
                )
            )
            .selections(connectionSelections)
            .build(),
    )
}
