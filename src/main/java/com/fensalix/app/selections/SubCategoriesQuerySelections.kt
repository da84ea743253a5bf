/*
 * Describes the response shape for listing the child categories of one category. The root
 * `categories` field carries a fixed ascending order and a filter built from constants plus one
 * variable. It reads edges, then nodes, then the shared Category fragment. No pageInfo is
 * selected, so the result is a single page with no paging state.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.fragment.selections.CategoryFragmentSelections
import com.fensalix.app.type.Category
import com.fensalix.app.type.CategoryConnection
import com.fensalix.app.type.CategoryEdge
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Query

object SubCategoriesQuerySelections {
    /**
     * `__typename` is read so the parser can match "Category" before applying the shared fields.
     */
    val categorySelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder("Category", listOf("Category"))
            .selections(CategoryFragmentSelections.fields).build()
    )
    val nodeSelections: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "node",
            type = Category.type
        ).selections(categorySelections).build()
    )
    val edgeSelections: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "edges",
            type = CategoryEdge.type.list()
        ).selections(nodeSelections).build()
    )
    /**
     * The order is fixed to order_ASC. The filter keeps only categories whose `published` equals
     * the literal true and whose parent's objectId equals the `categoryId` variable. For example,
     * with categoryId "c7", unpublished children of "c7" are dropped, and so are categories whose
     * parent is anything but "c7".
     */
    val categoriesSelections: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "categories",
            type = CategoryConnection.type.notNull()
        ).arguments(
            listOf(
                CompiledArgument.Builder(Query.categoriesOrderArgument).value(listOf("order_ASC")).build(),
                CompiledArgument.Builder(Query.categoriesFilterArgument).value(
                    mapOf(
                        "published" to mapOf("equalTo" to true),
                        "parent" to mapOf("have" to mapOf("objectId" to mapOf("equalTo" to CompiledVariable("categoryId"))))
                    )
                ).build()
            )
        ).selections(edgeSelections).build()
    )
}
