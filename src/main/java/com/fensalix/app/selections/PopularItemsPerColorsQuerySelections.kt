/*
 * Builds the selection for a paged items query. The root items field filters and orders items, and
 * its connection returns pageInfo.endCursor for fetching the next page. Edges hold nodes that are
 * read through __typename and the Item fragment. Lists are declared leaf first, because each
 * object property may only use properties initialized above it.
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

object PopularItemsPerColorsQuerySelections {
    /**
     * endCursor is nullable, so a page may report no cursor to continue from.
     */
    val endCursorSelections: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "endCursor",
            type = GraphQLString.type
        ).build()
    )

    /**
     * __typename lets Apollo check the node against possibleTypes before applying
     * ItemFragmentSelections.itemFields.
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

    val nodeSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "node",
            type = Item.type
        ).selections(itemFragmentSelections).build()
    )

    /**
     * Holds both the non-null pageInfo and the edges list. The list and each of its entries may be
     * null.
     */
    val edgesSelections: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "pageInfo",
            type = PageInfo.type.notNull()
        ).selections(endCursorSelections).build(),
        CompiledField.Builder(
            name = "edges",
            type = ItemEdge.type.list()
        ).selections(nodeSelections).build()
    )

    /**
     * first and level carry no value in this list, and the order is fixed to createdAt_DESC. The
     * where map requires every condition at once. Available and approved must be true, and the
     * color objectId must be in the colorIds variable. The owner must exist and its objectId must
     * not be in ownerIds. addCount must be greater than 4, so an item with 4 is excluded and one
     * with 5 passes if the other tests hold.
     */
    val itemsSelections: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "items",
            type = ItemConnection.type.notNull()
        ).selections(edgesSelections).arguments(listOf(
            CompiledArgument.Builder(Query.itemsFirst).build(),
            CompiledArgument.Builder(Query.itemsLevel).build(),
            CompiledArgument.Builder(Query.itemsOrder)
                .value(listOf("createdAt_DESC")).build(),
            CompiledArgument.Builder(Query.itemsWhere)
                .value(mapOf(
                    "available" to mapOf("equalTo" to true),
                    "approved" to mapOf("equalTo" to true),
                    "color" to mapOf("have" to mapOf("objectId" to
                        mapOf("in" to CompiledVariable("colorIds")))),
                    "owner" to mapOf(
                        "haveNot" to mapOf("objectId" to mapOf("in" to CompiledVariable("ownerIds"))),
                        "exists" to true
                    ),
                    "addCount" to mapOf("greaterThan" to 4)
                )).build()
        )).build()
    )
}
