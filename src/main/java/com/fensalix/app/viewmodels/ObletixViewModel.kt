/*
 * Backs an outfit editor: it holds the post being edited, builds the wallpaper list from three
 * repository loads, places stored stickers on layer positions, and runs saving, updating and
 * downloading of outfits. Content flows from loadContent into loadWallpapers and the wallpapers
 * flow; stickers go out one event at a time through stickerLiveEvent, and save or update results
 * go out as state objects. fensalixWallpapersCount, set by loadWallpapers, is the index boundary
 * that addWallpaper, findWallpaperPos and removeWallpaper rely on, so those calls only line up
 * after a successful load. Every Rx subscription is added to compositeDisposable, which onCleared
 * disposes; coroutine work runs in viewModelScope or in the caller's scope.
 */
package com.fensalix.app.viewmodels

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.fensalix.app.obletix.data.WallpaperType
import com.fensalix.app.R
import com.fensalix.app.celebrations.CelebrationData
import com.fensalix.app.challenges.ChallengeOperation
import com.fensalix.app.challenges.models.Challenge
import com.fensalix.app.obletix.ObletixSession
import com.fensalix.app.obletix.ObletixSessionManager
import com.fensalix.app.obletix.canvas.models.CanvasInfo
import com.fensalix.app.obletix.canvas.utils.fetchCollectionOutfitStickers
import com.fensalix.app.exceptions.CrashlyticsException
import com.fensalix.app.lorlelio.OutfitCollectionRepository
import com.fensalix.app.lorlelio.PublicCombinationUploadTask
import com.fensalix.app.pojos.ObletixDimensions
import com.fensalix.app.pojos.PostInfo
import com.fensalix.app.pojos.StickerInfo
import com.fensalix.app.pojos.WallpaperItem
import com.fensalix.app.repositories.PostToFeedRepository
import com.fensalix.app.utils.ObletixUtils
import com.fensalix.app.utils.CrashUtils
import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.utils.PrefUtils
import com.fensalix.app.utils.SingleLiveEvent
import com.fensalix.app.utils.trackCelebrationTriggered
import com.fensalix.app.wallpapers.WallpaperRepository
import com.parse.ParseObject
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import retrofit2.Response

/**
 * Built through Factory, which passes these four arguments in the same order; AndroidViewModel
 * supplies getApplication for preferences and toasts.
 */
class ObletixViewModel(
    app: Application,
    private val postToFeedRepository: PostToFeedRepository,
    private val wallpaperRepository: WallpaperRepository,
    private val collectionRepository: OutfitCollectionRepository
) : AndroidViewModel(app) {


    /**
     * Read by loadContent, loadStickers, loadBitmapFromDisk and loadChallengeItem, so it must be
     * assigned before loadContent runs; removeSticker clears its sticker slots in place.
     */
    var postInfo = PostInfo()
    /**
     * Set only by the postInfo path of loadStickers, to the same sticker instances that
     * updateDimensions repositioned.
     */
    var originalItems: List<StickerInfo> = ArrayList()
    /**
     * Zero until loadWallpapers succeeds, then templates + Fensalix wallpapers + 1, which is also
     * the index the camera entry takes in the list that load builds.
     */
    var fensalixWallpapersCount = 0
    /**
     * Filled asynchronously by loadBitmapFromDisk, and only when loadContent finds it still null.
     */
    var bitmap: Bitmap? = null

    private val compositeDisposable = CompositeDisposable()
    /**
     * Null until loadWallpapers first runs; every change assigns a fresh list instead of mutating
     * the current one, so collectors always receive a new value.
     */
    val wallpapers = MutableStateFlow<List<WallpaperItem>?>(null)

    val stickerLiveEvent = SingleLiveEvent<StickerLiveEvent>()
    val collectionWallpaperPos = SingleLiveEvent<Int>()
    /**
     * Moves to Loading when the save is subscribed, then to Success with the collection name or to
     * Error with a localized message.
     */
    val postStateLiveData = MutableLiveData<SaveOutfitState>()
    val showCoachMark = SingleLiveEvent<Boolean>()
    /**
     * Null means no count is known; loadStickers sets 0 when no stickers exist and no id was
     * given, and null when an id is present.
     */
    val stickerCountLiveData = MutableLiveData<Int?>()
    val userWallpaperFromCollectionLoaded = SingleLiveEvent<WallpaperItem>()
    val showCelebration = SingleLiveEvent<CelebrationData>()
    var shouldShowNetworkError: Boolean? = null
    /**
     * Starts as Restoring; this class never assigns it afterwards.
     */
    val autoSaveState = MutableStateFlow<AutoSaveState>(AutoSaveState.Restoring)

    /**
     * On construction a session is created only if the manager has none: the stored index is used
     * and the next one written back. A stored 4 gives session 4 and stores 5; a missing value
     * starts at 0.
     */
    val sessionManager = ObletixSessionManager().apply {
        synchronized(this) {
            if (sessionState.value == null) {
                var nextSessionIndex = PrefUtils.getObletixNextSessionIndex(app) ?: 0
                val session = ObletixSession(nextSessionIndex++, false, false)
                PrefUtils.setObletixNextSessionIndex(app, nextSessionIndex)
                sessionState.value = session
            }
        }
    }

    /**
     * Captured at construction, so sessionDuration measures the lifetime of this view model.
     */
    private val sessionStartedAt = System.currentTimeMillis()
    val selfMadeStickersCount = MutableStateFlow<Int?>(null)
    /**
     * Set by loadWallpapers to the number of user wallpapers; selfMadeStickersCount above is never
     * assigned in this class.
     */
    val selfMadeWallpapersCount = MutableStateFlow<Int?>(null)

    init {
        // postValue applies the value later on the main thread, so observers see the null only
        // after construction finishes.
        stickerCountLiveData.postValue(null)
    }

    /**
     * Driven by updateOutfit through the three setUpdateOutfit helpers.
     */
    val outfitUpdate = SingleLiveEvent<UpdateOutfitState>()

    /**
     * Kept privately alongside challengeItemLiveData; both are written together by
     * storeLoadedChallenge.
     */
    private var challenge: Challenge? = null
    val challengeItemLiveData = MutableLiveData<Challenge>()

    /**
     * Emits the sticker only; it leaves postInfo and originalItems untouched.
     */
    fun addSticker(sticker: StickerInfo) {
        stickerLiveEvent.value = StickerLiveEvent.StickerAdded(sticker)
    }

    /**
     * The outfit being edited, loaded from Parse: its stickers placed on a canvas of the size the
     * last canvas stored, and the collection that holds it. The flow starts idle, turns to fetching,
     * then carries the response or the error.
     */
    val existingPublicCombinationLiveData = MutableStateFlow(PublicCombinationResponse())
    var stickersToLoad: List<StickerInfo>? = null

    /**
     * fetching is set before the coroutine starts, so observers see the loading state first. The
     * result replaces it with either a success-wrapped response or the caught error; cancellation
     * is rethrown so a cleared scope ends the coroutine, leaving the state at fetching.
     */
    fun downloadPublicCombination(publicCombinationId: String) {
        existingPublicCombinationLiveData.value = PublicCombinationResponse(fetching = true)
        viewModelScope.launch {
            existingPublicCombinationLiveData.value = try {
                PublicCombinationResponse(response = Response.success(loadPublicCombination(publicCombinationId)))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                PublicCombinationResponse(lastError = e)
            }
        }
    }

    /**
     * The Parse query runs on the IO dispatcher; the canvas size and the layer layout are both
     * derived from the same stored width and height, so stickers land in positions that match the
     * canvas passed with them.
     */
    private suspend fun loadPublicCombination(publicCombinationId: String): PublicCombination {
        val combination = withContext(Dispatchers.IO) {
            ParseUtils.createPublicCombinationQuery(publicCombinationId).first
        }
        // Without a stored canvas size the default canvas of 720 x 1080 is assumed.
        val width = PrefUtils.getCurrentCanvasWidth(getApplication()).takeIf { it > 0 } ?: 720
        val height = PrefUtils.getCurrentCanvasHeight(getApplication()).takeIf { it > 0 } ?: 1080
        val stickers = fetchCollectionOutfitStickers(
            publicCombinationId,
            CanvasInfo(width.toFloat(), height.toFloat(), null, 0f),
            ObletixUtils.calculateLayerHeightsAndPositions(width, height)
        )
        // A missing collection pointer yields a null collection rather than an error.
        val collectionId = combination.getParseObject("collection")?.objectId
        return PublicCombination(ArrayList(stickers), collectionId?.let { SavedCollection(it) })
    }

    /**
     * Works on a copy and assigns it back. Requires the current list to hold at least
     * fensalixWallpapersCount items, or the indexed insert below is out of range.
     */
    fun addWallpaper(item: WallpaperItem) {
        val wallpapersList = ArrayList<WallpaperItem>()
        wallpapers.value?.let {
            wallpapersList.addAll(it)
        }
        // The camera entry is appended only when the list holds exactly fensalixWallpapersCount
        // items, so it is added once, before the first item inserted here.
        if (wallpapersList.size == fensalixWallpapersCount) {
            val cameraItem = WallpaperItem()
            cameraItem.id = CAMERA_WALLPAPER_ID
            cameraItem.title = cameraItem.id
            wallpapersList.add(cameraItem)
        }
        // The new item always lands at index fensalixWallpapersCount + 1, directly after the camera
        // entry. With a count of 9 and a list of 9, the camera goes to index 9 and the item to 10.
        wallpapersList.add(fensalixWallpapersCount + 1, item)
        // Set by both addWallpaper and removeWallpaper and never reset in this class.
        isWallpapersChanged = true
        wallpapers.value = wallpapersList
    }

    /**
     * Returns WALLPAPER_NO_POSITION when the list is null or no entry matches; the scan skips the
     * placeholder and camera entries and the first imageUrl match wins, so an item whose URL
     * appears at index 12 returns 12.
     */
    fun findWallpaperPos(findItem: WallpaperItem): Int {
        val id = findItem.title
        // Placeholder titles always map to the first slot, and the camera entry maps to
        // fensalixWallpapersCount. Other items match on imageUrl rather than id.
        if (id == EMPTY_FENSALIX_ID || id == EMPTY_TEMPLATE_KEY) {
            return 0
        }
        if (id == CAMERA_WALLPAPER_ID) {
            return fensalixWallpapersCount
        }
        wallpapers.value?.let { wallpapers ->
            for (i in wallpapers.indices) {
                val wallpaperItem = wallpapers[i]
                val title = wallpaperItem.title
                if (title != CAMERA_WALLPAPER_ID && title != EMPTY_FENSALIX_ID && title != EMPTY_TEMPLATE_KEY) {
                    if (wallpaperItem.imageUrl == findItem.imageUrl) {
                        return i
                    }
                }
            }
        }
        return WALLPAPER_NO_POSITION
    }

    /**
     * Recomputed on every read from the construction time.
     */
    val sessionDuration: Duration
        get() = (System.currentTimeMillis() - sessionStartedAt).toDuration(DurationUnit.MILLISECONDS)

    /**
     * The lookup runs in the onLoad callback, after loadWallpapers has assigned the full list, so
     * findWallpaperPos can see it; if any wallpaper load fails the callback is never called and
     * neither event fires. A null outfit wallpaper ends quietly.
     */
    suspend fun loadCollectionWallpaper(outfitId: String) {
        loadWallpapers {
            try {
                val findOutfitWallpaper = wallpaperRepository.loadCollectionOutfitWallpaper(outfitId)
                if (findOutfitWallpaper == null) {
                    return@loadWallpapers
                }
                val wallpaperPos = findWallpaperPos(findOutfitWallpaper)
                // Minus one is WALLPAPER_NO_POSITION: a wallpaper absent from the list is handed
                // over whole, a known one only by index.
                if (wallpaperPos == -1) {
                    userWallpaperFromCollectionLoaded.value = findOutfitWallpaper
                } else {
                    collectionWallpaperPos.value = wallpaperPos
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.toString()
            }
        }
    }

    /**
     * Three cases: a titled or empty post loads wallpapers only; a post without a date loads
     * nothing; otherwise wallpapers load first and, because loadWallpapers suspends, the bitmap
     * and challenge loads start only after it returns.
     */
    suspend fun loadContent() {
        val postInfo = postInfo
        if (postInfo.title != null || postInfo.isEmpty) {
            loadWallpapers()
            return
        }
        if (postInfo.date == null) {
            return
        }
        loadWallpapers()
        if (bitmap == null) {
            loadBitmapFromDisk()
        }
        // Read through this after the suspension, so it sees any reassignment of postInfo made
        // while the wallpapers loaded.
        if (this.postInfo.tag != null) {
            loadChallengeItem()
        }
    }

    /**
     * With oldStickers the stickers are replayed exactly as given, without repositioning, coach
     * mark or change to originalItems. Otherwise each filled slot of postInfo is repositioned and
     * emitted in the order 3, 2, 1, 4, 5.
     */
    fun loadStickers(
        screenWidthPx: Int,
        dimensions: ObletixDimensions,
        oldStickers: List<StickerInfo>? = null,
        id: String?
    ) {
        if (oldStickers != null) {
            for (sticker in oldStickers) {
                stickerLiveEvent.value = StickerLiveEvent.StickerAdded(sticker)
            }
            if (oldStickers.isEmpty()) {
                stickerCountLiveData.value = if (id != null) null else 0
            }
        } else {
            // The slot order here is also the order of the emitted events and of originalItems.
            val storeStickers = ArrayList<StickerInfo>()

            postInfo.sticker3?.let {
                storeStickers.add(updateDimensions(it, screenWidthPx, dimensions))
            }
            postInfo.sticker2?.let {
                storeStickers.add(updateDimensions(it, screenWidthPx, dimensions))
            }
            postInfo.sticker1?.let {
                storeStickers.add(updateDimensions(it, screenWidthPx, dimensions))
            }
            postInfo.sticker4?.let {
                storeStickers.add(updateDimensions(it, screenWidthPx, dimensions))
            }
            postInfo.sticker5?.let {
                storeStickers.add(updateDimensions(it, screenWidthPx, dimensions))
            }

            storeStickers.forEach {
                stickerLiveEvent.value = StickerLiveEvent.StickerAdded(it)
            }

            if (storeStickers.isNotEmpty()) {
                // Posted rather than set, so on the main thread it arrives after the sticker
                // events set synchronously above.
                showCoachMark.postValue(true)
            } else {
                stickerCountLiveData.value = if (id != null) null else 0
            }
            originalItems = storeStickers
        }
    }

    var isAtleastOneStickerAdded = false

    /**
     * Mutates the given sticker and returns the same instance. A null width or height from
     * ObletixUtils keeps the previous value.
     */
    private fun updateDimensions(
        storeSticker: StickerInfo,
        width: Int,
        dimensions: ObletixDimensions
    ): StickerInfo {
        // Original size, margins and layer key go to ObletixUtils; either half of the returned
        // pair may be null.
        val widthAndHeight = ObletixUtils.updateLayerDimensions(
            dimensions,
            storeSticker.orgWidth.toInt(),
            storeSticker.orgHeight.toInt(),
            storeSticker.marginX,
            storeSticker.marginY,
            storeSticker.layerKey
        )
        val w = widthAndHeight.first
        val h = widthAndHeight.second
        storeSticker.userWidth = w?.toFloat() ?: storeSticker.userWidth
        storeSticker.userHeight = h?.toFloat() ?: storeSticker.userHeight
        // The scale applies only to marginY; x is centred on the width argument itself.
        val sizeMultiplier: Float = dimensions.scale
        // This is marginY, not a horizontal margin, scaled by dimensions.scale.
        val marginRight = storeSticker.marginY.toFloat() * sizeMultiplier
        var x = 0f
        var y = 0f

        when (storeSticker.layerKey) {
            "layer1" -> {
                // width / 2 is integer division before the float subtraction: width 1080 and
                // userWidth 400 give 540 - 200 = 340, and width 1081 gives the same.
                x = (width / 2 - storeSticker.userWidth / 2).toFloat()
                // Layer top plus scaled marginY: a top of 100, marginY 20 and scale 1.5 give 130.
                y = (dimensions.layer1Top + marginRight).toFloat()
            }

            "layer2" -> {
                x = (width / 2 - storeSticker.userWidth / 2).toFloat()
                y = (dimensions.layer2Top + marginRight).toFloat()
            }

            "layer3" -> {
                x = (width / 2 - storeSticker.userWidth / 2).toFloat()
                y = (dimensions.layer3Top + marginRight).toFloat()
            }

            "layer4" -> {
                x = (width / 2 - storeSticker.userWidth / 2).toFloat()
                val stickerTotalHeight =
                    if (storeSticker.marginY > 0) (storeSticker.userHeight + marginRight.toInt()).toFloat() else storeSticker.userHeight.toFloat()
                var constrainedMarginTop: Number = marginRight.toInt()
                // The top margin is clamped twice: first so the sticker fits within dimensions.layer4Height,
                // then so that margin + dimensions.layer4Top never drops below 0. With a height of 300, a
                // margin of 50, i = 300 and d = 40, the first step gives -50 and the second gives
                // -40.
                if (stickerTotalHeight > dimensions.layer4Height) {
                    constrainedMarginTop = dimensions.layer4Height - stickerTotalHeight
                }
                if (constrainedMarginTop.toInt() + dimensions.layer4Top < 0) {
                    constrainedMarginTop = -dimensions.layer4Top
                }
                // A positive marginY anchors the sticker to layer4Bottom, otherwise to layer4Top.
                // With bottom 900, userHeight 200, scaled margin 30, layer4Height 400 and top 500:
                // total 230 fits, the margin stays 30, and y = 700 + 30 = 730. With marginY 0, y
                // is layer4Top.
                val bottomEdgeReference =
                    if (storeSticker.marginY > 0) (dimensions.layer4Bottom - storeSticker.userHeight).toFloat() else dimensions.layer4Top.toFloat()
                y = bottomEdgeReference + constrainedMarginTop.toFloat()
            }

            "layer5" -> {
                // Right-aligned against dimensions.layer5Right, not centred.
                x = (dimensions.layer5Right - storeSticker.userWidth).toFloat()
                y = (dimensions.layer5Top + marginRight).toFloat()
            }
        }
        // Any other layer key leaves x and y at 0. The sticker passed in is mutated, so callers
        // holding it see the new position.
        storeSticker.userX = x
        storeSticker.userY = y
        return storeSticker
    }

    /**
     * The callable runs on the single-thread scheduler and the result is delivered on the main
     * thread. In RxJava 2 a null from fromCallable is signalled as a NullPointerException, so a
     * missing bitmap takes the failure path and bitmap stays null.
     */
    private fun loadBitmapFromDisk() {
        val disposable =
            Single.fromCallable(ChallengeOperation(postInfo.date, BITMAP_STORE_KEY))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ this.storeLoadedBitmap(it as Bitmap?) }, { logBitmapLoadFailure(it) })
        compositeDisposable.add(disposable)
    }

    private fun storeLoadedBitmap(loadedBitmap: Bitmap?) {
        bitmap = loadedBitmap
    }

    private fun loadChallengeItem() {
        // No schedulers are set here, so threading follows the repository's Single;
        // storeLoadedChallenge uses postValue and so works from any thread.
        val disposable = PostToFeedRepository.fetchCombinationInBackground(postInfo.tag)
            .subscribe({ this.storeLoadedChallenge(it as Challenge) }, { logChallengeLoadFailure(it as Throwable) })
        compositeDisposable.add(disposable)
    }

    private fun storeLoadedChallenge(item: Challenge) {
        challenge = item
        challengeItemLiveData.postValue(item)
    }

    /**
     * Disposes every Rx subscription this class started; viewModelScope is cancelled separately by
     * the framework.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    /**
     * Only outfit stickers clear their postInfo slot, and unknown layer keys change nothing; no
     * StickerRemoved event is emitted and originalItems is unchanged.
     */
    fun removeSticker(sticker: StickerInfo) {
        if (sticker.isOutfitSticker) {
            when (sticker.layerKey) {
                "layer1" -> postInfo.sticker1 = null
                "layer2" -> postInfo.sticker2 = null
                "layer3" -> postInfo.sticker3 = null
                "layer4" -> postInfo.sticker4 = null
                "layer5" -> postInfo.sticker5 = null
            }

        }
    }

    var isWallpapersChanged = false

    fun removeWallpaper(pos: Int) {
        // Set even when the list is null and nothing is removed.
        isWallpapersChanged = true
        wallpapers.value?.let { value ->
            val newWallpapersList = ArrayList<WallpaperItem>()
            newWallpapersList.addAll(value)

            newWallpapersList.removeAt(pos)
            // Once the removal leaves exactly one entry past fensalixWallpapersCount, the last
            // entry is dropped too. With a count of 3, removing the only item after the camera
            // leaves 4 entries, and the camera at the end goes as well. pos must be a valid index
            // of the current list.
            if (newWallpapersList.size == fensalixWallpapersCount + 1) {
                newWallpapersList.removeAt(newWallpapersList.size - 1)
            }
            wallpapers.value = newWallpapersList
        }
    }

    var shouldCloseActivityAfterSavingOutfit: Boolean? = null
    /**
     * Set by handleSavedOutfit to the objectId of the collection just saved to.
     */
    var lastOutfitCollectionId: String? = null

    /**
     * The first call seeds a single placeholder so the UI has an entry at once. The three loads
     * run one after another; if any throws, the method returns with the list and
     * fensalixWallpapersCount unchanged and onLoad not called.
     */
    private suspend fun loadWallpapers(onLoad: (suspend (List<WallpaperItem?>?) -> Unit)? = null) {
        if (wallpapers.value == null) {
            val fensalixWallpaper = ArrayList<WallpaperItem>()
            val emptyWallpaper = WallpaperItem()
            emptyWallpaper.title = EMPTY_FENSALIX_ID
            emptyWallpaper.id = EMPTY_FENSALIX_ID
            emptyWallpaper.type = "wallpaper"
            fensalixWallpaper.add(emptyWallpaper)
            wallpapers.value = fensalixWallpaper
        }
        val obletixWallpapers: MutableList<WallpaperItem>
        val templateWallpapers: MutableList<WallpaperItem>
        val loadedWallpapers: MutableList<WallpaperItem>
        try {
            // The casts give mutable lists because the camera entry is appended to the Fensalix
            // list below.
            obletixWallpapers =
                wallpaperRepository.loadWallpapers("wallpaper") as MutableList<WallpaperItem>
            templateWallpapers =
                wallpaperRepository.loadWallpapers("template") as MutableList<WallpaperItem>
            loadedWallpapers = wallpaperRepository.loadUserWallpapers() as MutableList<WallpaperItem>
        } catch (e: CancellationException) {
            throw e
        } catch (ignored: Exception) {
            return
        }

        // With no Fensalix wallpapers, the list is replaced by a single template-typed placeholder,
        // which discards anything already shown.
        if (obletixWallpapers.isEmpty()) {
            val emptyObletixList = ArrayList<WallpaperItem>()
            val emptyFensalixWallpaper = WallpaperItem()
            emptyFensalixWallpaper.title = EMPTY_FENSALIX_ID
            emptyFensalixWallpaper.id = EMPTY_FENSALIX_ID
            emptyFensalixWallpaper.type = "template"
            emptyObletixList.add(emptyFensalixWallpaper)
            wallpapers.value = emptyObletixList
        }
        // The + 1 counts the leading empty placeholder. For example, 5 Fensalix wallpapers and 3
        // templates give 9.
        fensalixWallpapersCount = obletixWallpapers.size + templateWallpapers.size + 1
        // The camera marker goes after the Fensalix wallpapers, and only when the user has
        // wallpapers of their own.
        if (loadedWallpapers.isNotEmpty()) {
            val cameraWallpaper = WallpaperItem()
            cameraWallpaper.title = CAMERA_WALLPAPER_ID
            cameraWallpaper.id = CAMERA_WALLPAPER_ID
            cameraWallpaper.type = "user"
            obletixWallpapers.add(cameraWallpaper)
        }
        // Templates come first, followed by Fensalix wallpapers and then user wallpapers.
        val allWallpapers = ArrayList<WallpaperItem>()
        allWallpapers.addAll(templateWallpapers)
        allWallpapers.addAll(obletixWallpapers)
        allWallpapers.addAll(loadedWallpapers)
        selfMadeWallpapersCount.value = loadedWallpapers.size
        val updatedWallpapers = ArrayList<WallpaperItem>()
        // Loaded items are appended after the current contents. A first load with 3 templates, 5
        // wallpapers and 2 user wallpapers yields placeholder 0, templates 1–3, wallpapers 4–8,
        // camera 9 and user wallpapers 10–11, with a count of 9, matching the camera index
        // findWallpaperPos returns.
        wallpapers.value?.let { updatedWallpapers.addAll(it) }
        updatedWallpapers.addAll(allWallpapers)
        wallpapers.value = updatedWallpapers
        if (onLoad != null) {
            onLoad(updatedWallpapers)
        }
    }

    /**
     * Holds the constructor arguments so the provider can build the view model.
     */
    class Factory(
        private val application: Application,
        private val postToFeedRepository: PostToFeedRepository,
        private val wallpaperRepository: WallpaperRepository,
        private val collectionRepository: OutfitCollectionRepository
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * modelClass is ignored, so the factory always builds a ObletixViewModel, and the cast is
         * unchecked.
         */
        public override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ObletixViewModel(
                application,
                postToFeedRepository,
                wallpaperRepository,
                collectionRepository
            ) as T
        }
    }

    /**
     * This class only ever emits StickerAdded.
     */
    sealed class StickerLiveEvent {
        data class StickerAdded(val stickerInfo: StickerInfo) : StickerLiveEvent()
        data class StickerRemoved(val stickerInfo: StickerInfo) : StickerLiveEvent()
    }

    /**
     * All defaults mean idle; downloadPublicCombination sets exactly one of the three fields at a
     * time.
     */
    data class PublicCombinationResponse(
        val fetching: Boolean = false,
        val response: Response<PublicCombination>? = null,
        val lastError: Throwable? = null
    )

    /**
     * outfit holds stickers already placed for the stored canvas; collection is null when the
     * outfit has no collection pointer.
     */
    class PublicCombination(
        val outfit: ArrayList<StickerInfo>,
        val collection: SavedCollection?,
        val error: String? = null
    )

    class SavedCollection(val id: String)

    /**
     * Produced by saveOutfitToCollection through setSaveOutfitLoading, handleSavedOutfit and
     * setSaveOutfitErrorState.
     */
    sealed class SaveOutfitState {
        object Loading : SaveOutfitState()
        data class Error(val message: String) : SaveOutfitState()
        data class Success(val collectionName: String?) : SaveOutfitState()
    }

    sealed class UpdateOutfitState {
        object Loading : UpdateOutfitState()
        object Error : UpdateOutfitState()
        object Success : UpdateOutfitState()
    }

    private fun setUpdateOutfitLoading() {
        outfitUpdate.value = UpdateOutfitState.Loading
    }

    private fun setUpdateOutfitSuccess() {
        outfitUpdate.value = UpdateOutfitState.Success
    }

    private fun setUpdateOutfitError(t: Throwable) {
        outfitUpdate.value = UpdateOutfitState.Error
        if (t != null) {
            t.message
        }
        t.printStackTrace()
    }

    /**
     * The upload task runs as a callable on the IO scheduler with results on the main thread.
     * doOnSubscribe sits downstream of subscribeOn, so the Loading state is set on the calling
     * thread before the upload starts.
     */
    fun updateOutfit(
        context: Context,
        publicCombinationId: String,
        wallpaperItem: WallpaperItem?,
        stickers: List<StickerInfo>,
        bitmap: Bitmap,
        width: Int,
        height: Int
    ) {
        // The wallpaper title serves as the collection name, empty when no wallpaper is given.
        val collectionName = wallpaperItem?.title
        val collectionUrl = wallpaperItem?.imageUrl
        val uploadTask = PublicCombinationUploadTask(
            publicCombinationId,
            wallpaperItem,
            collectionUrl,
            context,
            collectionName.orEmpty(),
            bitmap,
            collectionRepository,
            stickers,
            width,
            height
        )
        val subscription = Completable.fromCallable(uploadTask)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { setUpdateOutfitLoading() }
            .subscribe({ setUpdateOutfitSuccess() }) {
                setUpdateOutfitError(
                    it
                )
            }
        compositeDisposable.add(subscription)
    }


    private fun setSaveOutfitLoading() {
        postStateLiveData.value = SaveOutfitState.Loading
    }

    private fun setSaveOutfitErrorState(context: Context, throwable: Throwable) {
        // The message always comes from resources, whatever the throwable holds.
        val errorMessage = context.getString(R.string.save_outfit_error_message)
        postStateLiveData.value = SaveOutfitState.Error(errorMessage)
    }

    /**
     * Records the collection id, reports success with its name field, then decides between the
     * toast and the first-save celebration.
     */
    private fun handleSavedOutfit(collection: ParseObject) {
        lastOutfitCollectionId = collection.objectId
        postStateLiveData.value = SaveOutfitState.Success(collection.getString("name"))
        showOutfitSaveFeedback()
    }

    /**
     * Performs a blocking Parse find, so it must run off the main thread, as
     * showOutfitSaveFeedback arranges. A limit of 2 is enough to tell exactly one outfit from
     * more: 1 gives true, while 0 or 2 give false.
     */
    private fun checkFirstOutfitSaved(): Boolean {
        val querySize = ParseUtils.createUserCollectionOutfitsQuery()
            .setLimit(FIRST_COLLECTION_OUTFIT_QUERY_LIMIT)
            .find().size
        val shownFeedback = querySize == 1
        if (shownFeedback) {
            // Uses the same key that showOutfitSaveFeedback checks with isOnceDone, so the
            // celebration path is skipped once that key is marked done.
            PrefUtils.once(
                getApplication<Application>(),
                "pref_show_first_outfit_saved"
            ) { this.showFirstOutfitCelebration() }
        }
        return shownFeedback
    }

    private fun showFirstOutfitCelebration(): Boolean {
        trackCelebrationTriggered("small_celebration", "first_outfit_saved")
        // postValue, because this runs on the IO thread through checkFirstOutfitSaved.
        showCelebration.postValue(
            CelebrationData(
                R.drawable.celebration_0,
                R.string.celebrations_first_outfit_saved_title,
                R.string.celebrations_first_outfit_saved_message,
                false
            )
        )
        return true
    }

    /**
     * True means the first-outfit case, where the celebration replaces the toast; false shows the
     * usual saved toast.
     */
    private fun showOutfitSaveFailureToast(isOutfitsEmpty: Boolean) {
        if (!isOutfitsEmpty) {
            Toast.makeText(
                getApplication<Application>(),
                R.string.show_view_saved_outfit_in_feed_and_collection,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun saveOutfitToCollection(
        context: Context,
        oldObletixScreenShot: Bitmap?,
        wallpaperItem: WallpaperItem?,
        stickers: List<StickerInfo>,
        stickerViewScreenShot: Bitmap,
        collection: ParseObject,
        stickersViewWidth: Int,
        stickersViewHeight: Int
    ) {
        // No schedulers are set here, so threading follows the Completable from saveOutfitAsync;
        // the handlers set LiveData values directly.
        val observer = collectionRepository.saveOutfitAsync(
            context,
            oldObletixScreenShot,
            wallpaperItem,
            stickers,
            stickerViewScreenShot,
            collection,
            stickersViewWidth,
            stickersViewHeight
        )
            .doOnSubscribe { this.setSaveOutfitLoading() }
            .subscribe(
                { this.handleSavedOutfit(collection) },
                { this.setSaveOutfitErrorState(context, it) })
        compositeDisposable.add(observer)
    }

    /**
     * Once the first-save key is done the toast shows at once; otherwise the outfit count is
     * checked on the IO thread and the result chooses between toast and celebration.
     */
    fun showOutfitSaveFeedback() {
        if (PrefUtils.isOnceDone(
                getApplication<Application>(),
                "pref_show_first_outfit_saved"
            )
        ) {
            Toast.makeText(
                getApplication<Application>(),
                R.string.show_view_saved_outfit_in_feed_and_collection,
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        val disposable = Single.fromCallable { this.checkFirstOutfitSaved() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showOutfitSaveFailureToast(it) }, Functions.ERROR_CONSUMER)
        compositeDisposable.add(disposable)
    }

    companion object {
        private const val TAG = "ObletixViewModel.kt"
        private const val EMPTY_TEMPLATE_KEY = "emptyTemplateId"
        private const val CAMERA_WALLPAPER_ID = "emptyUserWallpaperId"
        private const val EMPTY_FENSALIX_ID = "emptyFensalixWallpaperId"
        /**
         * Public; loadCollectionWallpaper compares against its value -1 directly.
         */
        const val WALLPAPER_NO_POSITION = -1
        private const val BITMAP_STORE_KEY = 26
        private const val FIRST_COLLECTION_OUTFIT_QUERY_LIMIT = 2

        @JvmStatic
        fun logBitmapLoadFailure(e: Throwable) {
            val exception: Exception = CrashlyticsException("onCreate: bitmap is null")
            CrashUtils.logException(exception)
            e.stackTrace.toString()
        }

        @JvmStatic
        fun logChallengeLoadFailure(e: Throwable) {
            e.stackTrace.toString()
        }
    }
}
