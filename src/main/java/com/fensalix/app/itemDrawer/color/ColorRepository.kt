/*
 * Fetches the colour list with a GraphQL query and maps each non-null edge node into a ColorItem,
 * taking the icon's URL rather than the icon itself. A missing edges list gives an empty list, and
 * asResource wraps the mapped result in a Resource.
 */
package com.fensalix.app.itemDrawer.color

import com.fensalix.app.ColorsQuery
import com.fensalix.app.Resource
import com.fensalix.app.graphql.GraphQl
import com.fensalix.app.graphql.asResource

object ColorRepository {
    suspend fun loadColors(): Resource<List<ColorItem>> {
        return GraphQl.apolloClient.query(ColorsQuery()).asResource { response ->
            response.colors.edges?.mapNotNull { edge -> edge?.node }?.map { node ->
                ColorItem(
                    id = node.objectId,
                    hex = node.hex,
                    nameEn = node.name,
                    nameEs = node.nameES,
                    nameDe = node.nameDE,
                    iconUrl = node.icon?.url,
                    order = node.order
                )
            }.orEmpty()
        }
    }
}
