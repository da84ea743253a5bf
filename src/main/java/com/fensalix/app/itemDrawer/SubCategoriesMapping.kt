/*
 * Turns a subcategories query result into Category objects, mapping the fields the same way as the
 * root-category mapping.
 */
package com.fensalix.app.itemDrawer

import com.fensalix.app.SubCategoriesQuery

internal fun mapSubCategories(data: SubCategoriesQuery.Data): List<Category> {
    // Null edges give an empty list instead of failing.
    val edges = data.categories.edges ?: return listOf()
    // Entries whose edge, node or fragment is null are dropped, and a tag is kept only if its
    // element value is a String.
    return edges
        .mapNotNull { it?.node?.categoryFragment }
        .map { fradapter ->
            Category(
                id = fradapter.objectId,
                nameEn = fradapter.name,
                nameDe = fradapter.nameDE,
                nameEs = fradapter.nameES,
                order = fradapter.order,
                iconUrl = fradapter.icon?.url,
                iconSelectedUrl = fradapter.iconSelected?.url,
                tags = fradapter.tags?.mapNotNull { it?.onElement?.value as? String } ?: listOf(),
                bundle = fradapter.bundle ?: false
            )
        }
}
