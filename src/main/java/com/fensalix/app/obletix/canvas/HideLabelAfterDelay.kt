/*
 * Hides a visible label after three seconds; otherwise it returns at once.
 */
package com.fensalix.app.obletix.canvas

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun hideLabelAfterDelay(
  isLabelVisible: MutableState<Boolean>) {
  if (isLabelVisible.value) {
    delay(3000)
    isLabelVisible.value = false
  }
}
