/*
 * Holds the state of one outfit canvas: its stickers, undo history, wallpaper list and selection,
 * and the canvas size. The size is taken from preferences, with fixed fallbacks. The init block
 * fills these fields differently for each OutfitType. Stickers come from a post's layer
 * dimensions, a stored collection, an auto-save or a random pick. Wallpaper groups are always
 * loaded from the repository. Every async step runs on the given scope and switches to
 * Dispatchers.IO for loading. It writes Compose state from Main, except where noted. The save and
 * update methods read the current stickers and the selected wallpaper, hand them to
 * OutfitPostingRepository, and then call the host callback.
 */
package com.fensalix.app.obletix.canvas

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import com.fensalix.app.App
import com.fensalix.app.obletix.ObletixHostCallback
import com.fensalix.app.obletix.canvas.focus.FCFSFocusManager
import com.fensalix.app.obletix.canvas.models.CanvasInfo
import com.fensalix.app.obletix.canvas.models.CanvasSticker
import com.fensalix.app.obletix.canvas.models.OutfitType
import com.fensalix.app.obletix.canvas.models.OutfitType.ChallengeOutfit
import com.fensalix.app.obletix.canvas.models.OutfitType.CollectionOutfit
import com.fensalix.app.obletix.canvas.models.OutfitType.NewOutfit
import com.fensalix.app.obletix.canvas.models.OutfitType.RandoOutfit
import com.fensalix.app.obletix.canvas.models.OutfitType.SwipeObletixOutfit
import com.fensalix.app.obletix.canvas.models.toStickerInfo
import com.fensalix.app.obletix.canvas.utils.UndoRedoManager
import com.fensalix.app.obletix.canvas.utils.createCanvasSticker
import com.fensalix.app.obletix.canvas.utils.fetchCollectionOutfitStickers
import com.fensalix.app.obletix.canvas.utils.getMeAnOutfitHaveNoClueWhatToWear
import com.fensalix.app.obletix.data.AutoSaveManager
import com.fensalix.app.obletix.data.Wallpaper
import com.fensalix.app.obletix.data.WallpaperManager
import com.fensalix.app.obletix.data.WallpaperType
import com.fensalix.app.feed.posting.OutfitPostingRepository
import com.fensalix.app.pojos.StickerInfo
import com.fensalix.app.posting.OutfitPostInfo
import com.fensalix.app.utils.ObletixUtils
import com.fensalix.app.utils.PrefUtils
import com.fensalix.app.utils.dpToPx
import com.fensalix.app.viewmodels.AutoSaveState
import com.fensalix.app.wallpapers.WallpaperRepository
import com.fensalix.app.wallpapers.toWallpaper
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.DurationUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Takes its coroutine scope from the caller, so every launch below lives and is cancelled with
 * that scope, not with this object.
 */
class CanvasViewModel(
    val outfitType: OutfitType,
    val scope: CoroutineScope,
    val wallpaperManager: WallpaperManager,
) {
    /**
     * Current canvas stickers as Compose state; every loading path replaces the whole list rather
     * than editing it.
     */
    val stickers = mutableStateOf(emptyList<CanvasSticker>())
    val undoRedoManager = UndoRedoManager()
    val canUndo get() = undoRedoManager.canUndo
    val canRedo get() = undoRedoManager.canRedo
    val isEdited = mutableStateOf(false)
    val showDiscardDialog = mutableStateOf(false)

    /**
     * Starts with whatever the manager already holds; loadWallpapers and addUserWallpaper replace
     * it with the refreshed flattened list.
     */
    val wallpapers = mutableStateOf(wallpaperManager.getAllWallpapers())
    /**
     * Read by the NewOutfit restore path to find the previously shown wallpaper; the collection
     * path sets it to the loaded wallpaper's global index.
     */
    var wallpaperIndex = 0

    // View Model State
    val postState = mutableStateOf<PostState>(PostState.Creating)

    // Saving State
    val isSaving = mutableStateOf(false)

    // Focus Manager
    val focusManager = FCFSFocusManager()

    // AutoSave Manager
    val autoSaveManager = AutoSaveManager(
        scope = scope,
        outfitType     = outfitType,
    )

    // Loading State
    val isLoading = mutableStateOf(false)

    // Repositories
    val wallpaperRepository = WallpaperRepository()
    internal val outfitPostingRepository = OutfitPostingRepository()

    /**
     * Assigned once in init, after the canvas size has been resolved.
     */
    val canvasInfo: MutableState<CanvasInfo>
    /**
     * Start point for getElapsedTime, so elapsed time counts from construction of this object.
     */
    val createdAtMillis = System.currentTimeMillis()

    init {
        val context = App.getApp()
        val screenWidth = context.resources.displayMetrics.widthPixels.toFloat()
        val screenHeight = context.resources.displayMetrics.heightPixels.toFloat()
        // Reused below as the canvas bottomBarHeight.
        val bottomMargin = 130.dpToPx()
        val availableHeight = screenHeight - bottomMargin
        // Fit a 2:3 canvas into the space above the bottom margin.
        val fullWidthHeight = screenWidth / 0.6666667f

        val width: Float
        val height: Float
        if (fullWidthHeight <= availableHeight) {
            width = screenWidth
            height = fullWidthHeight
        } else {
            width = availableHeight * 0.6666667f
            height = availableHeight
        }

        // initially use set preferences or default as dimensions.
        val widthFromPref = PrefUtils.getCurrentCanvasWidth(context).toFloat()
        // Falls back to 720 unless the stored width is finite and strictly between 0 and 10000;
        // e.g. 0 or 12000 gives 720, while 800 stays 800.
        val canvasWidth = if (widthFromPref.isInfinite() || widthFromPref.isNaN() || !(widthFromPref > 0 && widthFromPref < 10000f)) 720f else widthFromPref

        val heightFromPref = PrefUtils.getCurrentCanvasHeight(context).toFloat()
        // Same check for height with a fallback of 1080, so the two fallbacks together give a 720
        // by 1080 canvas.
        val canvasHeight = if (heightFromPref.isInfinite() || heightFromPref.isNaN() || !(heightFromPref > 0 && heightFromPref < 10000f)) 1080f else heightFromPref

        this.canvasInfo = mutableStateOf(
            CanvasInfo(
                width          = canvasWidth,
                height         = canvasHeight,
                topBarHeight    = null,
                bottomBarHeight = bottomMargin,
            )
        )

        // Starts the undo history from the empty sticker list, before any async load replaces it.
        undoRedoManager.resetHistory(stickers.value)

        when (outfitType) {
            is OutfitType.SwipeObletixOutfit -> {
                // The sticker order sticker3, sticker2, sticker1, sticker4, sticker5 decides the
                // index each sticker is given by createCanvasSticker below.
                scope.launch {
                    val dimensions = outfitType.dimensions

                    // Collect all stickers
                    val sticks = listOfNotNull(
                        outfitType.postInfo.sticker3,
                        outfitType.postInfo.sticker2,
                        outfitType.postInfo.sticker1,
                        outfitType.postInfo.sticker4,
                        outfitType.postInfo.sticker5,
                    )

                    // Assign dimensions to each sticker
                    val dimenMap = sticks.associateWith { info ->
                        when (info.layerKey) {
                            "layer1" -> dimensions.layer1
                            "layer2" -> dimensions.layer2
                            "layer3" -> dimensions.layer3
                            "layer4" -> dimensions.layer4
                            "layer5" -> dimensions.layer5
                            else -> null
                        }
                    }

                    // Set positions and sizes
                    var validStickers = mutableListOf<StickerInfo>()
                    // A sticker whose layerKey is not layer1 to layer5 maps to null and is left
                    // out; the others get their user position and size written straight onto the
                    // post's StickerInfo objects.
                    dimenMap.forEach { (k, v) ->
                        if (v == null) return@forEach
                        k.userX = v.left.toFloat()
                        k.userY = v.top.toFloat()
                        k.userWidth = v.width().toFloat()
                        k.userHeight = v.height().toFloat()
                        validStickers += k
                    }

                    // Create canvas stickers
                    val canvasStickers = mutableListOf<CanvasSticker>()
                    // Indices count valid stickers, and a null result still uses its index; e.g.
                    // for [a, b, c] with b returning null, the list holds a with 0 and c with 2.
                    validStickers.forEachIndexed { index, stickerInfo ->
                        val result = createCanvasSticker(stickerInfo, index)
                        if (result != null) {
                            canvasStickers.add(result)
                        }
                    }
                    // Resetting the history after setting the list makes the loaded stickers the
                    // undo baseline.
                    stickers.value = canvasStickers
                    undoRedoManager.resetHistory(stickers.value)
                }

                // Load wallpapers asynchronously
                scope.launch {
                    // Launched separately, so wallpapers load at the same time as the stickers
                    // rather than after them.
                    loadWallpapers()
                }
            }

            is CollectionOutfit -> {
                scope.launch {
                    // When loadOutfit is false, neither the stored stickers nor the outfit
                    // wallpaper are fetched; only the wallpaper groups load.
                    if (outfitType.loadOutfit) {
                        val outfitId = outfitType.publicCombinationId
                        withContext(Dispatchers.IO) {
                            // Layer dimensions are derived from the canvas size truncated to whole
                            // pixels.
                            val dimensions    = ObletixUtils.calculateLayerHeightsAndPositions(canvasInfo.value.width.toInt(), canvasInfo.value.height.toInt())
                            val stickerInfos  = fetchCollectionOutfitStickers(
                                collectionId       = outfitId,
                                canvasInfo         = canvasInfo.value,
                                dimensions         = dimensions!!,
                            )

                            val canvasStickers = mutableListOf<CanvasSticker>()
                            stickerInfos.forEachIndexed { idx, info ->
                                val canvasSticker = createCanvasSticker(info, idx)
                                if (canvasSticker != null) {
                                    canvasStickers.add(canvasSticker)
                                }
                            }

                            // Update State
                            withContext(Dispatchers.Main) {
                                stickers.value = canvasStickers
                            }

                            // Runs after the Main switch has returned, so the history is reset to
                            // the newly set list.
                            undoRedoManager.resetHistory(stickers.value)
                        }
                    }

                    // Awaited here, in the same coroutine, so the wallpaper groups are filled
                    // before the outfit wallpaper is added and its index looked up.
                    loadWallpapers()

                    // Load outfit wallpaper
                    if (outfitType.loadOutfit) {
                        val outfitId = outfitType.publicCombinationId

                        withContext(Dispatchers.IO) {
                            try {
                                // A null result ends the IO block without selecting anything.
                                val collectionOutfitWallpaper = wallpaperRepository.loadCollectionOutfitWallpaper(outfitId)
                                    ?: return@withContext
                                val wallpaper                 = collectionOutfitWallpaper.toWallpaper()

                                withContext(Dispatchers.Main) {
                                    // Add to user wallpaper group if user type
                                    if (wallpaper.type == WallpaperType.USER) {
                                        // A user wallpaper is appended to the user group first, so
                                        // it has a global index to scroll to.
                                        addUserWallpaper(wallpaper)
                                    }
                                    selectWallpaper(wallpaper)
                                    // Falls back to 0 when the wallpaper is not found in any
                                    // group.
                                    wallpaperIndex = wallpaperManager.getGlobalIndex(wallpaper) ?: 0
                                }
                            } catch (e: CancellationException) {
                                // Rethrown so cancellation of the scope is not logged and
                                // swallowed by the generic catch below.
                                throw e
                            } catch (e: Exception) {
                                Timber.e(e)
                            }
                        }
                    }
                }
            }

            is ChallengeOutfit -> {
                scope.launch {
                    loadWallpapers()
                }
            }

            NewOutfit -> {
                // Restores only when an auto-saved item exists and no restore is already running.
                if (autoSaveManager.hasAutoSavedItem && autoSaveManager.state != AutoSaveState.Restoring) {
                    autoSaveManager.restoreAutoSavedItem(
                        callback = { restored ->
                            if (restored.isNotEmpty()) {
                                // An empty restore leaves the current stickers untouched and skips
                                // the wallpaper handling.
                                stickers.value = restored
                                // Captured before the wallpapers reload, from the list as it stood
                                // at wallpaperIndex.
                                val prevBgId = wallpapers.value.getOrNull(wallpaperIndex)?.id

                                scope.launch {
                                    loadWallpapers()
                                    val autoSaveWallpaper = PrefUtils.getAutoSaveWallpaper(App.getApp())
                                    val restoredWallpaper = autoSaveWallpaper?.toWallpaper()
                                    if (restoredWallpaper != null) {
                                        val prevBgWallpaper = wallpapers.value.getOrNull(wallpaperIndex - 1)
                                        // Chooses the entry one before wallpaperIndex when the
                                        // prior id was "None" and that entry exists, or when the
                                        // restored wallpaper is a user one. Otherwise it chooses
                                        // the restored wallpaper. With wallpaperIndex 0, that
                                        // earlier entry is null, so a user wallpaper leads to a
                                        // call with null, which changes nothing.
                                        if ((prevBgId == "None" && prevBgWallpaper != null) || restoredWallpaper.type == WallpaperType.USER ) {
                                            goToWallpaperCarouselPosition(prevBgWallpaper)
                                        } else {
                                            goToWallpaperCarouselPosition(restoredWallpaper)
                                        }
                                    } else {
                                        wallpaperIndex = 0
                                        goToWallpaperCarouselPosition(wallpaperManager.getAllWallpapers().getOrNull(wallpaperIndex))
                                    }
                                }
                            }
                        }
                    )
                }
                // Runs whether or not a restore started, so a restore loads wallpapers a second
                // time inside its callback.
                scope.launch {
                    loadWallpapers()
                }
            }

            RandoOutfit -> {
                scope.launch {
                    loadWallpapers()
                }
                scope.launch {
                    // Each of the two launches runs on its own, so stickers may be set before or
                    // after the wallpapers finish loading.
                    stickers.value = withContext(Dispatchers.IO) {
                        getMeAnOutfitHaveNoClueWhatToWear(canvasInfo = canvasInfo.value)
                    }
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean = this === other

    /**
     * Loads the three repository groups on IO and publishes them on Main. Any failure other than
     * cancellation is only logged, leaving the previous groups in place.
     */
    private suspend fun loadWallpapers() {
        withContext(Dispatchers.IO) {
            try {
                val dbWallpaper = wallpaperRepository.loadCanvasWallpapers("wallpaper")
                val dbTemplate  = wallpaperRepository.loadCanvasWallpapers("template")
                val dbUser      = wallpaperRepository.loadCanvasUserWallpapers()

                // mutableMapOf keeps insertion order, so the groups stay in the order empty,
                // wallpaper, template, user. addUserWallpaper casts this map to LinkedHashMap.
                val lookup = mutableMapOf<String, List<Wallpaper>>()
                // Sentinel entry for "no wallpaper"; the save and update methods turn this id back
                // into a null wallpaper.
                lookup["empty"] = listOf(Wallpaper("emptyFensalixWallpaperId", "", WallpaperType.FENSALIX))
                lookup["wallpaper"] = dbWallpaper.toList()
                lookup["template"] = dbTemplate.toList()
                lookup["user"] = dbUser.toList()

                withContext(Dispatchers.Main) {
                    wallpaperManager.wallpaperGroups.value = lookup
                    wallpapers.value = wallpaperManager.getAllWallpapers()

                    // When an auto-save may be applied, the auto-save state returns to Idle, and
                    // the auto-saved wallpaper is selected if one was stored.
                    if (autoSaveManager.canAutoSave && autoSaveManager.hasAutoSavedItem) {
                        val autoSaveWallpaper = PrefUtils.getAutoSaveWallpaper(App.getApp())
                        autoSaveManager.state = AutoSaveState.Idle
                        if (autoSaveWallpaper != null) {
                            selectWallpaper(autoSaveWallpaper.toWallpaper())
                        }
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Replaces the stickers with a random outfit; a failed query leaves an empty canvas.
     */
    fun randomise() {
        scope.launch {
            stickers.value = withContext(Dispatchers.IO) {
                getMeAnOutfitHaveNoClueWhatToWear(canvasInfo = canvasInfo.value)
            }
        }
    }

    /**
     * Scrolls the manager to the wallpaper's global index; a null or unknown wallpaper does
     * nothing.
     */
    fun selectWallpaper(wallpaper: Wallpaper?) {
        scope.launch {
            val index = wallpaper?.let { wallpaperManager.getGlobalIndex(it) }
            if (index != null) {
                wallpaperManager.scrollToPosition(index)
            }
        }
    }

    /**
     * Does nothing if the user group has not been loaded yet; otherwise appends the wallpaper at
     * the end of that group and refreshes the flattened list.
     */
    fun addUserWallpaper(wallpaper: Wallpaper) {
        val lookup        = wallpaperManager.wallpaperGroups.value as LinkedHashMap<String, List<Wallpaper>>
        val userWallpaper = lookup["user"] ?: return
        lookup["user"] = userWallpaper + listOf(wallpaper)
        wallpaperManager.wallpaperGroups.value = lookup
        wallpapers.value = wallpaperManager.getAllWallpapers()
    }

    /**
     * Each sticker is converted against the current canvas size, so the infos reflect the size at
     * call time.
     */
    fun getStickerInfos(): ArrayList<StickerInfo> = stickers.value.map { it.toStickerInfo(canvasInfo.value) } as ArrayList<StickerInfo>
    /**
     * E.g. created at 1,000 ms and called at 61,500 ms gives 60.5 seconds.
     */
    fun getElapsedTime(): Duration = (System.currentTimeMillis() - this.createdAtMillis).milliseconds

    /**
     * Unlike selectWallpaper, sets selectedIndex instead of scrolling, and only when the index
     * falls inside the flattened list.
     */
    fun goToWallpaperCarouselPosition(wallpaper: Wallpaper?) {
        scope.launch {
            val index = wallpaper?.let { wallpaperManager.getGlobalIndex(it) }
            if (index != null && index < wallpaperManager.getAllWallpapers().size) {
                wallpaperManager.selectedIndex.value = index
            }
        }
    }

    /**
     * Only a CollectionOutfit sends an update; every other type goes straight to onDone.
     */
    fun updateCollectionOutfit(onDone: ObletixHostCallback) {
        scope.launch {
            val currentOutfitType = outfitType
            // The wallpaper is read at the manager's selectedIndex in the flattened list.
            val currentWallpaper  = wallpaperManager.getAllWallpapers()[wallpaperManager.selectedIndex.value]
            val wallpaperIsUser   = currentWallpaper?.type == WallpaperType.USER

            when (currentOutfitType) {
                is ChallengeOutfit -> {}

                NewOutfit -> {}

                is CollectionOutfit -> {
                    val id             = currentOutfitType.publicCombinationId
                    // Uses the bitmap stored under "post_screenshot" and requires it to be
                    // present.
                    val bg             = App.getApp().getBitmap("post_screenshot")!!
                    val wallpaper      = if (currentWallpaper.id == "emptyFensalixWallpaperId") null else currentWallpaper
                    val stickers       = getStickerInfos()
                    // Whole seconds, truncated; 60.5 seconds is sent as 60.
                    val elapsedTime    = getElapsedTime().toLong(DurationUnit.SECONDS)
                    val canAutoSave    = autoSaveManager.canAutoSave
                    val updatingOutfit = OutfitPostInfo.UpdatingCollectionOutfit(wallpaper, stickers, elapsedTime, canAutoSave)

                    outfitPostingRepository.updateCollectionOutfit(id, bg, updatingOutfit, wallpaperIsUser)
                }

                is SwipeObletixOutfit -> {}

                RandoOutfit -> {}
            }

            // Called after the when block for every outfit type, once the repository call has
            // returned.
            onDone()
        }
    }

    /**
     * Every outfit type takes the same path here, and outfitId must be non-null when the coroutine
     * runs.
     */
    fun saveCollectionOutfit(outfitId: String?, onDone: ObletixHostCallback) {
        scope.launch {
            val currentOutfitType    = outfitType
            val currentWallpaper     = wallpaperManager.getAllWallpapers()[wallpaperManager.selectedIndex.value]
            val wallpaperIsUser      = currentWallpaper?.type == WallpaperType.USER

            when (currentOutfitType) {
                is ChallengeOutfit, is CollectionOutfit, is SwipeObletixOutfit, NewOutfit, RandoOutfit -> {
                    val bgBitmap        = App.getApp().getBitmap("post_screenshot")!!
                    // The empty sentinel wallpaper is sent as null.
                    val wallpaper       = if (currentWallpaper.id == "emptyFensalixWallpaperId") null else currentWallpaper
                    val stickers        = getStickerInfos()
                    val elapsedTime     = getElapsedTime().toLong(DurationUnit.SECONDS)
                    val canAutoSave     = autoSaveManager.canAutoSave
                    val collectionOutfit = OutfitPostInfo.CollectionOutfit(outfitId!!, wallpaper, stickers, elapsedTime, canAutoSave)

                    outfitPostingRepository.createCollectionOutfit(bgBitmap, collectionOutfit, wallpaperIsUser)
                }
            }

            // Called once the create request has returned, for every outfit type.
            onDone()
        }
    }
}
