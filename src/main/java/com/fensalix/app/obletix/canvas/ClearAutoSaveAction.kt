/*
 * On each call, sets the auto-save manager's state to Clearing and then passes false to the
 * supplied callback.
 */
package com.fensalix.app.obletix.canvas

import com.fensalix.app.obletix.data.AutoSaveManager
import com.fensalix.app.viewmodels.AutoSaveState

internal class ClearAutoSaveAction(
    private val autoSaveManager: AutoSaveManager,
    private val onAutoSaveChanged: (Boolean) -> Unit) : Function0<Unit> {
    override fun invoke() {
        autoSaveManager.state = AutoSaveState.Clearing
        onAutoSaveChanged(false) }
}
