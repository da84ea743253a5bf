/*
 * Adapts the repository's coroutine-based layer item creation to an RxJava Single. Each
 * subscription launches a new GlobalScope coroutine that passes the constructor values and the
 * emitter to StickerRepository.createLayer5ItemEmit, and ties that job's cancellation to the
 * emitter.
 */
package com.fensalix.app.repositories

import android.graphics.Bitmap
import com.fensalix.app.Resource
import com.fensalix.app.pojos.QuickAddItemItem
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class Layer5ItemSubscriber(
    val repository: StickerRepository,
    val layerIndex: Int,
    val zOrder: Int,
    val label: String,
    val text: String,
    val bitmap: Bitmap?
) : SingleOnSubscribe<Any> {

    override fun subscribe(e: SingleEmitter<Any>) {
        // Returns without signalling e; the coroutine must do so, and disposing the Single cancels
        // this GlobalScope job.
        val job = GlobalScope.launch {
            // The cast only changes the emitter's static type for the repository call; because of
            // type erasure nothing is checked at runtime, and subscribers still see Any.
            @Suppress("UNCHECKED_CAST")
            repository.createLayer5ItemEmit(
                layerIndex, zOrder, label, text, bitmap, e as SingleEmitter<Resource<QuickAddItemItem>>
            )
        }
        e.setCancellable { job.cancel() }
    }
}
