package com.fensalix.app.groups.data

import com.fensalix.app.GroupCategoryQuery
import com.fensalix.app.graphql.GraphQl
import com.fensalix.app.graphql.Response
import com.fensalix.app.graphql.asResponse

/**
 * Gets the [GroupCategory] for the [categoryId]
 */
class GetGroupCategoryLambda(private val categoryId: String) {

    suspend operator fun invoke(): Response<GroupCategory> {
        // An error response is passed on unchanged; only a success is mapped.
        return when (val response = GraphQl.apolloClient.query(GroupCategoryQuery(categoryId)).asResponse()) {
            is Response.Success -> {
                val category = response.value.groupCategory

                // Tags are kept as strings of their non-null element values, the same mapping the
                // categories page uses.
                Response.Success(
                    GroupCategory(
                        category.objectId,
                        category.name,
                        category.name_de,
                        category.name_es,
                        category.order,
                        category.tags.mapNotNull { it?.onElement?.value?.toString() }
                    )
                )
            }
            is Response.Error -> response
        }
    }
}
