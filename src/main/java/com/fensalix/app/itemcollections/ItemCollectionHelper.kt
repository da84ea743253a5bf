/*
 * Builds an unsaved CollectionItem for a quick-add item. It puts a layer object, made by
 * CacheUtils from the item's id, into the layer slot that matches the item's layerTokenName.
 */
package com.fensalix.app.itemcollections

import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.utils.CacheUtils

object ItemCollectionHelper {
    fun createCollectionItem(item: QuickAddItemItem): CollectionItem {
        val collectionItem = CollectionItem()

        // A token name outside the five cases sets no slot, so the result's layerObject is null.
        when (item.layerTokenName) {
            "MyTokens_Layer1" -> {
                collectionItem.layer1Id = CacheUtils.createEmptyLayerObject("MyTokens_Layer1", item.id)
            }
            "MyTokens_Layer2" -> {
                collectionItem.layer2Id = CacheUtils.createEmptyLayerObject("MyTokens_Layer2", item.id)
            }
            "MyTokens_Layer3" -> {
                collectionItem.layer3Id = CacheUtils.createEmptyLayerObject("MyTokens_Layer3", item.id)
            }
            "MyTokens_Layer4" -> {
                collectionItem.layer4Id = CacheUtils.createEmptyLayerObject("MyTokens_Layer4", item.id)
            }
            "MyTokens_Layer5" -> {
                collectionItem.layer5Id = CacheUtils.createEmptyLayerObject("MyTokens_Layer5", item.id)
            }
        }

        return collectionItem
    }
}
