/*
 * Builds, as a fixed tree of Apollo compiled selections, an items query that pages through
 * approved items owned by the user in the userId variable. The tree is assembled bottom-up, from
 * the endCursor and __typename leaves through edges and pageInfo up to the items field. Kotlin
 * initializes object properties in declaration order, so each value must be declared after the
 * ones it nests, or it would read null. The sort list puts layer_DESC before createdAt_DESC, so
 * creation date only breaks ties between items on the same layer. The after and first arguments
 * are attached without fixed values.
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

object UploadedItemsWithoutDateQuerySelections {
    /**
     * Nullable string, so a page can come back with no end cursor, and any code that asks for the
     * next page has to handle null.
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
     * Selected next to the fragment so the runtime can compare the node's concrete type with the
     * fragment's type condition.
     */
    private val __typename = CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    )
        .build()

    /**
     * Reuses the shared Item fragment's fields and applies them only when the node is an Item, the
     * one possible type listed.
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
     * The node is nullable, so an edge can hold a cursor with no Item in it.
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
     * The edges list is nullable, and so is each element, so code reading it must allow for a null
     * list, an empty list and null entries.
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
     * Root of the tree: a single-element list holding the items field with its filter, sort and
     * paging arguments.
     */
    @JvmField
    val itemsFields: List<CompiledSelection> = listOf(__items)}
