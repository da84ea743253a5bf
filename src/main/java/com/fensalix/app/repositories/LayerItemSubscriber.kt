/*
 * Adapts layer item creation to an RxJava Single. Each subscription launches a GlobalScope
 * coroutine that builds a LayerItemEmitter from the constructor values and the emitter, then calls
 * emit.
 */
package com.fensalix.app.repositories

import android.graphics.Bitmap
import com.fensalix.app.Resource
import com.fensalix.app.pojos.QuickAddItemItem
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LayerItemSubscriber(
    val name: String,
    val repository: StickerRepository,
    val x: Int,
    val y: Int,
    val width: Float,
    val height: Float,
    val text: String,
    val font: String,
    val bitmap: Bitmap?
) : SingleOnSubscribe<Any> {

    override fun subscribe(e: SingleEmitter<Any>) {
        GlobalScope.launch {
            // The cast is unchecked because of type erasure, so subscribers still receive values
            // typed as Any.
            @Suppress("UNCHECKED_CAST")
            LayerItemEmitter(
                name, repository, x, y, width, height, text, font, bitmap, e as SingleEmitter<Resource<QuickAddItemItem>>
            ).emit()
        }
    }
}
