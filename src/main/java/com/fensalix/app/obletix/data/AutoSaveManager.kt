/*
 * Saves the canvas stickers to the database and the wallpaper to preferences while an outfit is
 * edited, and can later restore the stickers. On construction, the outfit type decides whether
 * saving is allowed. A launched check then sets the saved-item flag when the database holds
 * stickers that convert to canvas stickers. autoSaveItems, autoSaveWallpaper and
 * restoreAutoSavedItem share the state field: the two save calls skip their work while state is
 * Saving, Clearing or Restoring, and each call sets state back to Idle when it finishes. All work
 * runs in the given scope.
 */
package com.fensalix.app.obletix.data

import kotlinx.coroutines.CoroutineScope
import com.fensalix.app.App
import com.fensalix.app.obletix.canvas.models.CanvasSticker
import com.fensalix.app.obletix.canvas.models.OutfitType
import com.fensalix.app.db.AutoSaveSticker
import com.fensalix.app.db.DbHelper
import com.fensalix.app.db.toCanvasSticker
import com.fensalix.app.pojos.WallpaperItem
import com.fensalix.app.utils.PrefUtils
import com.fensalix.app.viewmodels.AutoSaveState
import kotlinx.coroutines.launch

class AutoSaveManager(
    private val scope: CoroutineScope,
    outfitType: OutfitType,
) {
    val canAutoSave: Boolean
    private val isNewOutfit: Boolean
    var hasAutoSavedItem = false
    var state: AutoSaveState = AutoSaveState.Idle

    init {
        isNewOutfit = outfitType is OutfitType.NewOutfit
        // Only new, swipe and random outfits may save; for other types both save calls do nothing.
        canAutoSave = isNewOutfit ||
            outfitType is OutfitType.SwipeObletixOutfit ||
            outfitType is OutfitType.RandoOutfit
        hasAutoSavedItem = PrefUtils.hasAutoSavedItem(App.getApp())

        scope.launch {
            // When the preference flag is false, the wallpaper preference is cleared, and the flag
            // is set only if the stored stickers convert to at least one canvas sticker.
            if (!hasAutoSavedItem) {
                PrefUtils.setAutoSaveWallpaper(App.getApp(), null)
                DbHelper.getAutoSavedStickers()
                    .mapNotNull(AutoSaveSticker::toCanvasSticker)
                    .takeIf { it.isNotEmpty() }
                    ?.let {
                        hasAutoSavedItem = true
                        PrefUtils.setHasAutoSavedItem(App.getApp(), true)
                    }
            }
        }
    }

    fun autoSaveItems(items: List<CanvasSticker>) {
        scope.launch {
            // A save is dropped, not queued, when another save, clear or restore is marked as
            // running, so the items passed in are not kept.
            if (state is AutoSaveState.Saving ||
                state is AutoSaveState.Clearing ||
                state is AutoSaveState.Restoring
            ) {
                return@launch
            }
            if (canAutoSave) {
                state = AutoSaveState.Saving
                // Dimensions and margins are truncated to Int, and id 0 is passed for every row.
                val autoSaveStickers = items.map {
                    AutoSaveSticker(
                        id = 0,
                        parseId = it.itemId,
                        imageUrl = it.imageUrl,
                        orgWidth = it.width.value.toInt(),
                        orgHeight = it.height.value.toInt(),
                        marginX = it.x.toInt(),
                        marginY = it.y.toInt(),
                        rotation = it.rotation,
                        order = it.z,
                        scaleX = it.scaleX,
                        scaleY = it.scaleY,
                        flip = it.flip,
                        layerKey = it.layerKey,
                        layerId = it.layerId,
                        lock = it.lock,
                    )
                }
                DbHelper.autoSave(ArrayList(autoSaveStickers))
                state = AutoSaveState.Idle
            }
        }
    }

    fun autoSaveWallpaper(wallpaper: Wallpaper) {
        scope.launch {
            if (state is AutoSaveState.Saving ||
                state is AutoSaveState.Clearing ||
                state is AutoSaveState.Restoring
            ) {
                return@launch
            }
            if (canAutoSave) {
                state = AutoSaveState.Saving
                PrefUtils.setAutoSaveWallpaper(
                    App.getApp(),
                    WallpaperItem().apply {
                        // The wallpaper id is stored in title and the type's key in type.
                        title = wallpaper.id
                        imageUrl = wallpaper.url
                        type = wallpaper.type.key
                    },
                )
                state = AutoSaveState.Idle
            }
        }
    }

    fun restoreAutoSavedItem(callback: (List<CanvasSticker>) -> Unit) {
        // Restoring happens only for a new outfit; otherwise the callback is never called.
        if (!isNewOutfit) {
            return
        }
        scope.launch {
            state = AutoSaveState.Restoring
            DbHelper.getAutoSavedStickers()
                .mapNotNull(AutoSaveSticker::toCanvasSticker)
                .let(callback)
            state = AutoSaveState.Idle
        }
    }

    /**
     * Unlike the other calls, this one does not check or set state.
     */
    fun clearAutoSaveHistory() {
        scope.launch {
            DbHelper.clearAutoSaveHistory()
        }
    }
}
