/*
 * Builds the canvas screen as a composable lambda that takes a Modifier. The returned lambda reads
 * every display value from the CanvasViewModel held in viewModelState and passes the caller's
 * callbacks through unchanged to CanvasObletixLayout. Each field is read through
 * viewModelState.value inside the lambda and not captured when this function runs. Putting a
 * different view model into the state is therefore picked up on the next composition.
 */
package com.fensalix.app.obletix.canvas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.fensalix.app.obletix.canvas.models.CanvasSticker

/**
 * Calling this function reads no state; viewModelState is read only while the returned lambda
 * composes.
 */
fun CanvasObletixBody(
    onSave: () -> Unit,
    onShare: () -> Unit,
    onStickerSelect: (CanvasSticker) -> Unit,
    onClose: () -> Unit,
    onStickerChange: (CanvasSticker) -> Unit,
    onStickerDelete: (CanvasSticker) -> Unit,
    onLayerChange: (CanvasScaffoldViewModel.DrawingState.Layering) -> Unit,
    onCommit: (CanvasSticker, CanvasSticker) -> Unit,
    viewModelState: MutableState<CanvasViewModel>,
): @Composable (Modifier) -> Unit {

    // The Modifier given when the lambda is invoked becomes the layout's modifier, so the call
    // site decides size and placement.
    return {

        // onOutfit is a reference bound to the view model present during this composition, so a
        // swapped view model's outfit is used only after recomposition.
        CanvasObletixLayout(
            stickers = viewModelState.value.stickers,
            canvasInfo = viewModelState.value.canvasInfo,
            wallpapers = viewModelState.value.wallpapers,
            postState = viewModelState.value.postState,
            isLoading = viewModelState.value.isLoading,
            isSaving = viewModelState.value.isSaving,
            focusManager = viewModelState.value.focusManager,
            wallpaperManager = viewModelState.value.wallpaperManager,
            autoSaveManager = viewModelState.value.autoSaveManager,
            undoRedoManager = viewModelState.value.undoRedoManager,
            onSave = onSave,
            onShare = onShare,
            onStickerSelect = onStickerSelect,
            onClose = onClose,
            onStickerChange = onStickerChange,
            onStickerDelete = onStickerDelete,
            onLayerChange = onLayerChange,
            onCommit = onCommit,
            onOutfit = viewModelState.value::outfit,
            outfitType = viewModelState.value.outfitType,
            modifier = it

            )

    }
}
