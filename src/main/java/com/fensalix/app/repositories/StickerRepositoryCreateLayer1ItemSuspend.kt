package com.fensalix.app.repositories

import com.fensalix.app.CreateLayer1ItemMutation
import com.fensalix.app.graphql.layer1ToQuickAddItem
import com.fensalix.app.pojos.QuickAddItemItem

/**
 * Turns the result of the layer1 create mutation into a quick-add item, and fails when the
 * response carries no created fragment.
 */
internal fun convertLayer1MutationData(data: CreateLayer1ItemMutation.Data): QuickAddItemItem {
    // A null at any link (the create result, its item or the fragment) falls through to the
    // exception below.
    val item = data.createMyTokens_Layer1?.myTokens_Layer1?.layer1Fragment
    if (item != null) {
        return item.layer1ToQuickAddItem()
    }

    throw IllegalStateException("Failed to create layer1 item")
}
