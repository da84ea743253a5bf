/*
 * Completes a suspended coroutine with the first object of a Parse find, converted to a quick-add
 * item for the given layer key. When an existing object is given, the new item is marked added and
 * copies that object's id and update time.
 */
package com.fensalix.app.repositories

import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.utils.TransformUtils
import com.parse.FindCallback
import com.parse.ParseException
import com.parse.ParseObject
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber

internal class QuickAddItemFindCallback<T : ParseObject>(
    private val layerKey: String,
    private val existingObject: ParseObject?,
    private val continuation: CancellableContinuation<QuickAddItemItem?>
) : FindCallback<T> {
    override fun done(bundleItems: MutableList<T>?, e: ParseException?) {
        // Only the first match is used; any others are ignored.
        val bundleItem = bundleItems?.firstOrNull()
        // No object, from an error or an empty result, resumes with null
        if (bundleItem == null) {
            Timber.e(e)
            continuation.resume(null, null)
        } else {
            val newQuickAddItem = TransformUtils.createQuickAddItemFromLayerObject(bundleItem, layerKey)
            if (existingObject != null) {
                newQuickAddItem.added = true
                newQuickAddItem.addBoughtId = existingObject.objectId
                newQuickAddItem.addBoughtUpdatedAt = existingObject.updatedAt
            }
            // Null means no cancellation handler is attached to the resume.
            continuation.resume(newQuickAddItem, null)
        }
    }
}
