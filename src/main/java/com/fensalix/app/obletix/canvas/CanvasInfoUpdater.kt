/*
 * Serves as a positioning callback: each call copies the shared CanvasInfo with bottomBarHeight
 * set to the measured pixel height of the attached layout.
 */
package com.fensalix.app.obletix.canvas

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

import com.fensalix.app.obletix.canvas.models.CanvasInfo

class CanvasInfoUpdater(
    private val canvasInfoState: MutableState<CanvasInfo>) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coordinates: LayoutCoordinates) {
        canvasInfoState.value = canvasInfoState.value.copy(bottomBarHeight = coordinates.size.height.toFloat()) }
}
