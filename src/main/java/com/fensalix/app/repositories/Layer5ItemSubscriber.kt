package com.fensalix.app.repositories

import android.graphics.Bitmap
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
        // Returns without signalling e; the coroutine must do so, and disposing the Single leaves
        // this GlobalScope job running.
        GlobalScope.launch {
            createLayer5ItemCoroutine(
                repository, layerIndex, zOrder, label, text, bitmap, e
            )
        }
    }
}
