/*
 * Wraps hiding a modal bottom sheet as a plain () -> Unit; invoke launches sheetState.hide() in
 * the given scope and returns without waiting for it.
 */
package com.fensalix.app.compose.composable

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HideBottomSheetAction(sheetState: ModalBottomSheetState, coroutine: CoroutineScope) : () -> Unit {
    val sheetState = sheetState
    val coroutine = coroutine
    override fun invoke() {
        coroutine.launch { sheetState.hide() }
    }
}
