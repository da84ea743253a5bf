/*
 * Builds a new layer item through the repository for one of five fixed layer keys, forwarding
 * size, scale, name, tag and bitmap unchanged, and hands the result to an RxJava single emitter.
 * Any exception, including one for an unknown key, is emitted through onSuccess as an error
 * Resource.
 */
package com.fensalix.app.repositories

import android.graphics.Bitmap
import com.fensalix.app.Resource
import com.fensalix.app.pojos.QuickAddItemItem
import io.reactivex.SingleEmitter

/**
 * Coroutine based class that allows for creating layer item.
 */
internal class LayerItemEmitter(
    private val layerKey: String,
    private val repository: StickerRepository,
    private val width: Int,
    private val height: Int,
    private val scaleX: Float,
    private val scaleY: Float,
    private val name: String?,
    private val tag: String?,
    private val bitmap: Bitmap?,
    private val emitter: SingleEmitter<Resource<QuickAddItemItem>>
) {
    @Suppress("ComplexMethod")
    suspend fun emit() {
        try {
            // Only the exact strings layer1 to layer5 match; layer5 alone passes an extra true
            // argument to its creator.
            val quickAddItemItem = when (layerKey) {
                "layer1" -> {
                    repository.createLayer1Item(width, height, scaleX, scaleY, name, tag, bitmap)
                }
                "layer2" -> {
                    repository.createLayer2Item(width, height, scaleX, scaleY, name, tag, bitmap)
                }
                "layer3" -> {
                    repository.createLayer3Item(width, height, scaleX, scaleY, name, tag, bitmap)
                }
                "layer4" -> {
                    repository.createLayer4Item(width, height, scaleX, scaleY, name, tag, bitmap)
                }
                "layer5" -> {
                    repository.createLayer5Item(width, height, scaleX, scaleY, name, tag, bitmap, true)
                }
                else -> {
                    throw IllegalArgumentException("give a valid $layerKey. ")
                }
            }
            // At run time only the Resource class is checked, so a non-Resource value throws
            // ClassCastException and ends in the catch below.
            @Suppress("UNCHECKED_CAST")
            emitter.onSuccess(quickAddItemItem as Resource<QuickAddItemItem>)
        } catch (exception: Exception) {
            emitter.onSuccess(Resource.error<QuickAddItemItem>(exception, null))
        }
    }
}
