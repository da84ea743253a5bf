/*
 * Describes the response shape for looking up subscribers by user. The root `subscribers` field is
 * filtered on the user relation and reads edges, then nodes, then only each subscriber's non-null
 * `type`. No pageInfo is selected.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Query
import com.fensalix.app.type.Subscriber
import com.fensalix.app.type.SubscriberConnection
import com.fensalix.app.type.SubscriberEdge

object SubscriberByUserIdQuerySelections {
    /**
     * Only `type` is read, so a node arrives without an id or any other field.
     */
    val typeSelections: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "type",
            type = GraphQLString.type.notNull()
        ).build()
    )
    val nodeSelections: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "node",
            type = Subscriber.type
        ).selections(typeSelections).build()
    )
    val edgeSelections: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "edges",
            type = SubscriberEdge.type.list()
        ).selections(nodeSelections).build()
    )
    /**
     * The filter matches `user.have.objectId.equalTo` against the operation variable named `id`.
     * For example, with id "u5", only subscribers whose user relation contains "u5" are returned.
     * The variable name must match the one the operation declares.
     */
    val subscribersSelections: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "subscribers",
            type = SubscriberConnection.type.notNull()
        ).arguments(
            listOf(
                CompiledArgument.Builder(Query.subscribersFilterArgument).value(
                    mapOf("user" to mapOf("have" to mapOf("objectId" to mapOf("equalTo" to CompiledVariable("id")))))
                ).build()
            )
        ).selections(
            edgeSelections
        ).build()
    )
}
