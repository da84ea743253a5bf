/*
 * Steps of publishing a canvas: Capturing carries a callback for the next state, and later steps
 * carry the captured bitmap.
 */
package com.fensalix.app.obletix.canvas

import android.graphics.Bitmap

sealed interface PostState {
    object Creating : PostState
    data class Capturing(val nextState: (PostState) -> Unit) : PostState
    data class SavingToCollection(val bitmap: Bitmap) : PostState
    data class Posting(val bitmap: Bitmap) : PostState
    data class UpdatingCollectionOutfit(val bitmap: Bitmap) :PostState
}
