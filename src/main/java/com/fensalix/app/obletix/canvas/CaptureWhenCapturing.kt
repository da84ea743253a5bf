/*
 * Runs the capture sequence when the post state is `Capturing` and ignores every other state. In
 * that state it calls `onCapture`, clears focus, waits 200 ms and then requests a screenshot from
 * the controller.
 */
package com.fensalix.app.obletix.canvas

import androidx.compose.runtime.MutableState
import com.fensalix.app.obletix.canvas.PostState.Capturing
import com.fensalix.app.obletix.canvas.PostState.Creating
import com.fensalix.app.obletix.canvas.PostState.Posting
import com.fensalix.app.obletix.canvas.PostState.SavingToCollection
import com.fensalix.app.obletix.canvas.PostState.UpdatingCollectionOutfit
import com.fensalix.app.obletix.canvas.focus.FocusManager
import com.fensalix.app.compose.ScreenshotController
import com.fensalix.app.compose.ScreenshotControllerInput
import kotlinx.coroutines.delay

private suspend fun captureWhenCapturing(
  onCapture: () -> Unit,
  focusManager: FocusManager,
  screenshotController: ScreenshotController,
  postState: MutableState<PostState>,
) {
  when (postState.value) {
    is Capturing -> {
      // `onCapture` runs before focus is cleared and before the wait.
      onCapture()
      focusManager.clearFocus()
      // The screenshot request is sent at least 200 ms after focus is cleared.
      delay(200)
      // The result of `tryEmit` is not checked, so a rejected request is dropped without notice.
      screenshotController.screenshotRequests.tryEmit(ScreenshotControllerInput())
    }
    is Creating,
    is UpdatingCollectionOutfit,
    is SavingToCollection,
    is Posting -> Unit
  }
}
