/*
 * Reads and writes outfit collections and their outfits on the Parse backend. The async methods
 * wrap their work in Rx Completable or Single chains that run on the io scheduler and deliver on
 * the main thread. Other methods return Callables, or query the server directly on the calling
 * thread. Loading an outfit's items goes through loadCombinationQuickAddItems, which calls
 * applyUserActivityStatus to mark the current user's adds and likes and store the list through
 * DbHelper.
 */
package com.fensalix.app.lorlelio

import android.content.Context
import android.graphics.Bitmap
import bolts.Task
import com.fensalix.app.challenges.ChallengeOperation
import com.fensalix.app.challenges.ChallengeQueryTask
import com.fensalix.app.db.DbHelper
import java.util.concurrent.Callable
import com.fensalix.app.itemcollections.CollectionItem
import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.pojos.FeedItemOutfit
import com.fensalix.app.pojos.OutfitCollection
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.pojos.StickerInfo
import com.fensalix.app.pojos.WallpaperItem
import com.fensalix.app.utils.CacheUtils
import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.utils.TransformUtils
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONException

class OutfitCollectionRepository {

    /**
     * Uploads a new outfit into the given collection. The work is done by
     * PublicCombinationUploadTask, which is handed this repository along with the images,
     * wallpaper, stickers and transform size.
     */
    fun saveOutfitAsync(
        context: Context,
        outfitImageBitmap: Bitmap?,
        activeWallpaper: WallpaperItem?,
        stickers: List<StickerInfo>,
        outfitThumbBitmap: Bitmap,
        collection: ParseObject,
        transformWidth: Int,
        transformHeight: Int
    ): Completable {

        // A null wallpaper gives a null title and URL, and both are passed on as they are.
        val imageTitle = activeWallpaper?.title
        val imageUrl = activeWallpaper?.imageUrl
        val callable = PublicCombinationUploadTask(
            activeWallpaper,
            imageUrl, context,
            imageTitle,
            outfitThumbBitmap,
            outfitImageBitmap,
            collection,
            this, stickers, transformWidth, transformHeight
        )
        // Nothing runs until the Completable is subscribed. The upload then runs on the io
        // scheduler, and completion or error arrives on the main thread.
        return Completable.fromCallable(callable)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
     }

        fun persistCollectionAsync(collection: OutfitCollection): Single<OutfitCollection> {
            // If the callable returns anything other than an OutfitCollection, the cast throws
            // inside the Single and reaches the subscriber as an error.
            return Single.fromCallable { OutfitCollectionCallable(collection, 0).call() as OutfitCollection }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Saves one row per sticker linking it to the collection, and passes each sticker's list
         * index along. All saves start at once, and the call blocks the calling thread until every
         * one has finished. If any save fails, the combined task's error is thrown, and saves that
         * succeeded are not undone.
         */
        @Throws(JSONException::class, InterruptedException::class)
        fun saveCollectionStickers(
            stickers: List<StickerInfo>,
            collectionParseObject: ParseObject,
            transformWidth: Int,
            transformHeight: Int
        ) {
            if (stickers.isEmpty()) {
                return
            }
            val tasks = ArrayList<Task<Void>>()
            for ((i, sticker) in stickers.withIndex()) {
                val layerKey = sticker.layerKey
                val layerParseObject = CacheUtils.createEmptyLayerObject(
                    ParseUtils.getLayerClassForLayerKey(layerKey),
                    sticker.parseId
                )

                val outfitItemParseObject = ParseUtils.createCollectionOutfitSticker(layerKey, layerParseObject, collectionParseObject, sticker, transformWidth, transformHeight, i)

                tasks.add(outfitItemParseObject.saveInBackground())
            }
            val allSaves = Task.whenAll(tasks)
            allSaves.waitForCompletion()
            if (allSaves.isFaulted) {
                throw allSaves.error
            }
        }

        @Throws(ParseException::class)
        fun buildInUseMap(items: List<QuickAddItemItem?>): HashMap<String, Boolean> {
            if (items.isEmpty()) {
                return HashMap()
            }
            val queries = ArrayList<ParseQuery<CollectionItem>>()
            for (item in items) {
                if (item == null) {
                    continue
                }
                val layerToken = CacheUtils.createEmptyLayerObject(
                    item.getLayerTokenName(),
                    item.id
                )
                ParseQuery.getQuery<ParseObject>("ActivityItem").whereEqualTo(item.layerKey, layerToken)
                val activityQuery = ParseQuery.getQuery(CollectionItem::class.java)
                activityQuery.whereEqualTo(item.layerKey, layerToken)
                queries.add(activityQuery)

            }
            // The per-item queries are OR'd into one request, so a single find() covers every
            // item.
            val query = ParseQuery.or(queries)
            val result = query.find()
            val ret = HashMap<String, Boolean>()
            for (ai in result) {
                val liked = ai.layerObject
                if (liked != null) {
                    ret[liked.objectId] = true
                }
            }
            return ret
        }

        /**
         * Appends one item per sticker row of the public combination to outList, so the caller's
         * list is modified. It then returns a copy of that list with the user's add and like
         * statuses applied. The result is never null despite the nullable type.
         */
        @Throws(ParseException::class)
        fun loadCombinationQuickAddItems(
            outList: ArrayList<QuickAddItemItem>,
            publicCombinationId: String
        ): List<QuickAddItemItem>? {
            val cachedOutfit: ParseObject = CacheUtils.createEmptyPublicCombination(publicCombinationId)
            val query1 = ParseUtils.createStickersQuery(cachedOutfit)
            val outfitItems = query1.find()
            for (outfitItem in outfitItems) {
                // Only the first layer key in LAYER_KEYS order whose pointer is set produces an
                // item. A row with none of them set adds nothing.
                for (key in ParseUtils.LAYER_KEYS) {
                    if (outfitItem.getParseObject(key) != null) {
                        outList.add(TransformUtils.createQuickAddItemFromItemObject(outfitItem, key)!!)
                        break
                    }
                }
            }
            // The copy holds the same item objects, so the status changes below also show up in
            // outList.
            val finalList: List<QuickAddItemItem> = outList.toList()
            applyUserActivityStatus(finalList)
            return finalList
        }

        /**
         * Marks the items the current user has added or liked. It builds one ActivityItem query
         * per item, OR'd together and limited to types add and like and to 200 results. A row of
         * type add sets the added fields and any other row sets the liked fields, so an item with
         * both an add row and a like row ends up with both flags. Every item, changed or not, is
         * then written through DbHelper.
         */
        @Throws(ParseException::class)
        fun applyUserActivityStatus(items: List<QuickAddItemItem>) {
            if (items.isEmpty()) {
                return
            }
            val queries = ArrayList<ParseQuery<ParseObject>>()
            for (item in items) {
                val layerToken = CacheUtils.createEmptyLayerObject(item.getLayerTokenName(), item.id)
                val activityQuery = ParseQuery.getQuery<ParseObject>("ActivityItem")
                activityQuery.whereEqualTo(item.layerKey, layerToken)
                queries.add(activityQuery)
                val collectionQuery = ParseQuery.getQuery(CollectionItem::class.java)
                collectionQuery.whereEqualTo(item.layerKey, layerToken)
            }
            val query = ParseQuery.or(queries)
            query.whereContainedIn("type", listOf("add", "like"))
            query.whereEqualTo("fromUser", ParseUser.getCurrentUser())
            query.setLimit(200)
            val result = query.find()
            for (ob in result) {
                for (key in ParseUtils.LAYER_KEYS) {
                    if (ob.getParseObject(key) != null) {
                        for (item in items) {
                            // Only the first item with this id is updated, because the loop breaks
                            // after it.
                            if (item.id == ob.getParseObject(key)?.objectId) {
                                if (ob.getString("type") == "add") {
                                    item.addBoughtId = ob.objectId
                                    item.addBoughtUpdatedAt = ob.updatedAt
                                    item.added = true
                                } else {
                                    item.liked = true
                                    item.likeId = ob.objectId
                                    item.likeCreatedAt = ob.updatedAt
                                }
                                break
                            }
                        }
                        // Each row is matched through its first set layer key only.
                        break
                    }
                }
            }
            DbHelper.saveQuickAddItems(items, true, true)
        }

        /** The collection with this id, of any type. */
        fun loadCollection(collectionId: String): OutfitCollection =
            ParseQuery.getQuery(OutfitCollection::class.java).get(collectionId)

        /** Deletes the collection with its outfits. */
        fun getDeleteCollectionCallable(collection: OutfitCollection): Callable<Any> = OutfitCollectionCallable(collection, 1)

        /** The items of the outfit, with the user's statuses applied. */
        fun getOutfitBreakdownCallable(outfit: FeedItemOutfit): Callable<List<QuickAddItemItem>> =
            Callable { loadCombinationQuickAddItems(arrayListOf(), outfit.outfitId).orEmpty() }

        /** The outfit fetched again from the server. */
        fun getReloadOutfitCallable(outfitId: String): Callable<FeedItemOutfit> =
            Callable { TransformUtils.createFeedItemOutfit(outfitId, ParseUtils.createPublicCombinationQuery(outfitId).first) }

        /** Deletes the outfit (its public combination row) from the collection. */
        fun getDeleteOutfitCallable(outfitId: String): Callable<Unit> =
            Callable { CacheUtils.createEmptyPublicCombination(outfitId).delete() }

        /** The cached feed outfit with this id; throws when it is not cached as an outfit. */
        fun getFeedItemOutfit(id: String): FeedItemOutfit = DbHelper.getFeedItem(id) as FeedItemOutfit

        fun loadCollectionInBackground(collectionId: String): Single<List<OutfitCollection>> {
            // The user's collections of this type, delivered on the main thread.
            return Single.fromCallable { ChallengeOperation(collectionId, 10).call() as List<OutfitCollection> }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Runs ChallengeQueryTask with the current list and cid on the io scheduler and delivers
         * the resulting outfit list on the main thread. If the result is not a List, the cast
         * fails and the Single emits an error.
         */
        fun mergeWithCurrentList(cid: String, currentList: List<FeedItemOutfit>): Single<List<FeedItemOutfit>> {
            return Single.fromCallable { ChallengeQueryTask(currentList, cid).call() as List<FeedItemOutfit> }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

}
