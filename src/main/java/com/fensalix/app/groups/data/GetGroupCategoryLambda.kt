/*
 * Fetches one group category by id through GraphQl.apolloClient and turns the result into a
 * Response: asResource maps a successful query's groupCategory into a GroupCategory, and the
 * resource status then picks Success or Error.
 */
package com.fensalix.app.groups.data

import com.fensalix.app.GroupCategoryQuery
import com.fensalix.app.graphql.GraphQl
import com.fensalix.app.graphql.Response
import com.fensalix.app.graphql.asResource
import com.fensalix.app.Resource

/**
 * Gets the [GroupCategory] for the [categoryId]
 */
class GetGroupCategoryLambda(private val categoryId: String) {

    suspend operator fun invoke(): Response<GroupCategory> {
        // An error is passed on with its cause and message; only a success is mapped.
        val resource = asResource(GraphQl.apolloClient.query(GroupCategoryQuery(categoryId))) { data ->
            val category = data.groupCategory
            // Null tag entries and tags without an element value are dropped; the rest become
            // strings.
            GroupCategory(
                category.objectId,
                category.name,
                category.nameDE,
                category.nameES,
                category.order,
                category.tags.mapNotNull { it?.onElement?.value?.toString() }
            )
        }
        // Any status other than SUCCESS yields an Error.
        @Suppress("UNCHECKED_CAST")
        return if (resource.status == Resource.SUCCESS) Response.Success(resource.data as GroupCategory)
        else Response.Error(resource.exception, resource.message) as Response<GroupCategory>
    }
}
