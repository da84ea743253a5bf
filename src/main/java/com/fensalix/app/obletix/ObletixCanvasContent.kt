package com.fensalix.app.obletix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.fensalix.app.App
import com.fensalix.app.obletix.canvas.CanvasObletix
import com.fensalix.app.obletix.canvas.PostState

/**
 * The compose canvas of the host fragment. Its callbacks go to the fragment's drawers, back
 * handling and item screen; a collection save or update first caches the captured screenshot
 * under "post_screenshot", where the canvas view model reads it.
 */
class ObletixCanvasContent(private val fragment: ObletixHostFragment): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val model = fragment.obletixHostModel.canvasViewModelState.collectAsState().value
        CanvasObletix(
            model = model,
            showStickersDrawer = { fragment.toggleStickersDrawer(fragment.binding.root) },
            showWallpapersDrawer = { fragment.toggleWallpapersDrawer(fragment.binding.root) },
            gotoPostScreen = { model.postState.value = PostState.Capturing { next -> model.postState.value = next } },
            showCanvasDummy = { fragment.showPlaceholderFragment() },
            onBack = { fragment.handleCanvasBack(false) },
            onSaveCollectionOutfit = { state ->
                if (state is PostState.SavingToCollection) {
                    App.getApp().addBitmapToCache("post_screenshot", state.bitmap)
                    (fragment.requireActivity() as ObletixHostFragment.ObletixCollectionCallback).onCollectionAdded()
                }
            },
            onUpdateCollectionOutfit = { state ->
                if (state is PostState.UpdatingCollectionOutfit) {
                    App.getApp().addBitmapToCache("post_screenshot", state.bitmap)
                    model.updateCollectionOutfit(ObletixHostCallback(fragment))
                }
            },
            viewItemDetails = { itemId, layerKey -> SingleItemLauncher(fragment)(itemId, layerKey ?: "") }
        )
    }
}
