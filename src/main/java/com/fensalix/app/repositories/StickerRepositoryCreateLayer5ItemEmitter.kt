/*
 * Bridges the suspending layer5 creation into an RxJava Single by handing its outcome to the given
 * emitter.
 */
package com.fensalix.app.repositories

import android.graphics.Bitmap
import com.fensalix.app.Resource
import com.fensalix.app.pojos.QuickAddItemItem
import io.reactivex.SingleEmitter

internal suspend fun StickerRepository.createLayer5ItemEmit(x: Int, y: Int, layerRef: String, layerId: String, image: Bitmap?,
                                                   emitter: SingleEmitter<Resource<QuickAddItemItem>>) {
    try {
        @Suppress("UNCHECKED_CAST")
        val result = createLayer5Item(x, y, 0f, 0f, layerRef, layerId, image, false) as Resource<QuickAddItemItem>
        emitter.onSuccess(result)
    } catch (e: Exception) {
        // Exceptions are emitted as a successful error Resource, never through onError, so
        // subscribers always receive a value.
        emitter.onSuccess(Resource.error(e, null))
    }
}
