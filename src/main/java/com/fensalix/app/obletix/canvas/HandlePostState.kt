/*
 * Sends the bitmap carried by the current post state to the callback that matches that state.
 * `Capturing` and `Creating` carry no bitmap here and trigger no callback.
 */
package com.fensalix.app.obletix.canvas

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.fensalix.app.obletix.canvas.PostState.Capturing
import com.fensalix.app.obletix.canvas.PostState.Creating
import com.fensalix.app.obletix.canvas.PostState.Posting
import com.fensalix.app.obletix.canvas.PostState.SavingToCollection
import com.fensalix.app.obletix.canvas.PostState.UpdatingCollectionOutfit

private fun handlePostState(
  onPosting: (bitmap: Bitmap) -> Unit,
  onSavingToCollection: (bitmap: Bitmap) -> Unit,
  onUpdatingCollectionOutfit: (bitmap: Bitmap) -> Unit,
  postState: MutableState<PostState>
) {
  // Binding `state` lets each branch read the `bitmap` of its own subtype.
  when (val state = postState.value) {
    is Capturing, Creating -> Unit
    is Posting -> onPosting(state.bitmap)
    is SavingToCollection -> onSavingToCollection(state.bitmap)
    is UpdatingCollectionOutfit -> onUpdatingCollectionOutfit(state.bitmap)
  }
}
