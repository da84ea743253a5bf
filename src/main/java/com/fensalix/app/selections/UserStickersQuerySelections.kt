/*
 * Describes, with Apollo compiled selections, a sticker query that returns one page of approved
 * items owned by the user given in the userId variable. Each edge has a non-null cursor and a
 * nullable Item node, and pageInfo carries only the end cursor used for the next request. Sorting
 * is by layer_DESC and then createdAt_DESC, so creation date only orders items that share a layer.
 * Values are declared leaf first because Kotlin initializes object properties in order, and a
 * parent declared before its children would nest nulls.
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

object UserStickersQuerySelections {
    /**
     * May be null on the last page or an empty one, so pagination code must check it before
     * passing it back as after.
     */
    private val __endCursor = CompiledField.Builder(
        name = "endCursor",
        type = GraphQLString.type
    )
        .build()

    private val __pageInfoFields = listOf(
        __endCursor
    )

    /**
     * Required alongside the fragment so the node's concrete type can be matched against the
     * fragment condition.
     */
    private val __typename = CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    )
        .build()

    /**
     * Pulls in the shared Item fragment's fields, and applies them only when the node is an Item.
     */
    private val __Item = CompiledFragment.Builder(
        typeCondition = "Item",
        possibleTypes = listOf("Item")
    )
        .selections(ItemFragmentSelections.itemFields)
        .build()

    private val __nodeFragmentFields = listOf(
        __typename,
        __Item
    )

    private val __cursor = CompiledField.Builder(
        name = "cursor",
        type = GraphQLString.type.notNull()
    )
        .build()

    /**
     * Nullable, so an edge may carry a cursor with no item attached.
     */
    private val __node = CompiledField.Builder(
        name = "node",
        type = Item.type
    )
        .selections(__nodeFragmentFields)
        .build()

    private val __edgeFields = listOf(
        __cursor,
        __node
    )

    private val __pageInfo = CompiledField.Builder(
        name = "pageInfo",
        type = PageInfo.type.notNull()
    )
        .selections(__pageInfoFields)
        .build()

    /**
     * Both the list and its entries may be null.
     */
    private val __edges = CompiledField.Builder(
        name = "edges",
        type = ItemEdge.type.list()
    )
        .selections(__edgeFields)
        .build()

    private val __connectionFields = listOf(
        __pageInfo,
        __edges
    )

    // Only approved items whose owner matches the given user, newest layer first
    private val __items = CompiledField.Builder(
        name = "items",
        type = ItemConnection.type.notNull()
    )
        .arguments(listOf(
        CompiledArgument.Builder(Query.itemsAfterArgument).build(),
        CompiledArgument.Builder(Query.itemsFirstArgument).build(),
        CompiledArgument.Builder(Query.itemsOrderArgument)
            .value(listOf("layer_DESC", "createdAt_DESC"))
            .build(),
        CompiledArgument.Builder(Query.itemsWhereArgument)
            .value(mapOf(
                "approved" to mapOf("equalTo" to true),
                "owner" to mapOf("have" to mapOf("objectId" to mapOf("equalTo" to CompiledVariable("userId"))))
            ))
            .build()
        ))
        .selections(__connectionFields)
        .build()

    @JvmField
    val pageInfoFields: List<CompiledSelection> = __pageInfoFields

    @JvmField
    val nodeFragmentFields: List<CompiledSelection> = __nodeFragmentFields

    @JvmField
    val edgeFields: List<CompiledSelection> = __edgeFields

    @JvmField
    val connectionFields: List<CompiledSelection> = __connectionFields

    /**
     * Entry point of the tree: only the items field, whose arguments are filled from the after,
     * first and userId variables.
     */
    @JvmField
    val itemsFields: List<CompiledSelection> = listOf(__items)}
