/*
 * Callbacks that share one layout state: TextLayoutCallback stores each new layout and forwards
 * it, and TextOffsetCallback later reads that stored layout to map a position to a text offset.
 */
package com.fensalix.app.compose.composable

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult

internal class TextLayoutCallback(
  val layoutResult: MutableState<TextLayoutResult?>,
  val callback: (Any?) -> Unit
) : (Any?) -> Unit {
  
  override fun invoke(it: Any?) {
    val textLayoutResult = it as TextLayoutResult
        // Stored before forwarding, so the callback and later offset lookups see this layout.
        layoutResult.value = textLayoutResult
        callback(textLayoutResult)
  }
}

// Maps a position to a text offset using the last layout, if there is one.
internal class TextOffsetCallback(
  val layoutResult: MutableState<TextLayoutResult?>,
  val callback: (Any?) -> Unit
) : (Any?) -> Unit {

  override fun invoke(it: Any?) {
    val offset = it as Offset
    val value = layoutResult.value
    if (value != null) {
      callback(value.getOffsetForPosition(offset))
    }
  }
}
