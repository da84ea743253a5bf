package com.fensalix.app.obletix.canvas

import androidx.compose.runtime.MutableState

/**
 * Hides the dialog by setting its visibility state to false.
 */
internal class DialogDismissAction(
    private val dialogVisibleState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Only hides the dialog; no other state is changed here.
        dialogVisibleState.value = false
    }
}
