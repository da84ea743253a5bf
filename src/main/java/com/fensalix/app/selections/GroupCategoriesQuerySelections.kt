/*
 * Gives Apollo the compiled selection tree of the paginated group categories query. The
 * groupCategories connection holds edges and pageInfo, each edge holds a cursor and a category
 * node, and each category carries its id, three name fields, an optional order and a list of tags.
 * Lists are declared from the leaves up because the object initializes its properties in order and
 * every outer list embeds one defined above it. pageInfo asks only for endCursor, not for whether
 * more pages exist.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.Any
import com.fensalix.app.type.ArrayResult
import com.fensalix.app.type.GraphQLFloat
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.GroupCategory
import com.fensalix.app.type.GroupCategoryConnection
import com.fensalix.app.type.GroupCategoryEdge
import com.fensalix.app.type.PageInfo
import com.fensalix.app.type.Query

object GroupCategoriesQuerySelections {
    val valueFields: List<CompiledField> = listOf(
        CompiledField.Builder(name = "value", type = Any.type.notNull())
            .build()
    )

    /**
     * Each tag entry always selects __typename and gets value only through the Element fragment.
     * The fragment's fields apply when the entry's __typename is Element, so an entry of any other
     * type yields just its __typename.
     */
    val elementFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder(typeCondition = "Element", possibleTypes = listOf("Element"))
            .selections(
                selections = valueFields
            ).build()
    )

    /**
     * order is the only nullable scalar here. tags is a non-null list whose entries may be null,
     * i.e. [ArrayResult]!.
     */
    val categoryFields: List<CompiledField> = listOf(
        CompiledField.Builder(name = "objectId", type = GraphQLID.type.notNull()).build(),
        CompiledField.Builder(name = "name", type = GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "nameDE", type = GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "nameES", type = GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "order", type = GraphQLFloat.type).build(),
        CompiledField.Builder(
            name = "tags",
            type = ArrayResult.type.list().notNull()
        ).selections(
            selections = elementFields
        ).build()
    )

    /**
     * node is nullable while cursor is not, so an edge can carry a cursor with no category.
     */
    val edgeFields: List<CompiledField> = listOf(
        CompiledField.Builder(name = "node", type = GroupCategory.type)
            .selections(
                selections = categoryFields
            ).build(),
        CompiledField.Builder(name = "cursor", type = GraphQLString.type.notNull()).build()
    )

    val pageInfoFields: List<CompiledField> = listOf(
        CompiledField.Builder(name = "endCursor", type = GraphQLString.type).build()
    )

    /**
     * edges is a nullable list of nullable edges, [GroupCategoryEdge], unlike pageInfo, which is
     * non-null.
     */
    val connectionFields: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "edges",
            type = GroupCategoryEdge.type.list()
        ).selections(
            selections = edgeFields
        ).build(),
        CompiledField.Builder(
            name = "pageInfo",
            type = PageInfo.type.notNull()
        ).selections(
            selections = pageInfoFields
        ).build()
    )

    /**
     * after and first are built with no value here, whereas order is fixed to the single-element
     * list order_ASC. Every use of this selection therefore sorts by ascending order, and the sort
     * is not taken from a query variable.
     */
    val groupCategoriesRootFields: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "groupCategories",
            type = GroupCategoryConnection.type.notNull()
        ).arguments(
            arguments = listOf(
                CompiledArgument.Builder(Query.groupCategoriesAfter).build(),
                CompiledArgument.Builder(Query.groupCategoriesFirst).build(),
                CompiledArgument.Builder(Query.groupCategoriesOrder).value(listOf("order_ASC")).build()
            )
        ).selections(
            selections = connectionFields
        ).build()
    )
}
