package com.fensalix.app.repositories

import com.fensalix.app.CreateLayer4ItemMutation
import com.fensalix.app.graphql.layer4ToQuickAddItem
import com.fensalix.app.pojos.QuickAddItemItem

/**
 * Turns the result of the layer4 create mutation into a quick-add item, and fails when the
 * response carries no created fragment.
 */
internal fun convertLayer4MutationData(data: CreateLayer4ItemMutation.Data): QuickAddItemItem {
    // A null at any link (the create result, its item or the fragment) falls through to the
    // exception below.
    val item = data.createMyTokens_Layer4?.myTokens_Layer4?.layer4Fragment
    if (item != null) {
        return item.layer4ToQuickAddItem()
    }

    throw IllegalStateException("Failed to create layer4 item")
}
