/*
 * Keeps the current CanvasViewModel in a state flow; every canvas it builds shares one
 * WallpaperManager and the view model scope. Setting a new outfit type swaps in a fresh canvas
 * instead of changing the old one.
 */
package com.fensalix.app.obletix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensalix.app.obletix.canvas.CanvasViewModel
import com.fensalix.app.obletix.canvas.models.OutfitType
import com.fensalix.app.obletix.data.WallpaperManager
import kotlinx.coroutines.flow.MutableStateFlow

class ObletixHostViewModel constructor() : ViewModel() {

    private val wallpaperManager = WallpaperManager()

    val canvasViewModelState: MutableStateFlow<CanvasViewModel> = MutableStateFlow(
        CanvasViewModel(outfitType = OutfitType.NewOutfit, scope = viewModelScope, wallpaperManager = wallpaperManager)
    )

    val canvasViewModel: CanvasViewModel
        get() = canvasViewModelState.value

    fun setCanvasOutfitType(outfitType: OutfitType) {
        // The wallpaper list goes back to its first position before the new canvas is published.
        wallpaperManager.scrollToPosition(0)
        canvasViewModelState.value = CanvasViewModel(
            outfitType = outfitType, scope = viewModelScope, wallpaperManager = wallpaperManager)
    }

}
