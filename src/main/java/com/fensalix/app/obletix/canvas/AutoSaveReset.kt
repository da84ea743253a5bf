/*
 * Callback that sets the given boolean state to false and then puts the auto-save manager back to
 * Idle, in that order.
 */
package com.fensalix.app.obletix.canvas

import androidx.compose.runtime.MutableState
import com.fensalix.app.obletix.data.AutoSaveManager
import com.fensalix.app.viewmodels.AutoSaveState

class AutoSaveReset(
    private val autoSaveManager: AutoSaveManager,
    private val flag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        flag.value = false;
        autoSaveManager.state = AutoSaveState.Idle
    }
}
