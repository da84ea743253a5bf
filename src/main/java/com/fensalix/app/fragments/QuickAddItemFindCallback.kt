/*
 * Receives one page of Parse query results for the quick-add list and applies it to
 * QuickAddItemFragment, handing built rows to queryLayerAdd or ending the load when nothing is
 * left to show. Every mode turns rows into QuickAddItemItem objects via TransformUtils and sets
 * endReached when the page holds fewer than 32 rows. On a query error, every mode clears the
 * loading flag, removes the adapter's loading row, and shows topView if the adapter is then empty.
 * The callback writes the fragment's state directly (loading, endReached, adapter items, view
 * visibility), so the fragment's adapter and views must exist when done runs.
 */
package com.fensalix.app.fragments

import android.util.Log
import android.view.View
import com.fensalix.app.adapters.QuickAddItemAdapter
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.utils.PrefUtils
import com.fensalix.app.utils.TransformUtils
import com.fensalix.app.utils.trackQuickAddSearch
import com.parse.FindCallback
import com.parse.ParseException
import com.parse.ParseObject
import timber.log.Timber

/**
 * Handles one page of Parse results for the quick-add list. Modes 0 and 1 read the object stored
 * under the fragment's layerKey on each row; any other mode converts each row itself.
 */
class QuickAddItemFindCallback(private val fragment: QuickAddItemFragment,
                               private val append: Boolean,
                               private val mode: Int): FindCallback<ParseObject> {

    /**
     * On success the list is dereferenced with !!, so a null list with a null exception throws a
     * NullPointerException instead of being treated as empty.
     */
    override fun done(list: MutableList<ParseObject>?, e: ParseException?) {
        //Let's support multiple modes here
        //do we want to load with query layer or not
        when(mode) {
            0 -> {
                if (e == null) {
                    // The bare expression asserts list is non-null, and Kotlin then smart-casts
                    // list for the lines below; its value is discarded.
                    list!!.size
                    // A short page marks the end, e.g. 20 rows sets endReached while a full page
                    // of 32 leaves it unchanged.
                    if (list.size < 32) {
                        fragment.endReached = true
                    }
                    val items = ArrayList<QuickAddItemItem>()
                    val objects = ArrayList<ParseObject?>()
                    // Rows whose layerKey pointer is null are skipped, so items and objects grow
                    // together and stay index-aligned.
                    for (layerObject in list) {
                        //ensure the object was populated ok
                        if (layerObject.getParseObject(fragment.layerKey) != null) {
                            objects.add(layerObject.getParseObject(fragment.layerKey))
                            val item = TransformUtils.createQuickAddItemFromLayerObject(layerObject.getParseObject(fragment.layerKey), fragment.layerKey)
                            // The sort date is taken from the wrapping row's createdAt, not from
                            // the inner object.
                            item.sortDate = layerObject.createdAt
                            items.add(item)
                        }
                    }
                    fragment.queryLayerAdd(items, objects, append)
                } else {
                    // Removing the loading row first means the size check below sees only real
                    // items, so topView appears only for a truly empty list.
                    fragment.loading = false
                    fragment.adapter.removeLoadingItem()
                    if (fragment.adapter.items.size == 0) {
                        fragment.topView.visibility = View.VISIBLE
                    }
                }
            }
            1 -> {
                if (e == null) {
                    list!!.size
                    if (list.size < 32) {
                        fragment.endReached = true
                    }
                    val items = ArrayList<QuickAddItemItem>()
                    val objects = ArrayList<ParseObject?>()
                    for (layerObject in list) {
                        if (layerObject.getParseObject(fragment.layerKey) != null) {
                            val item = TransformUtils.createQuickAddItemFromLayerObject(layerObject.getParseObject(fragment.layerKey), fragment.layerKey)
                            // Duplicates are judged with QuickAddItemItem equality and only
                            // against rows earlier in this page; a skipped duplicate also skips
                            // its object, keeping both lists aligned.
                            if (!items.contains(item)) {
                                objects.add(layerObject.getParseObject(fragment.layerKey))
                                item.sortDate = layerObject.createdAt
                                items.add(item)
                            } else {
                                Log.w("QuickAddItemFragment", "done: duplicate item: " + item.id)
                            }
                        }
                    }
                    fragment.queryLayerAdd(items, objects, append)
                } else {
                    fragment.loading = false
                    fragment.adapter.removeLoadingItem()
                    if (fragment.adapter.items.size == 0) {
                        fragment.topView.visibility = View.VISIBLE
                    }
                }
            }
            else -> {
                if (e == null) {
                    list!!.size
                    // The search is tracked with the raw page size, counted before any row fails
                    // conversion.
                    if (fragment.category.id == "search") {
                        trackQuickAddSearch(fragment.searchQuery, list.size)
                    }
                    if (list.size < 32) {
                        fragment.endReached = true
                    }
                    val toAdd = ArrayList<QuickAddItemItem>()
                    for (layerObject in list) {
                        //ensure the object was populated ok
                        try {
                            // Here the row itself is converted; a row that throws is logged and
                            // dropped, so toAdd can hold fewer entries than list.
                            val item = TransformUtils.createQuickAddItemFromLayerObject(layerObject, fragment.layerKey)
                            toAdd.add(item)
                        } catch (e1: Exception) {
                            Timber.e(e1)
                        }
                    }
                    val isMyUserQuery = fragment.category.id == "my_user_items"
                    if (isMyUserQuery) {
                        //Add the upload infographic item to the front
                        if (!PrefUtils.getUserUploadedItemInfoGraphicDismissed(fragment.context)) {
                            // One is subtracted from the adapter count, e.g. an adapter holding
                            // one entry with an empty toAdd gives 0 + 0, so no infographic is
                            // inserted.
                            val sizeBeforeAdd = fragment.adapter.items.size - 1
                            if (toAdd.size + sizeBeforeAdd > 0) {
                                val adapter: QuickAddItemAdapter = fragment.adapter
                                val dummyItem = QuickAddItemItem()
                                //The id marks this as the dummy item
                                dummyItem.id = "_infographic"
                                // indexOfFirst yields -1 when no infographic row exists; index 0
                                // means it is already at the front and is left alone.
                                var dummyIndex = adapter.items.indexOfFirst { it != null && "_infographic" == it.id }
                                //Move an existing dummy item back to the front
                                if (dummyIndex > 0) {
                                    adapter.items.removeAt(dummyIndex)
                                    adapter.notifyItemRemoved(dummyIndex)
                                    dummyIndex = -1
                                }
                                if (dummyIndex == -1) {
                                    adapter.items.add(0, dummyItem)
                                    adapter.notifyItemInserted(0)
                                }
                            }
                        }
                        // Recomputed after a possible infographic insert, so that row counts: an
                        // adapter with two entries gives 1 here and the page still goes to
                        // queryLayerAdd even when toAdd is empty.
                        val currentSize = fragment.adapter.items.size - 1
                        if (toAdd.size + currentSize <= 0) {
                            //We can end
                            fragment.adapter.removeLoadingItem()
                            fragment.loading = false
                            // The my_user_items end state reveals shadowView, while other
                            // categories reveal bottomView instead.
                            fragment.shadowView.visibility = View.VISIBLE
                        } else {
                            fragment.queryLayerAdd(toAdd, list, append)
                        }
                    } else {
                        val currentSize = fragment.adapter.items.size - 1
                        if (toAdd.size + currentSize <= 0) {
                            //We can end
                            fragment.adapter.removeLoadingItem()
                            fragment.loading = false
                            fragment.bottomView.visibility = View.VISIBLE
                        } else {
                            fragment.queryLayerAdd(toAdd, list, append)
                        }
                    }
                } else {
                    fragment.loading = false
                    fragment.adapter.removeLoadingItem()
                    if (fragment.adapter.items.size == 0) {
                        fragment.topView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
