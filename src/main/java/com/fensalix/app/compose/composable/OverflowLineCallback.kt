/*
 * Two callbacks that take an untyped argument and cast it, which throws if the type is wrong.
 * OverflowLineCallback writes the shared states only while the caption is collapsed and the layout
 * overflows. OutfitUpdateCallback passes its captured list, index and state to
 * CollectionsViewModel.updateOutfit.
 */
package com.fensalix.app.compose.composable

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import com.fensalix.app.lorlelio.CollectionsViewModel
import com.fensalix.app.pojos.FeedItemOutfit

internal class OverflowLineCallback(
  val maxLines: Int,
  val isCaptionExpanded: MutableState<Boolean>,
  val isTextOverflowed: MutableState<Boolean>,
  val overflowOffset: MutableState<Any?>,
) : (Any?) -> Unit {
  
  override fun invoke(it: Any?) {
      val textLayoutResult = it as TextLayoutResult
    if (isCaptionExpanded.value.not() && textLayoutResult.hasVisualOverflow) {
      isTextOverflowed.value = true
      // Line maxLines - 1 is the last allowed line, so maxLines must be at least 1; visibleEnd =
      // true leaves out trailing whitespace, and the smaller offset is kept.
      val endOffset = textLayoutResult.getLineEnd(maxLines - 1, visibleEnd = true)
      val lastVisibleOffset = textLayoutResult.getLineEnd(maxLines - 1)
      overflowOffset.value = endOffset.coerceAtMost(lastVisibleOffset)
    }
  }
}

internal class OutfitUpdateCallback(
  val outfits: List<Any?>,
  val index: Int,
  val viewModel: CollectionsViewModel,
  val loaded: CollectionsViewModel.OutfitsState.Loaded,
) : (Any?) -> Any? {

  override fun invoke(it: Any?): Any? {
    val outfit = it as FeedItemOutfit
    return CollectionsViewModel.updateOutfit(outfits, index, viewModel, loaded, outfit)
  }
}
