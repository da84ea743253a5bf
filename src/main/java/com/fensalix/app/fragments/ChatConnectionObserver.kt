/*
 * Applies each value observed for ChatConnectionFragment to its adapter and views, with kind
 * choosing both the value's type and the reaction. The reactions cover a progress footer, a merge
 * of freshly loaded connections, the empty and error views, two headers at position 0 and a
 * request count row. The merge edits the adapter's sorted list in place inside one batched update.
 * To copy an in-place update it reaches into the list's backing array, size and callback. Footer,
 * header and count changes notify the adapter only when the stored flag or count really differs,
 * which keeps the adapter's reported positions in step with its state.
 */
package com.fensalix.app.fragments

import android.view.View
import androidx.lifecycle.Observer
import com.fensalix.app.Resource
import com.fensalix.app.pojos.ChatConnectionItem

/**
 * kind fixes the type expected in value: 0, 2 and 3 take a Boolean, 1 a Resource, 4 and 5 a
 * nullable Boolean and any other kind an Int; a value of another type makes the cast throw
 * ClassCastException.
 */
class ChatConnectionObserver(val fragment: ChatConnectionFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(kind) {
            0 -> {
                val showProgress = value as Boolean
                val adapter = fragment.adapter?:return

                val items = adapter.mutableItems

                // Notifies only on a real change. The progress row comes after every header and
                // item, so with 2 headers and 5 items it is inserted or removed at position 7.
                if(adapter.showProgress != showProgress) {
                    adapter.showProgress = showProgress

                    if(showProgress) {
                        adapter.notifyItemInserted(items.size() + adapter.getHeaderCount())
                    }
                    else {
                        adapter.notifyItemRemoved(items.size() + adapter.getHeaderCount())
                    }
                }
            }
            1 -> {
                val resource = value as Resource
                // Refreshing stops for every status, not only on success.
                fragment.swipeRefreshLayout.isRefreshing = false

                // status 0 is a successful load
                if(resource.status == 0) {
                    val adapter = fragment.adapter?:return

                    val newItems = resource.data as List<ChatConnectionItem>

                    newItems.size

                    val markToRemove: MutableList<ChatConnectionItem> = ArrayList()
                    val mElements = adapter.mutableItems
                    // Batching holds back the callbacks from the removals, updates and additions
                    // below and dispatches them together at endBatchedUpdates.
                    mElements.beginBatchedUpdates()
                    // Walks backwards so that a removal does not shift indices still to be
                    // visited. An element stays only if newItems contains one equal to it by
                    // equals.
                    var i = mElements.size() - 1
                    while (i >= 0) {
                        val element = mElements[i]
                        if (!newItems.contains(element)) {
                            mElements.remove(element)
                        }
                        i--
                    }
                    for (newElement: ChatConnectionItem in newItems) {
                        // Linear search by id only; oldIndex ends as -1 when no kept element has
                        // this id.
                        var oldIndex = 0
                        while (true) {
                            if (oldIndex >= mElements.mSize) {
                                oldIndex = -1
                                break
                            }
                            if (mElements[oldIndex].id == newElement.id) {
                                break
                            }
                            oldIndex++
                        }
                        if (oldIndex != -1) {
                            // Elements that match by id and by isSameConnection are left
                            // untouched.
                            if (!mElements[oldIndex].isSameConnection(newElement)) {
                                // same steps as SortedList.updateItemAt()
                                mElements.throwIfInMutationOperation()
                                val oldElement = mElements[oldIndex]
                                // When the old and new element are the same instance,
                                // contentsTheSame is false and the in-place branch below is
                                // skipped, so the element is removed, inserted again and reported
                                // as changed.
                                val contentsTheSame: Boolean = oldElement !== newElement &&
                                    mElements.mCallback.areContentsTheSame(oldElement, newElement)

                                if (oldElement !== newElement && mElements.mCallback.compare(oldElement, newElement) == 0) {
                                    // same sort position: replace in place
                                    mElements.mData[oldIndex] = newElement
                                    if (!contentsTheSame) {
                                        mElements.mCallback.onChanged(oldIndex, 1, mElements.mCallback.getChangePayload(oldElement,
                                            newElement))
                                    }
                                    // continue moves on to the next new element and skips the
                                    // remove-and-insert steps.
                                    continue
                                }
                                // Changed contents are reported at the old index before the
                                // element moves.
                                if (!contentsTheSame) {
                                    mElements.mCallback.onChanged(oldIndex, 1, mElements.mCallback.getChangePayload(oldElement,
                                        newElement))
                                }
                                // sort position changed: remove and insert again
                                mElements.removeItemAtIndex(oldIndex, false)
                                var insertionIndex: Int =
                                    mElements.d(mElements.mSize, 1, newElement, mElements.mData)
                                run {
                                    // The value returned by d is used as the insertion position,
                                    // with -1 taken as position 0.
                                    if (insertionIndex == -1) {
                                        insertionIndex = 0
                                    } else if (insertionIndex < mElements.mSize) {
                                        val existing = mElements.mData[insertionIndex]
                                        // If the element already at that position matches by
                                        // areItemsTheSame, it is overwritten and nothing is
                                        // inserted, so mSize stays one below its value before the
                                        // removal. onChanged fires only when the contents differ.
                                        if (mElements.mCallback.areItemsTheSame(
                                                existing,
                                                newElement
                                            )) {
                                            if (mElements.mCallback.areContentsTheSame(
                                                    existing,
                                                    newElement
                                                )) {
                                                mElements.mData[insertionIndex] = newElement
                                                return@run
                                            }
                                            mElements.mData[insertionIndex] = newElement
                                            mElements.mCallback.onChanged(insertionIndex, 1, mElements.mCallback.getChangePayload(existing,
                                                newElement))
                                            return@run
                                        }
                                    }
                                    val size = mElements.mSize
                                    // An index beyond the current size would leave a gap, so it
                                    // throws instead.
                                    if (insertionIndex > size) {
                                        throw IndexOutOfBoundsException(
                                            "cannot add item to " + insertionIndex + " because size is " + mElements.mSize
                                        )
                                    }
                                    // With the backing array full, a new array with 10 more slots
                                    // is made and filled around the gap. Example: size and
                                    // capacity 10 with insertion at 3 copies slots 0 to 2, puts
                                    // the element at 3 and moves old slots 3 to 9 to 4 to 10 of a
                                    // 20-slot array.
                                    if (size == mElements.mData.size) {
                                        val newData = java.lang.reflect.Array.newInstance(
                                            mElements.mTClass,
                                            mElements.mData.size + 10
                                        ) as Array<ChatConnectionItem>
                                        System.arraycopy(
                                            mElements.mData,
                                            0,
                                            newData,
                                            0,
                                            insertionIndex
                                        )
                                        newData[insertionIndex] = newElement
                                        System.arraycopy(
                                            mElements.mData,
                                            insertionIndex, newData,
                                            insertionIndex + 1, mElements.mSize - insertionIndex
                                        )
                                        mElements.mData = newData
                                    } else {
                                        // With room left, the tail shifts right by one inside the
                                        // same array and the gap is filled.
                                        System.arraycopy(
                                            mElements.mData, insertionIndex,
                                            mElements.mData, insertionIndex + 1, size - insertionIndex
                                        )
                                        mElements.mData[insertionIndex] = newElement
                                    }
                                    mElements.mSize++
                                }

                                // A move is reported only when the position changed. After an
                                // overwrite at an existing slot, that slot is still compared with
                                // oldIndex.
                                if (oldIndex != insertionIndex) {
                                    mElements.mCallback.onMoved(
                                        oldIndex, insertionIndex
                                    )
                                }
                            }
                        } else {
                            // No element with this id exists yet, so it is collected and added
                            // after the loop.
                            markToRemove.add(newElement)
                        }
                    }

                    // addAll places each collected element by the list's sort order, still inside
                    // the batch.
                    mElements.addAll(markToRemove)
                    mElements.endBatchedUpdates()
                }
            }
            2 -> {
                val show = value as Boolean
                if(show) {
                    // Showing the empty state hides the error view.
                    fragment.errorElement.visibility = View.GONE
                }

                if(show) {
                    // The empty view shows only when the adapter has no items; a missing adapter
                    // counts as zero.
                    if(fragment.adapter?.itemCount?:0 == 0) {
                        fragment.emptyElement.visibility = View.VISIBLE
                    }
                    else {
                        fragment.emptyElement.visibility = View.GONE
                    }
                }
                else {
                    fragment.emptyElement.visibility = View.GONE
                }
            }
            3 -> {
                val show = value as Boolean
                // Showing the error hides the empty view. Hiding the error leaves the empty view
                // as it is.
                if (show) {
                    fragment.errorElement.visibility = View.VISIBLE
                    fragment.emptyElement.visibility = View.GONE
                } else {
                    fragment.errorElement.visibility = View.GONE
                }
            }
            4 -> {
                // A null value is ignored. The return inside let leaves onChanged when there is no
                // adapter, and the adapter is notified only when the flag changes.
                val show = value as Boolean?
                show?.let {
                    val adapter = fragment.adapter?:return
                    if(adapter.showFashionMatchHeader != it) {
                        adapter.showFashionMatchHeader = it

                        //header view sits at position 0
                        if(adapter.showFashionMatchHeader) {
                            adapter.notifyItemInserted(0)
                        }
                        else {
                            adapter.notifyItemRemoved(0)
                        }
                    }
                }
            }
            5 -> {
                // Handled the same way as kind 4, for the rematch header that also sits at
                // position 0.
                val show = value as Boolean?
                show?.let {
                    val adapter = fragment.adapter?:return
                    if(adapter.showRematchHeader != it) {
                        adapter.showRematchHeader = it

                        //header view sits at position 0
                        if(adapter.showRematchHeader) {
                            adapter.notifyItemInserted(0)
                        }
                        else {
                            adapter.notifyItemRemoved(0)
                        }
                    }
                }

            }
            else -> {
                val newRequestCount = value as Int
                val adapter = fragment.adapter?:return

                //request count row follows the match header when one is shown
                val requiredStickersHeaderIndex = if(adapter.showFashionMatchHeader || adapter.showRematchHeader) 1 else 0

                val oldRequestCount = adapter.requestCount

                adapter.apply {
                    requestCount = newRequestCount
                }

                // Example with a match header shown: a count going from 0 to 3 inserts at position
                // 1, from 3 to 0 removes it, from 3 to 5 changes it, and from 3 to 3 notifies
                // nothing.
                if(oldRequestCount == 0 && newRequestCount != 0) {
                    adapter.notifyItemInserted(requiredStickersHeaderIndex)
                }

                if(oldRequestCount != 0 && newRequestCount == 0) {
                    adapter.notifyItemRemoved(requiredStickersHeaderIndex)
                }

                if(oldRequestCount != 0 && newRequestCount != 0 && newRequestCount != oldRequestCount) {
                    adapter.notifyItemChanged(requiredStickersHeaderIndex)
                }
            }
        }
    }
}
