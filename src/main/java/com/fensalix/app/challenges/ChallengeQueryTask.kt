/*
 * Runs one of three blocking Parse lookups for an owner id and a list, and the constructor chosen
 * decides which one, since the primary constructor is private. The argument order (String, List)
 * selects the collection check and (List, String) the outfit page load. (List, String, repository)
 * selects the owner's created challenges and ignores the repository.
 */
package com.fensalix.app.challenges

import com.fensalix.app.itemcollections.CollectionItem
import com.fensalix.app.pojos.FeedItemOutfit
import com.fensalix.app.pojos.OutfitCollection
import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.utils.TransformUtils
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.Callable
import kotlin.Pair

/**
 * Runs one of several Parse queries, selected by the constructor used.
 */
class ChallengeQueryTask private constructor(private val operation: Int, private val ownerId: String, private val items: List<Any?>) : Callable<Any> {

    constructor(ownerId: String, items: List<Any?>) : this(ADD_TO_COLLECTION_QUERY_TASK, ownerId, items)

    constructor(items: List<Any?>, ownerId: String) : this(FETCH_OUTFITS_QUERY_TASK, ownerId, items)

    constructor(items: List<Any?>, ownerId: String, repository: ChallengesRepository) : this(FETCH_MY_CONTESTS_QUERY_TASK, ownerId, items)

    override fun call(): Any {
        when (operation) {
            FETCH_MY_CONTESTS_QUERY_TASK -> {
                val query = ParseUtils.createUserCreatedChallengesQuery(items.map { it as String }, 32,
                        ownerId)
                val challenges = query.find()
                return ChallengesRepository.toChallengeItems(challenges)
            }
            ADD_TO_COLLECTION_QUERY_TASK -> {
                // Finds collection entries for the given outfits and keeps the objectId of each
                // linked collection, skipping entries that have none. The input list is returned
                // unchanged, paired with those ids.
                val query = ParseUtils.getCollectionItemForItem(ownerId, items.map { it as OutfitCollection })
                val collectionItems = query.find()
                val hashedCollectionIds = ArrayList<String>()
                for (collectionItem: CollectionItem in collectionItems) {
                    val collection = collectionItem.collection
                    val collectionId = collection?.objectId
                    if (collectionId != null) {
                        hashedCollectionIds.add(collectionId)
                    }
                }
                return Pair(items, hashedCollectionIds.toList())
            }
            else -> {
                // Pages by date: the cursor is the createdAt of the last outfit already held, or
                // the current time for an empty list. For items [a, b], the query starts from
                // b.createdAt and the result is [a, b] followed by the newly fetched outfits.
                val query = ParseUtils.createPagedOutfitCollectionListQuery(ownerId, 20, if (items.isEmpty()) Date() else (items[items.size - 1] as FeedItemOutfit).createdAt)
                val clOutfits = query.find()

                val newItems = ArrayList<Any?>()
                newItems.addAll(items)

                val outfitItems = ArrayList<FeedItemOutfit>(10)
                for (clOutfit in clOutfits) {
                    outfitItems.add(TransformUtils.createFeedItemOutfit(null, clOutfit))
                }
                newItems.addAll(outfitItems)
                return newItems
            }
        }
    }

    companion object {
        const val FETCH_MY_CONTESTS_QUERY_TASK = 0
        const val ADD_TO_COLLECTION_QUERY_TASK = 1
        const val FETCH_OUTFITS_QUERY_TASK = 2
    }
}
