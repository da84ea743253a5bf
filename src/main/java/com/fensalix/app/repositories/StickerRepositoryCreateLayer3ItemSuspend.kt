package com.fensalix.app.repositories

import com.fensalix.app.CreateLayer3ItemMutation
import com.fensalix.app.graphql.layer3ToQuickAddItem
import com.fensalix.app.pojos.QuickAddItemItem

/**
 * Turns the result of the layer3 create mutation into a quick-add item, and fails when the
 * response carries no created fragment.
 */
internal fun convertLayer3MutationData(data: CreateLayer3ItemMutation.Data): QuickAddItemItem {
    // A null at any link (the create result, its item or the fragment) falls through to the
    // exception below.
    val item = data.createMyTokens_Layer3?.myTokens_Layer3?.layer3Fragment
    if (item != null) {
        return item.layer3ToQuickAddItem()
    }

    throw IllegalStateException("Failed to create layer3 item")
}
