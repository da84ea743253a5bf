/*
 * Compiled selection for fetching one group category by its objectId. The groupCategory root field
 * takes that id as its only argument and selects the category's id, names, optional order and
 * tags. The category field set matches the one in GroupCategoriesQuerySelections, so a change to
 * the category shape has to be made in both.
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
import com.fensalix.app.type.Query

object GroupCategoryQuerySelections {
    val valueFields: List<CompiledField> = listOf(
        CompiledField.Builder(name = "value", type = Any.type.notNull()).build()
    )

    /**
     * __typename is selected beside the Element fragment so the reader can tell whether an entry
     * matches Element and should carry value.
     */
    val elementFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder(typeCondition = "Element", possibleTypes = listOf("Element"))
            .selections(
                selections = valueFields
            ).build()
    )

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
     * Unlike the list query, this root field is non-null and has no pagination or ordering
     * arguments; its objectId argument is built without an explicit value.
     */
    val groupCategoryRootFields: List<CompiledField> = listOf(
        CompiledField.Builder(name = "groupCategory", type = GroupCategory.type.notNull())
            .arguments(
                arguments = listOf(
                    CompiledArgument.Builder(Query.groupCategoryObjectId).build()
                )
            ).selections(
                selections = categoryFields
            ).build()
    )
}
