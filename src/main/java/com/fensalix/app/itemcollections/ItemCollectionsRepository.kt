package com.fensalix.app.itemcollections

import androidx.compose.runtime.internal.StabilityInferred
import com.fensalix.app.pojos.OutfitCollection
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.utils.TransformUtils
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import java.util.Date

/**
 * The current user's item collections ("items" collections) and the items saved in them. Every
 * call blocks, so callers run it off the main thread.
 */
@StabilityInferred(parameters = 0)
class ItemCollectionsRepository {

    fun loadCollections(): List<OutfitCollection> =
        ParseUtils.createCollectionQuery(TYPE_ITEMS).find()

    fun loadCollection(collectionId: String): OutfitCollection =
        ParseUtils.createOutfitCollectionByIdQuery(TYPE_ITEMS, collectionId).first

    /**
     * Ids of the given collections that hold the item.
     */
    fun collectionIdsForItem(itemId: String, collections: List<OutfitCollection>): List<String> {
        if (collections.isEmpty()) return emptyList()
        return ParseUtils.getCollectionItemForItem(itemId, collections).find()
            .mapNotNull { it.collection?.objectId }
            .distinct()
    }

    fun isItemInCollection(item: QuickAddItemItem, collectionId: String): Boolean =
        ParseUtils.getCollectionItemQuery(collectionId, item).count() > 0

    fun addItem(item: QuickAddItemItem, collectionId: String) {
        val collectionItem = ItemCollectionHelper.createCollectionItem(item)
        collectionItem.collection = ParseObject.createWithoutData(OutfitCollection::class.java, collectionId)
        collectionItem.save()
    }

    fun removeItem(item: QuickAddItemItem, collectionId: String) {
        ParseObject.deleteAll(ParseUtils.getCollectionItemQuery(collectionId, item).find())
    }

    /**
     * Deletes the collection and the items saved in it.
     */
    fun deleteCollection(collection: OutfitCollection) {
        val entries = ParseUtils.createPagedCollectionItemListQuery(collection.objectId, null, 1000, Date(Long.MAX_VALUE)).find()
        ParseObject.deleteAll(entries)
        collection.delete()
    }

    /**
     * One page of a collection's items, newest first and older than lastCreatedAt. Returns the
     * items and the createdAt of the last entry read.
     */
    fun loadItems(collectionId: String, layerKey: String?, lastCreatedAt: Date): Pair<List<QuickAddItemItem>, Date?> {
        val query = ParseUtils.createPagedCollectionItemListQuery(collectionId, layerKey, PAGE_SIZE, lastCreatedAt)
        ParseUtils.LAYER_KEYS.forEach { query.include(it) }
        val entries = query.find()
        val items = entries.mapNotNull { entry ->
            ParseUtils.LAYER_KEYS.firstOrNull { entry.getParseObject(it) != null }
                ?.let { TransformUtils.createQuickAddItemFromItemObject(entry, it) }
        }
        return Pair(items, entries.lastOrNull()?.createdAt)
    }

    /**
     * Moves the items the user saved the old way ("wishlist" likes or "wardrobe" adds) into a new
     * item collection of that name, and returns it.
     */
    fun migrate(type: String): OutfitCollection {
        val user = ParseUser.getCurrentUser()
        val saved = mutableListOf<ParseObject>()
        do {
            val page = ParseQuery.getQuery<ParseObject>("ActivityItem")
                .whereEqualTo("fromUser", user)
                .whereEqualTo("type", if (type == "wishlist") "like" else "add")
                .orderByAscending("createdAt")
                .setSkip(saved.size)
                .find()
            saved.addAll(page)
        } while (page.isNotEmpty())
        val collection = OutfitCollection()
        collection.name = type.replaceFirstChar { it.uppercase() }
        collection.type = TYPE_ITEMS
        collection.owner = user
        collection.save()
        saved.forEach { activity ->
            (1..5).firstOrNull { activity.getParseObject("MyTokens_Layer$it") != null }?.let { layer ->
                val entry = CollectionItem()
                entry.collection = collection
                entry.put("layer$layer", activity.getParseObject("MyTokens_Layer$layer")!!)
                entry.save()
            }
        }
        return collection
    }

    companion object {
        const val TYPE_ITEMS = "items"
        const val PAGE_SIZE = 30
    }
}
