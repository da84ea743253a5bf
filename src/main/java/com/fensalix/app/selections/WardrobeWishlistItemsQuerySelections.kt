/*
 * Builds, as Apollo compiled selections, an activityItems query for the user in the userId
 * variable that keeps only records whose type is like or owned. The fromUser condition and the OR
 * list sit in the same filter map, so both must hold. For example, a like by that user matches,
 * but an owned record from another user does not. Each node returns only its objectId and type,
 * and no paging arguments or pageInfo are requested.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.ActivityItem
import com.fensalix.app.type.ActivityItemConnection
import com.fensalix.app.type.ActivityItemEdge
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Query

object WardrobeWishlistItemsQuerySelections {
    /**
     * The ID is non-null, so every node that is present carries one.
     */
    private val __objectId = CompiledField.Builder(
        name = "objectId",
        type = GraphQLID.type.notNull()
    )
        .build()

    /**
     * The type is nullable here, unlike objectId, so code reading it must allow for null.
     */
    private val __type = CompiledField.Builder(
        name = "type",
        type = GraphQLString.type
    )
        .build()

    private val __idAndTypeFields = listOf(
        __objectId,
        __type
    )

    /**
     * The node is nullable and selects only the two fields above, with no fragment or __typename.
     */
    private val __node = CompiledField.Builder(
        name = "node",
        type = ActivityItem.type
    )
        .selections(__idAndTypeFields)
        .build()

    private val __nodeFields = listOf(
        __node
    )

    /**
     * Both the list and its entries may be null.
     */
    private val __edges = CompiledField.Builder(
        name = "edges",
        type = ActivityItemEdge.type.list()
    )
        .selections(__nodeFields)
        .build()

    private val __edgeFields = listOf(
        __edges
    )

    // Activity items of the given user that are either liked or owned
    private val __activityItems = CompiledField.Builder(
        name = "activityItems",
        type = ActivityItemConnection.type.notNull()
    )
        .arguments(listOf(
        CompiledArgument.Builder(Query.activityItemsWhereArgument)
            .value(mapOf(
                "fromUser" to mapOf("have" to mapOf("objectId" to mapOf("equalTo" to CompiledVariable("userId")))),
                "OR" to listOf(
                    mapOf("type" to mapOf("equalTo" to "like")),
                    mapOf("type" to mapOf("equalTo" to "owned"))
                )
            ))
            .build()
        ))
        .selections(__edgeFields)
        .build()

    @JvmField
    val idAndTypeFields: List<CompiledSelection> = __idAndTypeFields

    @JvmField
    val nodeFields: List<CompiledSelection> = __nodeFields

    @JvmField
    val edgeFields: List<CompiledSelection> = __edgeFields

    /**
     * Root list with the single activityItems field, whose filter is the only argument.
     */
    @JvmField
    val activityItemsFields: List<CompiledSelection> = listOf(__activityItems)}
