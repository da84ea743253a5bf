package com.fensalix.app.repositories

import com.fensalix.app.CreateLayer2ItemMutation
import com.fensalix.app.graphql.layer2ToQuickAddItem
import com.fensalix.app.pojos.QuickAddItemItem

/**
 * Turns the result of the layer2 create mutation into a quick-add item, and fails when the
 * response carries no created fragment.
 */
internal fun convertLayer2MutationData(data: CreateLayer2ItemMutation.Data): QuickAddItemItem {
    // A null at any link (the create result, its item or the fragment) falls through to the
    // exception below.
    val item = data.createMyTokens_Layer2?.myTokens_Layer2?.layer2Fragment
    if (item != null) {
        return item.layer2ToQuickAddItem()
    }

    throw IllegalStateException("Failed to create layer2 item")
}
