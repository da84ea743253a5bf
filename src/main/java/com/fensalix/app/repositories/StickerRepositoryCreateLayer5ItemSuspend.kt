package com.fensalix.app.repositories

import com.fensalix.app.CreateLayer5ItemMutation
import com.fensalix.app.graphql.layer5ToQuickAddItem
import com.fensalix.app.pojos.QuickAddItemItem

/**
 * Turns the result of the layer5 create mutation into a quick-add item, and fails when the
 * response carries no created fragment.
 */
internal fun convertLayer5MutationData(data: CreateLayer5ItemMutation.Data): QuickAddItemItem {
    // A null at any link (the create result, its item or the fragment) falls through to the
    // exception below.
    val item = data.createMyTokens_Layer5?.myTokens_Layer5?.layer5Fragment
    if (item != null) {
        return item.layer5ToQuickAddItem()
    }

    throw IllegalStateException("Failed to create layer5 item")
}
