/*
 * Callback that reports true to its listener first, then sets the shared boolean state to false.
 */
package com.fensalix.app.obletix.canvas

import androidx.compose.runtime.MutableState

class ConfirmDismissAction(
    private val flag: MutableState<Boolean>,
    private val callback: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        callback.invoke(true)
        flag.value = false
    }
}
