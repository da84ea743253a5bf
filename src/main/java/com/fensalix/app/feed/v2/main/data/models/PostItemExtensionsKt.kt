/*
 * Converts a feed Item into a QuickAddItemItem, filling the object field by field through its
 * setters.
 */
package com.fensalix.app.feed.v2.main.data.models

import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.utils.ParseUtils

fun Item.toQuickAddItem(): QuickAddItemItem {
    val item = this
    return QuickAddItemItem().also { quickAddItemItem ->
        quickAddItemItem.layerKey =
            item.layer?.let { ParseUtils.getLayerKeyForLayerNumber(it.toInt()) }
        // The id comes from the layer slot named by the layer key. For key "layer3" the layer3 id
        // is used, and a null layer or any other key leaves the id null.
        quickAddItemItem.id = when (quickAddItemItem.layerKey) {
            "layer1" -> item.layer1
            "layer2" -> item.layer2
            "layer3" -> item.layer3
            "layer4" -> item.layer4
            "layer5" -> item.layer5
            else -> null
        }
        quickAddItemItem.name = item.name
        // Missing dimensions and add counts default to 0.
        quickAddItemItem.width = item.width?.toInt() ?: 0
        quickAddItemItem.height = item.height?.toInt() ?: 0
        quickAddItemItem.createdAt = item.createdAt.value
        // Only the large cutout URL is carried over.
        quickAddItemItem.imageIphone = item.imgCutL
        quickAddItemItem.owner = item.owner?.let {
            UserItem().also { userItem ->
                userItem.userId = it.objectId
                userItem.avatarUrl = it.profilePicture
                userItem.name = it.displayName
                // Roles are unwrapped from the immutable list wrapper.
                userItem.roles = it.userRoles.value
            }
        }
        quickAddItemItem.addCnt = item.addCount?.toInt() ?: 0
    }
}
