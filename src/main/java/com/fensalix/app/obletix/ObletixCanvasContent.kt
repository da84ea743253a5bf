package com.fensalix.app.obletix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.fensalix.app.obletix.canvas.CanvasObletix
import com.fensalix.app.obletix.canvas.PostState

/**
 * The compose canvas of the host fragment. Its callbacks go to the fragment's drawers, back
 * handling and item screen; Done's capture goes to ObletixResultCallback (the posting screen), and
 * a collection save or update first caches the captured screenshot under "post_screenshot", where
 * the canvas view model reads it.
 */
class ObletixCanvasContent(private val fragment: ObletixHostFragment): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val model = fragment.obletixHostModel.canvasViewModelState.collectAsState().value
        CanvasObletix(
            model = model,
            showStickersDrawer = { fragment.toggleStickersDrawer(fragment.binding.root) },
            showWallpapersDrawer = { fragment.toggleWallpapersDrawer(fragment.binding.root) },
            // Done captures the canvas; the capture goes on to the posting screen.
            gotoPostScreen = {
                model.postState.value = PostState.Capturing { next ->
                    model.postState.value = next
                    if (next is PostState.Posting) ObletixResultCallback(fragment)(next.bitmap)
                }
            },
            showCanvasDummy = { fragment.showPlaceholderFragment() },
            onBack = { fragment.handleCanvasBack(false) },
            onSaveCollectionOutfit = { state ->
                if (state is PostState.SavingToCollection) CollectionScreenshotCallback(fragment)(state.bitmap)
            },
            onUpdateCollectionOutfit = { state ->
                if (state is PostState.UpdatingCollectionOutfit) SaveOutfitScreenshotCallback(fragment)(state.bitmap)
            },
            viewItemDetails = { itemId, layerKey -> SingleItemLauncher(fragment)(itemId, layerKey ?: "") }
        )
    }
}
