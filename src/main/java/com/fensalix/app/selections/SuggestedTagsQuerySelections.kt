/*
 * Builds the field tree Apollo uses for the suggested-tags query. It is a non-null tags connection
 * whose edges list holds nullable Tag nodes, and each node selects only a non-null name. The vals
 * are declared innermost first because Kotlin initializes object properties from top to bottom, so
 * each outer list reads an inner one that is already built.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Query
import com.fensalix.app.type.Tag
import com.fensalix.app.type.TagConnection
import com.fensalix.app.type.TagEdge

object SuggestedTagsQuerySelections {
    val nameSelections = listOf(
        CompiledField.Builder("name", GraphQLString.type.notNull())
            .build(),
    )

    val nodeSelections = listOf(
        CompiledField.Builder("node", Tag.type)
            .selections(nameSelections)
            .build(),
    )

    val edgesSelections = listOf(
        CompiledField.Builder("edges", TagEdge.type.list())
            .selections(nodeSelections)
            .build()
    )

    /**
     * orderBy and where carry fixed literals, so every request sorts by order_ASC and keeps only
     * tags whose order exists. The first argument has no value set here.
     */
    val tagsSelections = listOf(
        CompiledField.Builder("tags", TagConnection.type.notNull())
            .arguments(
                listOf(
                    CompiledArgument.Builder(Query.SuggestedTagsQuery_first).build(),
                    CompiledArgument.Builder(Query.SuggestedTagsQuery_orderBy).value(listOf("order_ASC")).build(),
                    CompiledArgument.Builder(Query.SuggestedTagsQuery_where)
                        .value(mapOf("order" to mapOf("exists" to true)))
                        .build(),
                )
            )
            .selections(edgesSelections)
            .build()
    )
}
