/*
 * Builds the outfit canvas editor: a swipeable wallpaper pager with image stickers on top that can
 * be dragged, zoomed and rotated, plus a top bar (back, undo, redo, done) and a randomise button.
 * CanvasObletix reads the view model and hands its state holders to Content, which lays out the
 * canvas slot and both bars; the canvas slot is Canvas, which draws each sticker through
 * CanvasStickerItem and BaseCanvasSticker. While a gesture runs, a sticker changes only its local
 * transform state, and it reports one updated copy through onStickerChange when all fingers lift.
 * The FocusManager decides which sticker shows its quick-action buttons, and BaseCanvasSticker
 * places them around the sticker's rotated bounds. PostState drives capture and visibility:
 * Capturing makes Canvas take a screenshot and pass the bitmap on, the other non-Creating states
 * hide both bars, and the collection-saving states block input.
 */
@file:JvmName("CanvasObletixKt")

package com.fensalix.app.obletix.canvas

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateRotation
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fensalix.app.App
import com.fensalix.app.obletix.ActionButton
import com.fensalix.app.obletix.canvas.focus.FocusManager
import com.fensalix.app.obletix.canvas.models.CanvasInfo
import com.fensalix.app.obletix.canvas.models.CanvasSticker
import com.fensalix.app.obletix.canvas.models.NeededSpace
import com.fensalix.app.obletix.canvas.models.OutfitType
import com.fensalix.app.obletix.canvas.models.Position
import com.fensalix.app.obletix.canvas.models.QuickActionsLayoutInfo
import com.fensalix.app.obletix.canvas.models.RotatedRect
import com.fensalix.app.obletix.canvas.models.Side
import com.fensalix.app.obletix.canvas.utils.ImageMirrorTransform
import com.fensalix.app.obletix.canvas.utils.UndoRedoManager
import com.fensalix.app.obletix.canvas.utils.computeRotatedRect
import com.fensalix.app.obletix.canvas.utils.scaleValue
import com.fensalix.app.obletix.data.AutoSaveManager
import com.fensalix.app.obletix.data.Wallpaper
import com.fensalix.app.obletix.data.WallpaperManager
import com.fensalix.app.obletix.data.WallpaperType
import com.fensalix.app.compose.ScreenshotController
import com.fensalix.app.compose.composable.BlockableContent
import com.fensalix.app.compose.composable.Capturable
import com.fensalix.app.utils.ImageUtils
import com.fensalix.app.utils.pxToDp
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Draws one sticker and the quick-action buttons for each Position. Local state mirrors the
 * sticker's transform so a gesture can redraw every frame without a round trip. That state is
 * copied back from the sticker when the sticker changes, or when an edited copy with the same
 * canvasId arrives on onStickersEditComplete.
 */
@Composable
fun BoxScope.BaseCanvasSticker(
    focusManager: FocusManager,
    canvasSticker: CanvasSticker,
    onStickerChange: (CanvasSticker) -> Unit,
    onDuplicateClick: () -> Unit,
    onDetailsClick: () -> Unit,
    onLockClick: () -> Unit,
    onStickersEditComplete: MutableSharedFlow<CanvasSticker>,
    canvasInfo: CanvasInfo,
    modifier: Modifier
) {
    // Wrapped in updated state so the long-running gesture and collector coroutines read the
    // current sticker, not the one captured when they started.
    val selfSticker by rememberUpdatedState(newValue = canvasSticker)
    val mContext = LocalContext.current
    val density = LocalDensity.current
    // These flags are true only during gesture frames that actually moved or zoomed;
    // isQuickActionsVisible reads them to hide the buttons mid-gesture.
    var isDragging by remember { mutableStateOf(false) }
    var isZooming by remember { mutableStateOf(false) }
    // Selected while the focus manager holds this sticker with its actions requested, so touching
    // another sticker moves the selection to it.
    val holdsActions = { focusManager.focus?.let { it.canvasId == selfSticker.canvasId && it.requestedActions } == true }
    // This is read once per composition; the gesture handler calls holdsActions() again at touch
    // time to get the current value.
    val isSelected = holdsActions()
    // This is a key of the pointerInput below, so each increment cancels and restarts the gesture
    // handler after a gesture ends.
    var updatesCounter by remember { mutableIntStateOf(0) } //used for gestures updates otherwise gestures don't pick up changes.
    // The initial values are read once because remember has no keys; later outside changes arrive
    // through the two effects below. Both scale values get the same zoom factor, so the sticker's
    // x to y scale ratio is kept.
    val scale = remember { mutableFloatStateOf(selfSticker.scaleX) }
    val scaleY = remember { mutableFloatStateOf(selfSticker.scaleY) }
    val rotation = remember { mutableFloatStateOf(selfSticker.rotation) }
    val pos = remember { mutableStateOf(Offset(selfSticker.x, selfSticker.y)) }
    // This is recomputed on every position, scale or rotation change, so the button placement
    // below works from the sticker's current on-screen bounds as returned by computeRotatedRect.
    val rect: RotatedRect = remember(
        selfSticker,
        density,
        pos.value,
        scale.floatValue,
        scaleY.floatValue,
        rotation.floatValue
    ) {
        computeRotatedRect(selfSticker, density, pos.value, scale.floatValue, scaleY.floatValue, rotation.floatValue)
    }
    // Keyed on the whole sticker, so any outside replacement (undo, redo, edit) copies its
    // transform into local state; only fields that differ are written.
    LaunchedEffect(key1 = selfSticker) {
        if (pos.value.x != selfSticker.x)
            pos.value = pos.value.copy(x = selfSticker.x)
        if (pos.value.y != selfSticker.y)
            pos.value = pos.value.copy(y = selfSticker.y)
        if (scale.floatValue != selfSticker.scaleX)
            scale.floatValue = selfSticker.scaleX
        if (scaleY.floatValue != selfSticker.scaleY)
            scaleY.floatValue = selfSticker.scaleY
        if (rotation.floatValue != selfSticker.rotation)
            rotation.floatValue = selfSticker.rotation
    }
    // The collector lives as long as this canvasId. Edits aimed at other stickers are ignored; a
    // matching edit updates the local transform at once and is then forwarded through
    // onStickerChange.
    LaunchedEffect(key1 = selfSticker.canvasId) {
        onStickersEditComplete.collect { editedSticker ->
            if (editedSticker.canvasId == selfSticker.canvasId) {
                //This sticker is being edited
                pos.value = Offset(editedSticker.x, editedSticker.y)
                scale.floatValue = editedSticker.scaleX
                scaleY.floatValue = editedSticker.scaleY
                rotation.floatValue = editedSticker.rotation
                onStickerChange(editedSticker)
            }
        }
    }
    // The request is rebuilt only when the URL or flip changes, so mirroring gives a new request
    // with ImageMirrorTransform added. The image is requested at no more than 2048 by 2048.
    val imageRequest = remember(selfSticker.imageUrl, selfSticker.flip) {
        ImageRequest.Builder(context = mContext).data(selfSticker.imageUrl).size(2048, 2048).apply {
            if (selfSticker.flip) {
                transformations(ImageMirrorTransform())
            }
        }.build()
    }
    // graphicsLayer moves, scales and rotates the drawing around its centre. Width and height are
    // each clamped to between 10 dp and the smaller of 2000 and 1.5 times the canvas size
    // converted with pxToDp. Example: if the canvas width converts to 400, widths are held between
    // 10 and 600, so a 700-wide sticker is drawn 600 wide.
    AsyncImage(
        model = imageRequest,
        contentDescription = null,
        modifier = modifier
            .graphicsLayer {
                translationX = pos.value.x
                translationY = pos.value.y
                scaleX = scale.floatValue
                this.scaleY = scaleY.floatValue
                rotationZ = rotation.floatValue
                transformOrigin = TransformOrigin.Center
            }
            .size(
                width = selfSticker.width.value.coerceIn(
                    10f,
                    min(2000f, canvasInfo.width.toInt().pxToDp() * 1.5f)
                ).dp,
                height = selfSticker.height.value.coerceIn(
                    10f,
                    min(2000f, canvasInfo.height.toInt().pxToDp() * 1.5f)
                ).dp
            )
            .then(if (!selfSticker.lock) {
                // Only unlocked stickers get this handler; locked ones get no gesture handling at
                // all.
                Modifier.pointerInput(updatesCounter, selfSticker.canvasId) {
                    awaitEachGesture {
                        // requireUnconsumed = false lets the gesture start even if another handler
                        // already consumed the down event.
                        awaitFirstDown(requireUnconsumed = false)
                        // A touch on a sticker that does not hold the actions calls toggleActions
                        // with its id; a touch on the sticker that already holds them leaves the
                        // focus manager alone.
                        if (!holdsActions())
                            focusManager.toggleActions(selfSticker.canvasId)
                        // Each pointer event adds its incremental pan and rotation and multiplies
                        // in its zoom. Example: two events with zoom 1.1 and 1.2 turn scale 1.0
                        // into 1.32. The loop runs until no pointer is pressed.
                        do {
                            val event = awaitPointerEvent()
                            val zoom = event.calculateZoom()
                            val pan = event.calculatePan()
                            val rotationChange = event.calculateRotation()
                            isZooming = zoom != 1f
                            isDragging = pan != Offset.Zero
                            pos.value += pan
                            scale.floatValue *= zoom
                            scaleY.floatValue *= zoom
                            rotation.floatValue += rotationChange
                            // Every change is marked consumed, so other pointer handlers that
                            // check consumption ignore this gesture.
                            event.changes.forEach { it.consume() }
                        } while (event.changes.any { it.pressed })
                        // The flags are cleared first so the quick actions can reappear. The final
                        // transform is then reported once, as a copy of the latest sticker.
                        isDragging = false
                        isZooming = false
                        onStickerChange(
                            selfSticker.copy(
                                x = pos.value.x,
                                y = pos.value.y,
                                scaleX = scale.floatValue,
                                scaleY = scaleY.floatValue,
                                rotation = rotation.floatValue
                            )
                        )
                        // Restarting the handler here makes the next gesture start from fresh
                        // state.
                        updatesCounter += 1
                    }
                }
            } else Modifier),
        contentScale = ContentScale.Fit
    )

    // These dp sizes set both the buttons' drawn size and the space reserved for them in the
    // placement below.
    val actionButtonSize = 44.dp
    val actionButtonGap = 12.dp
    val actionButtonPadding = 8.dp

    LaunchedEffect(key1 = isSelected) {
    }

    // The buttons show only for the selected sticker, never mid-gesture, and never while the
    // sticker is locked.
    val isQuickActionsVisible = remember(isSelected, isDragging, isZooming, selfSticker.lock) {
        isSelected && !isDragging && !isZooming && !selfSticker.lock
    }
    // Holds the last computed placement. While the buttons are hidden it is reused, so they hide
    // from where they were last shown.
    val quickActionsLayoutInfo =
        remember { mutableStateOf<QuickActionsLayoutInfo?>(null) }

    // The keys are bucketed, so placement is recomputed only when x or y crosses a multiple of 50
    // px or scale crosses a tenth, not on every drag frame. Example: x moving from 120 to 149
    // keeps key 2, and reaching 150 makes it 3.
    val quickActionsLayoutInfoByPosition = remember(
        isQuickActionsVisible,
        (pos.value.x / 50).toInt(),
        (pos.value.y / 50).toInt(),
        (scale.floatValue * 10).toInt()
    ) {
        // Recompute when the buttons are visible or nothing has been computed yet; otherwise the
        // stored placement is returned.
        if (isQuickActionsVisible || quickActionsLayoutInfo.value == null) {
            // The same top bar height is taken off both the top and the bottom of the canvas; a
            // null height counts as 0.
            val verticalInset = canvasInfo.topBarHeight ?: 0f
            val canvasFreeSpaceRect = Rect(
                Offset(0f, verticalInset),
                Offset(canvasInfo.width, canvasInfo.height - verticalInset)
            )

            // The row's length is four buttons plus four gaps, and its thickness is one button
            // plus padding. Example at density 2: 4 × 12 + 4 × 44 = 224 dp, which is 448 px, and
            // 44 + 8 = 52 dp, which is 104 px.
            val actionsLength = with(density) { (actionButtonGap * 4 + actionButtonSize * 4).toPx() }
            val actionsThickness = with(density) { (actionButtonSize + actionButtonPadding).toPx() }
            val neededSpace = NeededSpace(
                actionsLength,
                actionsThickness,
                Size(
                    with(density) { actionButtonSize.toPx() },
                    with(density) { actionButtonSize.toPx() }
                ),
                with(density) { actionButtonPadding.toPx() }
            )

            // Sides of the sticker where the quick actions don't fit inside the canvas
            val blockedSides = Side.values().filter { side ->
                when (side) {
                    // A side is blocked when a strip of actionsThickness does not fit between the
                    // sticker's edge and the free area's edge. Example: free top 100, thickness
                    // 104 and rect.top 150 give 204 > 150, so Top is blocked.
                    Side.Top -> canvasFreeSpaceRect.top + actionsThickness > rect.top
                    Side.Bottom -> rect.bottom + actionsThickness > canvasFreeSpaceRect.bottom
                    Side.Start -> canvasFreeSpaceRect.left + actionsThickness > rect.left
                    Side.End -> rect.right + actionsThickness > canvasFreeSpaceRect.right
                }
            }.toSet()

            // Each overflow test checks a point one third of the width or height out from the
            // centre. That point is outside the free area only when more than a sixth of the
            // sticker sticks out past that edge. Example: width 300 and centre x 80 give 80 − 100
            // = −20 < 0, so it overflows at the start.
            val center = rect.center
            val overflowsStart = center.x - (rect.right - rect.left) / 3 < canvasFreeSpaceRect.left
            val overflowsEnd = (rect.right - rect.left) / 3 + center.x > canvasFreeSpaceRect.right
            val overflowsTop = center.y - (rect.bottom - rect.top) / 3 < canvasFreeSpaceRect.top
            val overflowsBottom = (rect.bottom - rect.top) / 3 + center.y > canvasFreeSpaceRect.bottom
            // freeSides keeps the declaration order of Side, which is what first() picks from in
            // the two- and three-blocked cases.
            val freeSides = Side.values().asList() - blockedSides

            // If the sticker overflows on both axes, the buttons go to the middle of the free
            // area. Otherwise, an overflow on one side puts them on the opposite side, checked in
            // the order start, end, top, bottom; after that the number of blocked sides decides.
            val quickPosition = if ((!overflowsStart && !overflowsEnd) || (!overflowsBottom && !overflowsTop)) {
                if (overflowsStart) {
                    Position.MiddleEnd
                } else if (overflowsEnd) {
                    Position.MiddleStart
                } else if (overflowsTop) {
                    Position.BottomCenter
                } else if (overflowsBottom) {
                    Position.TopCenter
                } else if (blockedSides.isEmpty()) {
                    Position.TopCenter
                } else if (blockedSides.size == 1) {
                    when (blockedSides.first()) {
                        Side.Top -> Position.BottomCenter
                        Side.Bottom -> Position.TopCenter
                        Side.Start -> Position.MiddleEnd
                        Side.End -> Position.MiddleStart
                    }
                } else if (blockedSides.size == 2) {
                    when {
                        freeSides.contains(Side.Top) -> {
                            when {
                                freeSides.contains(Side.Start) -> Position.TopStart
                                freeSides.contains(Side.End) -> Position.TopEnd
                                else -> Position.TopCenter
                            }
                        }

                        freeSides.contains(Side.Bottom) -> {
                            when {
                                freeSides.contains(Side.Start) -> Position.BottomStart
                                freeSides.contains(Side.End) -> Position.BottomEnd
                                else -> Position.BottomCenter
                            }
                        }

                        else -> {
                            Position.MiddleCenter
                        }
                    }
                } else if (blockedSides.size == 3) {
                    //The sticker evidently in corner, so we show from last possible side.
                    when (freeSides.first()) {
                        Side.Top -> Position.TopCenter
                        Side.Bottom -> Position.BottomCenter
                        Side.Start -> Position.MiddleStart
                        Side.End -> Position.MiddleEnd
                    }
                } else {
                    // With all four sides blocked, the buttons go to the centre of the free area.
                    Position.MiddleCenter
                }
            } else {
                Position.MiddleCenter
            }

            // The slide distance is scaleValue of the row length and of the thickness with factor
            // 1.5, rounded. In each placement below the signs point toward the sticker, so the
            // buttons slide out of it and back into it.
            val actionsOffset = IntOffset(
                scaleValue(neededSpace.width, 1.5f).roundToInt(),
                scaleValue(actionsThickness, 1.5f).roundToInt()
            )
            // x and y are the top-left of the button strip in canvas pixels. Top placements sit
            // one thickness above the sticker, while bottom and end placements leave the padding
            // as a gap. Corner placements shift the row by a fraction of its length, so it
            // overhangs the sticker's corner. Example for TopCenter: centre x 500 and length 448
            // give x = 276.
            val value = when (quickPosition) {
                Position.TopStart -> QuickActionsLayoutInfo(
                    rect.left - neededSpace.width / 3.5f,
                    rect.top - actionsThickness,
                    quickPosition,
                    IntOffset(actionsOffset.x, actionsOffset.y)
                )

                Position.TopCenter -> QuickActionsLayoutInfo(
                    center.x - neededSpace.width / 2,
                    rect.top - actionsThickness,
                    quickPosition,
                    IntOffset(0, actionsOffset.y)
                )

                Position.TopEnd -> QuickActionsLayoutInfo(
                    rect.right - neededSpace.width / 1.5f,
                    rect.top - actionsThickness,
                    quickPosition,
                    IntOffset(-actionsOffset.x, actionsOffset.y)
                )

                // Side placements turn the strip vertical, so its length centres on the sticker's
                // centre y instead.
                Position.MiddleStart -> QuickActionsLayoutInfo(
                    rect.left - actionsThickness,
                    center.y - neededSpace.width / 2,
                    quickPosition,
                    IntOffset(actionsOffset.x, 0)
                )

                // MiddleCenter ignores the sticker and centres the strip in the free area.
                Position.MiddleCenter -> QuickActionsLayoutInfo(
                    canvasFreeSpaceRect.center.x - neededSpace.width / 2,
                    canvasFreeSpaceRect.center.y - actionsThickness / 2,
                    quickPosition,
                    IntOffset(0, 0)
                )

                Position.MiddleEnd -> QuickActionsLayoutInfo(
                    rect.right + neededSpace.spacing,
                    center.y - neededSpace.width / 2,
                    quickPosition,
                    IntOffset(-actionsOffset.x, 0)
                )

                Position.BottomStart -> QuickActionsLayoutInfo(
                    rect.left - neededSpace.width / 3.5f,
                    rect.bottom + neededSpace.spacing,
                    quickPosition,
                    IntOffset(actionsOffset.x, -actionsOffset.y)
                )

                Position.BottomCenter -> QuickActionsLayoutInfo(
                    center.x - neededSpace.width / 2,
                    rect.bottom + neededSpace.spacing,
                    quickPosition,
                    IntOffset(0, -actionsOffset.y)
                )

                Position.BottomEnd -> QuickActionsLayoutInfo(
                    rect.right - neededSpace.width / 1.5f,
                    rect.bottom + neededSpace.spacing,
                    quickPosition,
                    IntOffset(-actionsOffset.x, -actionsOffset.y)
                )
            }
            // The result is stored as a side effect inside remember, so the hidden branch can
            // return it later.
            quickActionsLayoutInfo.value = value
            value
        } else quickActionsLayoutInfo.value!!
    }

    // One button group is composed for each Position, keyed by that Position, and only the group
    // matching the chosen placement is visible. A placement change therefore hides one group and
    // shows another, each with its own transition.
    Position.entries.forEach { entryPosition ->
        key(entryPosition) {
            val selected =
                remember(
                    isQuickActionsVisible,
                    quickActionsLayoutInfoByPosition.position
                ) {
                    isQuickActionsVisible && entryPosition == quickActionsLayoutInfoByPosition.position
                }
            // The visible group is drawn above everything else; the hidden ones sit just below
            // this sticker's z.
            val appliedZIndex = if (selected) {
                Float.MAX_VALUE
            } else {
                selfSticker.z - .1f
            }
            // Mirror reports a copy with flip inverted. When that copy comes back as the new
            // sticker, the image request above is rebuilt with the mirror transform.
            StickerQuickAction(
                isVisible = selected,
                isLocked = selfSticker.lock,
                buttonSize = actionButtonSize,
                layoutInfo = quickActionsLayoutInfoByPosition,
                onDuplicateClick = onDuplicateClick,
                onDetailsClick = onDetailsClick,
                onMirrorClick = {
                    onStickerChange(selfSticker.copy(flip = !selfSticker.flip))
                },
                onLockClick = onLockClick,
                modifier = Modifier.zIndex(appliedZIndex)
            )
        }
    }
}

/**
 * Two ActionButtons centred in a row, 20 dp apart, each with a black icon tint and light grey
 * text. The numeric drawable and string resource ids are passed through as given.
 */
@Composable
fun ActionButtonsRow(
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    modifier: Modifier
) {
    Row(
        modifier = modifier.padding(top = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        ActionButton(
            2131231408,
            stringResource(2131887671),
            ColorFilter.tint(Color.Black),
            Modifier.padding(end = 20.dp),
            textColor = Color.LightGray,
            textStyle = LocalTextStyle.current,
            shadowRadius = 4.dp,
            onClick = { onPrimaryClick() }
        )
        ActionButton(
            2131231377,
            stringResource(2131886813),
            ColorFilter.tint(Color.Black),
            Modifier,
            textColor = Color.LightGray,
            textStyle = LocalTextStyle.current,
            shadowRadius = 4.dp,
            onClick = { onSecondaryClick() }
        )
    }
}

/**
 * Wraps the wallpaper pager and the sticker layer in Capturable, so the screenshot holds both. It
 * keeps wallpaperManager.selectedIndex and the pager in step in both directions, and it starts the
 * capture or the post and save callbacks as postState changes.
 */
@Composable
fun Canvas(
    stickers: List<CanvasSticker>,
    wallpapers: List<Wallpaper>,
    onStickerChange: (CanvasSticker) -> Unit,
    onDuplicateClick: (CanvasSticker) -> Unit,
    viewItemDetails: (String, String?) -> Unit,
    onLockClick: (CanvasSticker) -> Unit,
    postState: PostState,
    onCaptured: (ImageBitmap?) -> Unit,
    focusManager: FocusManager,
    wallpaperManager: WallpaperManager,
    autoSaveManager: AutoSaveManager,
    isEdited: MutableState<Boolean>,
    onStickersEditComplete: MutableSharedFlow<CanvasSticker>,
    onPost: (PostState) -> Unit,
    onSaveToCollection: (PostState) -> Unit,
    onUpdateCollectionOutfit: (PostState) -> Unit,
    onCaptureStart: () -> Unit,
    onWallpaperChange: () -> Unit,
    canvasInfo: CanvasInfo,
    modifier: Modifier
) {
    // Updated-state holders let long-running effects and callbacks read the latest lists and post
    // state.
    val stickersState = rememberUpdatedState(stickers)
    val postStateState = rememberUpdatedState(postState)
    val wallpapersState = rememberUpdatedState(wallpapers)
    // This holds the manager's state object itself, remembered once; reading its value as the
    // effect key below follows the manager's current index.
    val selectedWallpaperIndex = remember { wallpaperManager.selectedIndex }
    // The page count lambda reads the latest wallpaper list, so the pager follows changes in its
    // size.
    val pagerState = rememberPagerState { wallpapersState.value.size }
    val screenshotController = remember { ScreenshotController() }
    val isPageChangeTracked = remember { mutableStateOf(false) }

    // With a constant key this runs once for the composable's life. Each drawer selection jumps to
    // the page without animation and reports onWallpaperChange; an index outside the list, or one
    // already current, is ignored.
    LaunchedEffect("wallpaperSelectedFromDrawer") {
        snapshotFlow { wallpaperManager.selectedIndex.value }.collect { index ->
            if (index in wallpapersState.value.indices && pagerState.currentPage != index) {
                pagerState.scrollToPage(index)
                onWallpaperChange()
            }
        }
    }
    // This restarts whenever the manager's index changes and animates to that page if it is in
    // range.
    LaunchedEffect(selectedWallpaperIndex.value) {
        if (selectedWallpaperIndex.value in wallpapersState.value.indices) {
            pagerState.animateScrollToPage(selectedWallpaperIndex.value)
        }
    }
    // Both effects restart on every post state change; this one starts the screenshot only for
    // Capturing.
    LaunchedEffect(postStateState.value) {
        if (postStateState.value is PostState.Capturing) {
            onCaptureStart()
            screenshotController.capture()
        }
    }
    // Sends the states that need outside work to their callback; every other state does nothing
    // here.
    LaunchedEffect(postStateState.value) {
        when (val state = postStateState.value) {
            is PostState.Posting -> onPost(state)
            is PostState.SavingToCollection -> onSaveToCollection(state)
            is PostState.UpdatingCollectionOutfit -> onUpdateCollectionOutfit(state)
            else -> Unit
        }
    }
    // The first run only syncs the manager to the initial page; later runs follow the page the pager
    // settles on, as the pages an animated scroll passes would cut it short. isPageChangeTracked skips
    // onWallpaperChange for that run, so only later page changes are reported.
    LaunchedEffect(pagerState.settledPage) {
        // After the pager settles, currentPage equals settledPage, so the drawer collector above
        // sees no difference and does not scroll again.
        wallpaperManager.selectedIndex.value = pagerState.settledPage
        if (isPageChangeTracked.value) {
            onWallpaperChange()
        }
        isPageChangeTracked.value = true
    }
    // The capture callback ignores the error and forwards the bitmap, which may be null, only
    // while the state is still Capturing. A result that arrives after the state has moved on is
    // dropped.
    Capturable(
        screenshotController,
        modifier.clipToBounds(),
        { bitmap: ImageBitmap?, _: Throwable? ->
            if (postStateState.value is PostState.Capturing) {
                onCaptured(bitmap)
            }
        }
    ) {
        Box(modifier = modifier) {
            // The pager goes first, so every sticker is drawn above the wallpaper.
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                WallpaperImage(wallpapersState.value[page])
            }
            // Keying by canvasId keeps each sticker's remembered transform and gesture handler
            // attached to the same sticker when the list is reordered or shortened.
            stickersState.value.forEach { sticker ->
                key(sticker.canvasId) {
                    CanvasStickerItem(
                        sticker,
                        onStickerChange,
                        onDuplicateClick,
                        viewItemDetails,
                        onLockClick,
                        isEdited,
                        focusManager,
                        onStickersEditComplete,
                        canvasInfo,
                        Modifier
                    )
                }
            }
        }
    }
}

/**
 * The screen's entry point. It passes the view model's state holders to Content and builds the
 * Canvas for its canvas slot. In the capture callback, a non-null bitmap moves Capturing's next
 * state to Posting with the Android bitmap, and a null bitmap moves it back to Creating.
 */
@Composable
fun CanvasObletix(
    model: CanvasViewModel,
    showStickersDrawer: () -> Unit,
    showWallpapersDrawer: () -> Unit,
    gotoPostScreen: (List<CanvasSticker>) -> Unit,
    showCanvasDummy: () -> Unit,
    onBack: (Boolean) -> Unit,
    onSaveCollectionOutfit: (PostState) -> Unit,
    onUpdateCollectionOutfit: (PostState) -> Unit,
    viewItemDetails: (String, String?) -> Unit
) {
    // Updated state makes later recompositions use the current model instance.
    val viewModel by rememberUpdatedState(model)
    val postState = viewModel.postState.value
    // Input is blocked only while saving to or updating a collection; capturing, creating and
    // posting leave it open. The when covers every PostState case.
    val isBlocked = remember(postState) {
        when (viewModel.postState.value) {
            is PostState.Capturing, PostState.Creating, is PostState.Posting -> false
            is PostState.SavingToCollection, is PostState.UpdatingCollectionOutfit -> true
        }
    }
    BlockableContent(isBlocked) {
        // Content receives the MutableState holders themselves, so it and its children read and
        // write the view model's values directly.
        Content(
            viewModel.stickers,
            viewModel.wallpapers,
            viewModel.postState,
            viewModel.canUndo,
            viewModel.canRedo,
            viewModel.isEdited,
            viewModel.focusManager,
            viewModel.wallpaperManager,
            viewModel.autoSaveManager,
            viewModel.undoRedoManager,
            showStickersDrawer,
            showWallpapersDrawer,
            gotoPostScreen,
            showCanvasDummy,
            onBack,
            onSaveCollectionOutfit,
            onUpdateCollectionOutfit,
            viewItemDetails,
            { viewModel.randomise() },
            viewModel.outfitType,
            canvas = {
                // The stickers and wallpapers under the bars; a finished gesture replaces its
                // sticker and records the list for undo. The capture goes on as Posting to the
                // state Capturing names (Done: the posting screen).
                val editComplete = remember { MutableSharedFlow<CanvasSticker>() }
                Canvas(
                    viewModel.stickers.value, viewModel.wallpapers.value,
                    StickerReplaceAction(viewModel.autoSaveManager, viewModel.undoRedoManager, viewModel.stickers),
                    { }, viewItemDetails,
                    { StickerVisibilityToggle(viewModel.undoRedoManager, viewModel.stickers)(it.canvasId) },
                    postState, { bitmap -> (postState as? PostState.Capturing)?.nextState?.invoke(bitmap?.let { PostState.Posting(it.asAndroidBitmap()) } ?: PostState.Creating) },
                    viewModel.focusManager, viewModel.wallpaperManager, viewModel.autoSaveManager,
                    viewModel.isEdited, editComplete, { }, onSaveCollectionOutfit, onUpdateCollectionOutfit,
                    { viewModel.focusManager.clearFocus() }, { }, viewModel.canvasInfo.value, Modifier.fillMaxSize()
                )
            }
        )
    }
}

/**
 * Wraps BaseCanvasSticker and sets isEdited before forwarding a change, a duplicate or a lock;
 * opening details does not set it. Each callback passes the current sticker through the
 * updated-state delegate.
 */
@Composable
fun BoxScope.CanvasStickerItem(
    sticker: CanvasSticker,
    onStickerChange: (CanvasSticker) -> Unit,
    onDuplicateClick: (CanvasSticker) -> Unit,
    viewItemDetails: (String, String?) -> Unit,
    onLockClick: (CanvasSticker) -> Unit,
    isEdited: MutableState<Boolean>,
    focusManager: FocusManager,
    onStickersEditComplete: MutableSharedFlow<CanvasSticker>,
    canvasInfo: CanvasInfo,
    modifier: Modifier
) {
    val selfSticker by rememberUpdatedState(sticker)
    BaseCanvasSticker(
        focusManager = focusManager,
        canvasSticker = selfSticker,
        onStickerChange = { updatedSticker ->
            isEdited.value = true
            onStickerChange(updatedSticker)
        },
        onDuplicateClick = {
            isEdited.value = true
            onDuplicateClick(selfSticker)
        },
        onDetailsClick = { viewItemDetails(selfSticker.itemId, selfSticker.imageUrl) },
        onLockClick = {
            isEdited.value = true
            onLockClick(selfSticker)
        },
        onStickersEditComplete = onStickersEditComplete,
        canvasInfo = canvasInfo,
        modifier = modifier
    )
}

/**
 * Fills the screen with black and stacks the canvas slot, the top bar and the randomise button in
 * a ConstraintLayout. The one modifier parameter carries the constraints for both bars.
 */
@Composable
fun Content(
    stickers: MutableState<List<CanvasSticker>>,
    wallpapers: MutableState<List<Wallpaper>>,
    postState: MutableState<PostState>,
    canUndo: MutableState<Boolean>,
    canRedo: MutableState<Boolean>,
    isEdited: MutableState<Boolean>,
    focusManager: FocusManager,
    wallpaperManager: WallpaperManager,
    autoSaveManager: AutoSaveManager,
    undoRedoManager: UndoRedoManager,
    showStickersDrawer: () -> Unit,
    showWallpapersDrawer: () -> Unit,
    gotoPostScreen: (List<CanvasSticker>) -> Unit,
    showCanvasDummy: () -> Unit,
    onBack: (Boolean) -> Unit,
    onSaveCollectionOutfit: (PostState) -> Unit,
    onUpdateCollectionOutfit: (PostState) -> Unit,
    viewItemDetails: (String, String?) -> Unit,
    onRandomise: () -> Unit,
    outfitType: OutfitType,
    canvas: @Composable () -> Unit = {},
    modifier: Modifier = Modifier
) {
    ConstraintLayout(modifier = Modifier.fillMaxSize().background(Color.Black, RectangleShape)) {
        val (topBar, randomiseButton) = createRefs()
        // The canvas is composed first, so both bars are drawn over it.
        canvas()
        // Back passes whether anything has been edited; undo and redo are built from the focus
        // manager, the undo manager and the sticker list holder.
        TopBar(
            onUndoClick = UndoAction(focusManager, undoRedoManager, stickers),
            onRedoClick = RedoAction(focusManager, undoRedoManager, stickers),
            onBackClick = { onBack(isEdited.value) },
            postState = postState.value,
            stickers = stickers.value,
            onDoneClick = gotoPostScreen,
            focusManager = focusManager,
            modifier = modifier.constrainAs(topBar) {
                // The top bar is pinned to the top; the randomise button is pinned to the bottom
                // and centred horizontally.
                top.linkTo(parent.top)
            },
            canUndo = canUndo,
            canRedo = canRedo
        )
        RandomiseButton(
            focusManager,
            onRandomise,
            isEdited,
            modifier.constrainAs(randomiseButton) {
                bottom.linkTo(parent.bottom)
                centerHorizontallyTo(parent)
            },
            postState.value,
            outfitType
        )
    }
}

/**
 * A full-width dialog whose dismiss request does nothing, so it closes only through its buttons.
 * Close calls onCancelClick, the primary button calls onSaveClick, and the secondary button passes
 * the outfit type to onDismiss.
 */
@Composable
fun DismissDialog(
    modifier: Modifier,
    outfitType: OutfitType,
    onDismiss: (OutfitType) -> Unit,
    onSaveClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Column(modifier = modifier) {
            IconButton(onClick = onCancelClick) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
            ActionButtonsRow(
                onPrimaryClick = onSaveClick,
                onSecondaryClick = { onDismiss(outfitType) },
                modifier = Modifier
            )
        }
    }
}

/**
 * A dice button shown only while creating an unedited random outfit. It plays its animation once
 * when it appears and again after each click.
 */
@Composable
fun RandomiseButton(
    focusManager: FocusManager,
    onRandomise: () -> Unit,
    isEdited: MutableState<Boolean>,
    modifier: Modifier,
    postState: PostState,
    outfitType: OutfitType
) {
    val focusManagerState = rememberUpdatedState(focusManager)
    // Alpha is 1 only in Creating, with no edits and outfitType RandoOutfit; in every other case
    // it is 0, and at 0 nothing below is composed.
    val alpha = remember(postState, isEdited.value) {
        when (postState) {
            is PostState.Posting, is PostState.Capturing, is PostState.UpdatingCollectionOutfit,
            is PostState.SavingToCollection -> 0f

            PostState.Creating -> if (!isEdited.value && outfitType == OutfitType.RandoOutfit) 1f else 0f
        }
    }
    // isPlaying starts true, so the dice plays once when first shown. A click sets it true again,
    // and the effect inside the button sets it false at the end of the single iteration.
    val isPlaying = remember { mutableStateOf(true) }
    val compositionResult = rememberLottieComposition(LottieCompositionSpec.Asset("dice.json"))
    val progress = animateLottieCompositionAsState(
        compositionResult.value,
        isPlaying.value,
        iterations = 1
    )
    val isEnabled = remember { mutableStateOf(alpha > 0f) }
    // Because isEnabled.value is a key, the click's write to false restarts this effect, which
    // sets it back to whether alpha is above 0.
    LaunchedEffect(isEnabled.value, alpha) {
        isEnabled.value = alpha > 0f
    }
    if (alpha > 0f) {
        // The button is left out while the focused element is transforming.
        val focus = focusManagerState.value.focus
        // Hidden while a focused element is being edited
        if (focus == null || !focus.isTransforming) {
            Button(
                onClick = {
                    isEnabled.value = false
                    isPlaying.value = true
                    onRandomise()
                },
                modifier = modifier.alpha(alpha),
                enabled = isEnabled.value,
                elevation = ButtonDefaults.elevation(0.dp),
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0x66000000))
            ) {
                // The progress lambda reads the animated value at draw time, so the animation
                // advances without recomposing the button.
                LottieAnimation(composition = compositionResult.value, progress = { progress.progress })
                LaunchedEffect(progress.isAtEnd) {
                    if (progress.isAtEnd) isPlaying.value = false
                }
            }
        }
    }
}

/**
 * Draws the four sticker buttons as a row, or as a column beside the sticker, moved to
 * layoutInfo's x and y. They enter with slide, fade and scale, and leave with the reverse, each
 * lasting 200 ms.
 */
@Composable
fun StickerQuickAction(
    isVisible: Boolean,
    isLocked: Boolean,
    buttonSize: Dp,
    layoutInfo: QuickActionsLayoutInfo,
    onDuplicateClick: () -> Unit,
    onDetailsClick: () -> Unit,
    onMirrorClick: () -> Unit,
    onLockClick: () -> Unit,
    modifier: Modifier
) {
    // The transitions are built once, but their offset lambdas read layoutInfoState, so they use
    // the current animationOffset when they run.
    val layoutInfoState = rememberUpdatedState(layoutInfo)
    val enterTransition: EnterTransition = remember {
        slideIn(tween(200)) { layoutInfoState.value.animationOffset }
            .plus(fadeIn(tween(200)))
            .plus(scaleIn(tween(200)))
    }
    val exitTransition: ExitTransition = remember {
        slideOut(tween(200)) { layoutInfoState.value.animationOffset }
            .plus(fadeOut(tween(200)))
            .plus(scaleOut(tween(200)))
    }
    // Picks between two drawable ids depending on the lock state.
    val lockIcon = remember(isLocked) {
        if (isLocked) 2131231136 else 2131231137
    }
    // Buttons are stacked vertically when shown beside the sticker
    val isVertical = remember(layoutInfoState.value.position) {
        when (layoutInfoState.value.position) {
            Position.MiddleStart, Position.MiddleEnd -> true
            else -> false
        }
    }
    // The list is rebuilt only when the lock icon changes; it holds, in order, mirror, details,
    // lock and duplicate.
    val buttons = remember(lockIcon) {
        listOf(
            StickerQuickActionButton(2131231205, onMirrorClick, Modifier.size(buttonSize)),
            StickerQuickActionButton(2131231231, onDetailsClick, Modifier.size(buttonSize)),
            StickerQuickActionButton(lockIcon, onLockClick, Modifier.size(buttonSize)),
            StickerQuickActionButton(2131231372, onDuplicateClick, Modifier.size(buttonSize))
        )
    }
    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier.graphicsLayer {
            // The translation is in pixels, in the same canvas coordinates computed in
            // BaseCanvasSticker, measured from the parent's top-left.
            translationX = layoutInfoState.value.x
            translationY = layoutInfoState.value.y
        },
        enter = enterTransition,
        exit = exitTransition
    ) {
        // The buttons are shared content, so the layout direction only changes the container.
        val content: @Composable () -> Unit = {
            buttons.forEach { button ->
                IconButton(onClick = button.onClick, modifier = button.modifier) {
                    Icon(painter = painterResource(button.icon), contentDescription = null)
                }
            }
        }
        if (isVertical) {
            Column { content() }
        } else {
            Row { content() }
        }
    }
}

/**
 * Back, undo, redo and done in one row. The row has alpha 0 in every state except Creating and
 * fades out while the focused element is transforming.
 */
@Composable
fun TopBar(
    onUndoClick: () -> Unit,
    onRedoClick: () -> Unit,
    onBackClick: () -> Unit,
    postState: PostState,
    stickers: List<CanvasSticker>,
    onDoneClick: (List<CanvasSticker>) -> Unit,
    focusManager: FocusManager,
    modifier: Modifier,
    canUndo: MutableState<Boolean>,
    canRedo: MutableState<Boolean>
) {
    val stickersState = rememberUpdatedState(stickers)
    val focusManagerState = rememberUpdatedState(focusManager)
    val alpha = when (postState) {
        is PostState.Posting, is PostState.Capturing, is PostState.UpdatingCollectionOutfit,
        is PostState.SavingToCollection -> 0f

        PostState.Creating -> 1f
    }
    // When the action is unavailable, undo and redo are only dimmed to 0.3; they are still
    // clickable.
    val undoAlpha = if (canUndo.value) 1f else 0.3f
    val redoAlpha = if (!canRedo.value) 0.3f else 1f
    val focus = focusManagerState.value.focus
    AnimatedVisibility(
        visible = !(focus != null && focus.isTransforming),
        modifier = modifier.alpha(alpha),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBackClick) {
                Icon(Icons.Default.ArrowBack, contentDescription = null)
            }
            Row {
                IconButton(onClick = onUndoClick, modifier = Modifier.alpha(undoAlpha)) {
                    Icon(Icons.Default.KeyboardArrowLeft, contentDescription = null)
                }
                IconButton(onClick = onRedoClick, modifier = Modifier.alpha(redoAlpha)) {
                    Icon(Icons.Default.KeyboardArrowRight, contentDescription = null)
                }
            }
            // An invisible bar still receives clicks, so this check is what keeps Done from acting
            // outside Creating.
            IconButton(onClick = {
                if (postState == PostState.Creating) onDoneClick(stickersState.value)
            }) {
                Icon(Icons.Default.Done, contentDescription = null)
            }
        }
    }
}

/**
 * Fills its space with a wallpaper image. A user wallpaper whose URL has no http or https prefix
 * is loaded from storage through ImageUtils; any other wallpaper is loaded from its URL, in both
 * cases at no more than 2048 by 2048.
 */
@Composable
fun WallpaperImage(item: Wallpaper, modifier: Modifier = Modifier) {
    val url = item.url
    val context = LocalContext.current
    // The request is rebuilt only when the URL changes; the prefix checks ignore case.
    val imageRequest = remember(url) {
        // Wallpapers picked by the user are stored locally unless they point to a web address
        if (item.type == WallpaperType.USER && !url.startsWith("https://", false)
            && !url.startsWith("http://", false)
        ) {
            ImageRequest.Builder(context)
                .data(ImageUtils.loadImageFromStorage(App.getApp(), url))
                .size(2048, 2048)
                .build()
        } else {
            ImageRequest.Builder(context)
                .data(url)
                .size(2048, 2048)
                .build()
        }
    }
    // FillHeight scales the image to the pager's height and keeps its aspect ratio, so the width
    // may be cropped or leave empty space.
    AsyncImage(
        model = imageRequest,
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.FillHeight
    )
}
