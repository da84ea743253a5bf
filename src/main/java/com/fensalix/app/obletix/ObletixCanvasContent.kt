package com.fensalix.app.obletix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import com.fensalix.app.obletix.canvas.CanvasObletix

class ObletixCanvasContent(private val fragment: ObletixHostFragment): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CanvasObletix(
            canvasViewModel = fragment.hostViewModel.canvasViewModelState.collectAsState().value,
            onResetCanvasLayersClicked = remember(fragment, { ObletixHostCallback(fragment, 2) }),
            onResetOutfitClicked = remember(fragment, { ObletixHostCallback(fragment, 3) }),
            onDragStateChanged = remember(fragment, { ObletixResultCallback(1, fragment) }),
            onActionsDrawerExpandedToggled = remember(fragment, { ObletixHostCallback(fragment, 4) }),
            openAddCategory = remember(fragment, { ObletixResultCallback(2, fragment) }),
            onItemCategoryChanged = remember(fragment, { ObletixResultCallback(3, fragment) }),
            onScrollToCategoryChanged = remember(fragment, { ObletixResultCallback(4, fragment) }),
            openFullscreenImage = remember(fragment, { SingleItemLauncher(fragment) })
        )
    }
}
