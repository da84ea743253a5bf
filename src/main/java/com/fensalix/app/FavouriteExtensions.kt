/*
 * Marks or unmarks a QuickAddItemItem as a favourite by saving or deleting a Parse activity
 * object. It then copies the outcome onto the item and, if the flags ask for it, into the local
 * database, the add count and the badge counters. addToFavourites and removeFromFavourites start
 * the blocking work on the IO dispatcher. Each returns a LiveData that receives the Resource
 * produced by savetoFavourite or deleteFavouriteItem. Those two report through callbacks launched
 * on the main dispatcher, passing the same item they changed in place.
 */
package com.fensalix.app

import androidx.lifecycle.MutableLiveData
import com.fensalix.app.db.DbHelper
import com.fensalix.app.exceptions.ErrorCodes
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.utils.CacheUtils
import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.utils.PrefUtils
import com.parse.ParseException
import org.json.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Returns an empty LiveData at once. Its single value arrives later through postValue, so
 * observers must not expect a value synchronously.
 */
fun QuickAddItemItem.addToFavourites(updateDatabase: Boolean,
                                      updateBadges: Boolean,
                                      updateCount: Boolean): MutableLiveData<Resource<QuickAddItemItem>> {
    val result = MutableLiveData<Resource<QuickAddItemItem>>()

    GlobalScope.launch(Dispatchers.IO) {
        this@addToFavourites.savetoFavourite(updateCount, updateDatabase, updateBadges, callback = { result.postValue(it) }, errorCallback = { result.postValue(it) })
    }
    return result
}

fun QuickAddItemItem.savetoFavourite(updateCount: Boolean,
                                     updateDatabase: Boolean,
                                     updateBadges: Boolean,
                                     callback: (Resource<QuickAddItemItem>) -> Unit,
                                     errorCallback: (Resource<QuickAddItemItem>) -> Unit) {
    //create the add-activity
    val activityItem = ParseUtils.createAddActivityItem(layerKey,
            CacheUtils.createEmptyLayerObject(ParseUtils.getLayerClassForLayerKey(layerKey), this.id))
    // save() is a blocking network call, so this function belongs off the main thread, as
    // addToFavourites arranges.
    try {
        activityItem.save()

        //activity-item successfully saved
        this.added = true
        // The item's fields change only after save succeeds, so a failed save leaves the item as
        // it was.
        this.addBoughtUpdatedAt = activityItem.updatedAt
        if (updateCount) this.addCnt++
        this.addBoughtId = activityItem.objectId
        if (updateDatabase) {
            DbHelper.saveQuickAddItem(this, true, false)
        }

        if (updateBadges) {
            PrefUtils.incrementLayerCount(App.getApp(), layerKey)
            PrefUtils.incrementObletixBadgeCount(App.getApp())
        }

        // Each callback runs in a new coroutine on Main, so it fires after this function has
        // already returned.
        GlobalScope.launch(Dispatchers.Main) {
            callback(Resource.success(this@savetoFavourite))
        }

    } catch (e: Exception) {
        // Only a ParseException whose code is DUPLICATE_ACTIVITY counts as success. Every other
        // exception falls through to the errorCallback at the end.
        when (e) {
            is ParseException -> {
                //check if it already exists, the object might have been created already
                if (ErrorCodes.getErrorCode(e) == ErrorCodes.DUPLICATE_ACTIVITY) {
                    try {
                        // The duplicate error's message is parsed as JSON to recover the id of the
                        // existing activity. A null message becomes an empty string, which makes
                        // JSONObject throw and routes the call to errorCallback.
                        val json = JSONObject(e.message?: "")
                        val objectId = json.optString("activityItemId")

                        // Unlike a fresh save, this path leaves addBoughtUpdatedAt and addCnt
                        // unchanged even when updateCount is true.
                        this.added = true
                        this.addBoughtId = objectId

                        if (updateDatabase) {
                            DbHelper.saveQuickAddItem(this, true, false)
                        }

                        if (updateBadges) {
                            PrefUtils.incrementLayerCount(App.getApp(), layerKey)
                            PrefUtils.incrementObletixBadgeCount(App.getApp())
                        }

                        GlobalScope.launch(Dispatchers.Main) {
                            callback(Resource.success(this@savetoFavourite))
                        }
                    } catch(internalError: Exception) {
                        GlobalScope.launch(Dispatchers.Main) {
                            errorCallback(Resource.error(internalError, this@savetoFavourite))
                        }
                    }
                    // Returning here stops the general errorCallback below from also firing for
                    // the duplicate case.
                    return
                }
            }
        }
        GlobalScope.launch(Dispatchers.Main) {
            errorCallback(Resource.error(e, this@savetoFavourite))
        }
    }
}

fun QuickAddItemItem.deleteFavouriteItem(updateCount: Boolean,
                                         updateDatabase: Boolean,
                                         updateBadges: Boolean,
                                         callback: (Resource<QuickAddItemItem>) -> Unit,
                                         errorCallback: (Resource<QuickAddItemItem>) -> Unit) {

    // The activity to delete is identified only by addBoughtId, which is set by savetoFavourite on
    // either its fresh-save or duplicate path.
    val activityItem = CacheUtils.createEmptyActivityItem(this.addBoughtId)
    try {
        activityItem.delete()

        //activity-item successfully deleted
        this.added = false
        // Undoes the save-side changes in the same order: flag, timestamp, id, count, database,
        // then badges.
        this.addBoughtUpdatedAt = null
        this.addBoughtId = null
        if (updateCount) this.addCnt--
        if (updateDatabase) {
            DbHelper.saveQuickAddItem(this, true, false)
        }

        if (updateBadges) {
            PrefUtils.decrementLayerCount(App.getApp(), this.layerKey)
            PrefUtils.decrementObletixBadgeCount(App.getApp())
        }

        GlobalScope.launch(Dispatchers.Main) {
            callback(Resource.success(this@deleteFavouriteItem))
        }

    } catch (e: Exception) {
        // Any failure of delete leaves every field unchanged and is reported only through
        // errorCallback.
        GlobalScope.launch(Dispatchers.Main) {
            errorCallback(Resource.error(e, this@deleteFavouriteItem))
        }
    }
}

/**
 * Mirrors addToFavourites. Its parameter order differs from deleteFavouriteItem's, so the
 * arguments are reordered in the call.
 */
fun QuickAddItemItem.removeFromFavourites(updateDatabase: Boolean,
                                          updateBadges: Boolean,
                                          updateCount: Boolean): MutableLiveData<Resource<QuickAddItemItem>> {
    val result = MutableLiveData<Resource<QuickAddItemItem>>()

    GlobalScope.launch(Dispatchers.IO) {
        deleteFavouriteItem(updateCount, updateDatabase, updateBadges, callback = { result.postValue(it) }, errorCallback = { result.postValue(it) })
    }
    return result
}
