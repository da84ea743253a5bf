/*
 * Retry payloads; a failed collection save keeps its screenshot and collection id.
 */
package com.fensalix.app.posting

import android.graphics.Bitmap

sealed interface RetryPostingOptions {

    data class SaveToCollectionRetry(
        val screenShot: Bitmap,
        val collectionId: String
    ) : RetryPostingOptions

}
