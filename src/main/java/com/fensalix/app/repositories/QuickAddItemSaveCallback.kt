package com.fensalix.app.repositories

import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.utils.ParseUtils
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.SaveCallback
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber

/**
 * Chains a save to a lookup of the user's quick-add object for the layer.
 */
internal class QuickAddItemSaveCallback(
    private val layerKey: String,
    private val userId: String,
    private val existingObject: ParseObject?,
    private val continuation: CancellableContinuation<QuickAddItemItem?>
) : SaveCallback {
    /**
     * If e is set the continuation is resumed with null; otherwise the lookup runs, and the
     * find callback is what resumes the continuation.
     */
    override fun done(e: ParseException?) {
        if (e != null) {
            Timber.e(e)
            continuation.resume(null, null)
            return
        }
        val layerClass = ParseUtils.getLayerClassForLayerKey(layerKey)
        val layerQuery: ParseQuery<ParseObject> = ParseUtils.createUserItemQuickAddQuery(layerClass, userId)
        val quickAddItemFindCallback = QuickAddItemFindCallback<ParseObject>(layerKey, existingObject, continuation)
        layerQuery.findInBackground(quickAddItemFindCallback)
    }
}
