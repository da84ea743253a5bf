/*
 * Runs a blocking backend change for one outfit collection. Type 0 saves it and returns the
 * collection itself. Any other type first deletes each object found by the collection's list query
 * for its objectId, then deletes the collection.
 */
package com.fensalix.app.lorlelio

import com.fensalix.app.pojos.OutfitCollection
import com.fensalix.app.utils.ParseUtils
import java.util.concurrent.Callable

class OutfitCollectionCallable(val collection: OutfitCollection, val type: Int) : Callable<Any> {
    override fun call(): Any {
        return when(type) {
            0 ->  {
                collection.save()
                collection
            }
            else -> {
                ParseUtils.createOutfitCollectionListQuery(collection.objectId).find()
                    .forEach { it.delete() }
                collection.delete()
            }
        }

    }

}
