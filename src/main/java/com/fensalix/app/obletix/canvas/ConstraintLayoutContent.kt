/*
 * Builds the canvas editing screen inside a ConstraintLayout scope as a composable lambda driven
 * directly through the Composer. The screen holds a canvas container, a bottom bar, an outfit
 * selector, a toolbar backdrop and, while the visible state is true, an outfit type dialog. The
 * MutableStates passed in are remembered on first composition, and their values are read on every
 * pass. Each callback object, such as undo, redo, auto-save, wallpaper or clear, is remembered and
 * rebuilt only when the inputs it was built from compare as changed. The canvas sits above the
 * toolbar reference; the other elements are linked to the canvas, and the bottom bar writes its
 * height back into CanvasInfo.
 */
package com.fensalix.app.obletix.canvas

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.TransformableKt
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.fensalix.app.challenges.search.MiscUtils
import com.fensalix.app.obletix.canvas.focus.FocusManager
import com.fensalix.app.obletix.canvas.models.CanvasInfo
import com.fensalix.app.obletix.canvas.models.OutfitType
import com.fensalix.app.obletix.canvas.models.CanvasSticker
import com.fensalix.app.obletix.canvas.utils.UndoRedoManager
import com.fensalix.app.obletix.data.AutoSaveManager
import com.fensalix.app.obletix.data.WallpaperManager

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class ConstraintLayoutContent(
    private val refreshState: MutableState<Unit>,
    private val constraintScope: ConstraintLayoutScope,
    private val onCleared: () -> Unit,
    private val focusManager: FocusManager,
    private val selectionState: MutableState<CanvasSticker?>,
    private val autoSaveManager: AutoSaveManager,
    private val undoRedoManager: UndoRedoManager,
    private val wallpaperManager: WallpaperManager,
    private val onApply: () -> Unit,
    private val onItemChanged: (CanvasSticker, Uri) -> Unit,
    private val onTransform: (CanvasSticker) -> Unit,
    private val onRemove: (CanvasSticker) -> Unit,
    private val onReorder: (List<CanvasSticker>) -> Unit,
    private val onDismissRequest: (Boolean) -> Unit,
    private val onUndo: () -> Unit,
    private val onRedo: () -> Unit,
    private val onClear: () -> Unit,
    private val outfitType: OutfitType?,
    private val modifier: Modifier,
    private val postState: MutableState<PostState>,
    private val visibleState: MutableState<Boolean>,
    private val stickersState: MutableState<List<CanvasSticker>>,
    private val canvasInfoState: MutableState<CanvasInfo>,
    private val historyState: MutableState<List<List<CanvasSticker>>>
) : Function2<Composer, Int, Unit> {

    /**
     * rememberedValue returns an untyped value, so the casts below to generic MutableState and
     * handler types cannot be checked at runtime. Each slot must keep holding the type it was
     * first given.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 0b10 and the composer reports skipping, the whole
        // body is bypassed. That includes the refreshState write and reset().
        if ((changed and 0b0011) == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // This write runs on every pass that is not skipped, ahead of reset() and every read
        // below.
        refreshState.value = Unit
        constraintScope.apply {
            // reset() must come before createRefs so that each pass hands out its five references
            // afresh and in the same order.
            reset()
            composer.N(948326146)
            composer.N(-939249841)
            var rememberedPostState = composer.rememberedValue()
            val empty = Composer.Empty
            // Composer.Empty marks a slot that was never written, so the passed postState is
            // stored only on the first composition. Later passes reuse that first instance even if
            // a different MutableState object is passed in. The same holds for the visible,
            // stickers, canvas info and history states below.
            if (rememberedPostState === empty) {
                rememberedPostState = postState
                composer.updateRememberedValue(rememberedPostState)
            }
            val currentPostState = rememberedPostState as MutableState<PostState>
            // Ends the previous group, starts the keyed one and returns its remembered value
            var rememberedVisibleState = MiscUtils.nextGroupRememberedValue(-939247881, composer)
            if (rememberedVisibleState === empty) {
                rememberedVisibleState = visibleState
                composer.updateRememberedValue(rememberedVisibleState)
            }
            val currentVisibleState = rememberedVisibleState as MutableState<Boolean>
            var rememberedStickers = MiscUtils.nextGroupRememberedValue(-939245970, composer)
            if (rememberedStickers === empty) {
                rememberedStickers = stickersState
                composer.updateRememberedValue(rememberedStickers)
            }
            val currentStickers = rememberedStickers as MutableState<List<CanvasSticker>>
            var rememberedCanvasInfo = MiscUtils.nextGroupRememberedValue(-939244272, composer)
            if (rememberedCanvasInfo === empty) {
                rememberedCanvasInfo = canvasInfoState
                composer.updateRememberedValue(rememberedCanvasInfo)
            }
            val currentCanvasInfo = rememberedCanvasInfo as MutableState<CanvasInfo>
            var rememberedHistory = MiscUtils.nextGroupRememberedValue(-939242512, composer)
            if (rememberedHistory === empty) {
                rememberedHistory = historyState
                composer.updateRememberedValue(rememberedHistory)
            }
            val currentHistory: State<List<List<CanvasSticker>>> =
                rememberedHistory as MutableState<List<List<CanvasSticker>>>
            composer.H()
            // The references are bound by position. Swapping names here would reattach every
            // constraint below to a different element.
            val (canvasContainer, bottomBar, toolbar, dialog, backdrop) = createRefs()
            // The when has no else branch, so these five cases cover every PostState. Only
            // Creating gives 16dp rounded corners; posting, capturing and both collection states
            // give square corners.
            val canvasContainerShape = when (currentPostState.value) {
                is PostState.Posting,
                is PostState.Capturing,
                is PostState.UpdatingCollectionOutfit,
                is PostState.SavingToCollection -> 0.dp
                PostState.Creating -> 16.dp
            }
            composer.N(-939221909)
            var rememberedFlow = composer.rememberedValue()
            if (rememberedFlow === empty) {
                // With replay 0 and an extra buffer of 20 under SUSPEND, up to 20 transform events
                // can wait for a slow collector before an emitter suspends, and a collector that
                // starts later sees none of the earlier events. The flow is remembered with no
                // change check, so one instance serves the whole composition.
                rememberedFlow = MutableSharedFlow<TransformState>(0, 20, BufferOverflow.SUSPEND)
                composer.updateRememberedValue(rememberedFlow)
            }
            val draggableState = rememberedFlow as MutableSharedFlow<TransformState>
            composer.H()
            val stickers = currentStickers.value
            val history = currentHistory.value
            val canvasInfo = currentCanvasInfo.value
            val postStateValue = currentPostState.value
            val shape = RoundedCornerShape(canvasContainerShape)
            // clip is applied before background, so the white fill is cut to the rounded shape
            // even though the background itself uses RectangleShape.
            val canvasModifier = Modifier.clip(shape).background(Color.White, RectangleShape)
            composer.N(-939150881)
            val toolbarChanged = composer.changed(toolbar)
            var rememberedSizeConstraint = composer.rememberedValue()
            // The rule is rebuilt only when the toolbar reference changes. Because it reads
            // currentCanvasInfo when it runs, size updates in that state take effect without a new
            // instance.
            if (toolbarChanged || rememberedSizeConstraint === empty) {
                rememberedSizeConstraint = CanvasSizeConstraint(toolbar, currentCanvasInfo)
                composer.updateRememberedValue(rememberedSizeConstraint)
            }
            val sizeConstraint = rememberedSizeConstraint as CanvasSizeConstraint
            composer.H()
            // The canvas container thus spans from the parent's top down to the toolbar's top,
            // sized by CanvasSizeConstraint.
            val constrainedModifier = canvasModifier.constrainAs(canvasContainer, sizeConstraint)
            composer.N(-939105677)
            val transformFlowChanged = composer.changedInstance(draggableState)
            var rememberedGesturesHandler = composer.rememberedValue()
            if (transformFlowChanged || rememberedGesturesHandler === empty) {
                // GesturesHandler and the GestureEndHandler below are both built on the same
                // draggableState flow, which CanvasObletixContent also receives. Since that flow
                // instance never changes, both handlers are created once.
                rememberedGesturesHandler = GesturesHandler(draggableState)
                composer.updateRememberedValue(rememberedGesturesHandler)
            }
            val gesturesHandler = rememberedGesturesHandler as GesturesHandler
            composer.H()
            val transformableState = rememberTransformableState(gesturesHandler, composer)
            // The flag passed here is recomputed on every pass from focusManager.getFocus(), and
            // it is true only while a focus is set.
            val transformModifier = TransformableKt.d(
                constrainedModifier, transformableState, focusManager.getFocus() != null)
            composer.N(-939092382)
            val gestureEndFlowChanged = composer.changedInstance(draggableState)
            var rememberedGestureEndHandler = composer.rememberedValue()
            if (gestureEndFlowChanged || rememberedGestureEndHandler === empty) {
                rememberedGestureEndHandler = GestureEndHandler(draggableState)
                composer.updateRememberedValue(rememberedGestureEndHandler)
            }
            val gestureEndHandler = rememberedGestureEndHandler as GestureEndHandler
            composer.H()
            // The gesture-end detector is chained after the transform modifier, and the click
            // detector after it, so the pointer handlers sit on the canvas in that order.
            val gestureModifier = transformModifier.pointerInput("GestureEndDetector", gestureEndHandler)
            composer.N(-939075014)
            val focusChanged = composer.changed(focusManager)
            val clickChanged = focusChanged or composer.changed(selectionState)
            var rememberedClickHandler = composer.rememberedValue()
            // The click handler is recreated when focusManager or selectionState compares as
            // changed. It also holds the remembered stickers state, which stays the same instance.
            if (clickChanged || rememberedClickHandler === empty) {
                rememberedClickHandler = ClickHandler(focusManager, selectionState, currentStickers)
                composer.updateRememberedValue(rememberedClickHandler)
            }
            val clickHandler = rememberedClickHandler as ClickHandler
            composer.H()
            val clickModifier = gestureModifier.pointerInput("OnClick", clickHandler)
            composer.N(-939211204)
            val autoSaveChanged = composer.changedInstance(autoSaveManager)
            val autoSaveClickChanged = autoSaveChanged or composer.changedInstance(undoRedoManager)
            var rememberedAutoSave = composer.rememberedValue()
            if (autoSaveClickChanged || rememberedAutoSave === empty) {
                // Like the handlers below, AutoSaveClickBlock receives the stickers state object
                // rather than the list read into stickers. It therefore sees whatever value the
                // state holds when it is invoked.
                rememberedAutoSave = AutoSaveClickBlock(autoSaveManager, undoRedoManager, currentStickers)
                composer.updateRememberedValue(rememberedAutoSave)
            }
            val onAutoSave = rememberedAutoSave as AutoSaveClickBlock
            composer.H()
            composer.N(-939201056)
            val applyAutoSaveChanged = composer.changedInstance(autoSaveManager)
            // Any of four inputs forces a new WallpaperSelectHandler. wallpaperManager and onApply
            // are compared with changed (equality), while the two other managers are compared with
            // changedInstance (identity).
            val applyChanged = composer.changed(wallpaperManager) or applyAutoSaveChanged or
                composer.changed(onApply) or composer.changedInstance(undoRedoManager)
            var rememberedWallpaperSelect = composer.rememberedValue()
            if (applyChanged || rememberedWallpaperSelect === empty) {
                rememberedWallpaperSelect = WallpaperSelectHandler(
                    autoSaveManager, wallpaperManager, onApply, undoRedoManager, currentStickers)
                composer.updateRememberedValue(rememberedWallpaperSelect)
            }
            val onApplyWallpaper = rememberedWallpaperSelect as WallpaperSelectHandler
            composer.H()
            composer.N(-939186176)
            val clearUndoRedoChanged = composer.changedInstance(undoRedoManager)
            var rememberedStickerClear = composer.rememberedValue()
            if (clearUndoRedoChanged || rememberedStickerClear === empty) {
                rememberedStickerClear = StickerClearHandler(undoRedoManager, currentStickers)
                composer.updateRememberedValue(rememberedStickerClear)
            }
            val onCanvasClear = rememberedStickerClear as StickerClearHandler
            // PostStateReset, and later PostStateSetter, DismissDialog and PostStateHandler, only
            // wrap a remembered post or visible state. Each is therefore built once and never
            // rebuilt.
            var rememberedPostStateReset = MiscUtils.nextGroupRememberedValue(-939174412, composer)
            if (rememberedPostStateReset === empty) {
                rememberedPostStateReset = PostStateReset(currentPostState)
                composer.updateRememberedValue(rememberedPostStateReset)
            }
            val onCancelPostMode = rememberedPostStateReset as PostStateReset
            composer.H()
            composer.N(-939162607)
            var rememberedDismissDialog = composer.rememberedValue()
            if (rememberedDismissDialog === empty) {
                rememberedDismissDialog = DismissDialog(currentVisibleState)
                composer.updateRememberedValue(rememberedDismissDialog)
            }
            val onDismissOutfitDialog = rememberedDismissDialog as DismissDialog
            composer.H()
            // Only the callbacks built here are remembered. onItemChanged, onTransform, onRemove,
            // onReorder and onApply go straight through from the constructor, and the stickers,
            // history and canvas info values are the ones read on this pass.
            CanvasObletixContent(
                stickers, history, onAutoSave, onApplyWallpaper, onItemChanged, onCanvasClear,
                postStateValue, onCancelPostMode, focusManager, wallpaperManager, autoSaveManager,
                selectionState, draggableState, onTransform, onRemove, onReorder,
                onDismissOutfitDialog, onApply, canvasInfo, clickModifier, composer, 12582912)
            // canUndo and canRedo are read once per pass and handed to the bottom bar by value, so
            // the bar reflects the manager as it stood at this composition.
            val canUndo = undoRedoManager.canUndo
            val canRedo = undoRedoManager.canRedo
            val bottomBarPostState = currentPostState.value
            val bottomBarStickers = currentStickers.value
            composer.N(-938992757)
            val bottomBarReferenceChanged = composer.changed(canvasContainer)
            var rememberedBottomBarConstraint = composer.rememberedValue()
            if (bottomBarReferenceChanged || rememberedBottomBarConstraint === empty) {
                rememberedBottomBarConstraint = ReferenceConstraint(canvasContainer)
                composer.updateRememberedValue(rememberedBottomBarConstraint)
            }
            val bottomBarConstraint = rememberedBottomBarConstraint as ReferenceConstraint
            composer.H()
            // Because the bar's top is linked to the canvas's top, not its bottom, the bar
            // overlays the canvas area, starting 18dp below its top edge and spanning its width.
            val bottomBarModifier = Modifier.constrainAs(bottomBar, bottomBarConstraint)
            composer.N(-938984735)
            var rememberedCanvasInfoUpdater = composer.rememberedValue()
            if (rememberedCanvasInfoUpdater === empty) {
                rememberedCanvasInfoUpdater = CanvasInfoUpdater(currentCanvasInfo)
                composer.updateRememberedValue(rememberedCanvasInfoUpdater)
            }
            val canvasInfoUpdater = rememberedCanvasInfoUpdater as CanvasInfoUpdater
            composer.H()
            // Each time the bar is positioned, CanvasInfoUpdater copies the bar's measured height
            // into the remembered CanvasInfo as bottomBarHeight. A different height gives the
            // state a new value, which the canvas content receives as canvasInfo on a later pass.
            val positionedModifier = bottomBarModifier.onGloballyPositioned(canvasInfoUpdater)
            composer.N(-939020369)
            val clearAutoSaveChanged = composer.changedInstance(autoSaveManager)
            val clearChanged = clearAutoSaveChanged or composer.changed(onDismissRequest)
            var rememberedClearAction = composer.rememberedValue()
            if (clearChanged || rememberedClearAction === empty) {
                // The action sets the auto-save state to Clearing before calling
                // onDismissRequest(false). It is rebuilt when either the manager instance or the
                // callback changes.
                rememberedClearAction = ClearAutoSaveAction(autoSaveManager, onDismissRequest)
                composer.updateRememberedValue(rememberedClearAction)
            }
            val onClearAction = rememberedClearAction as ClearAutoSaveAction
            composer.H()
            composer.N(-939015438)
            val undoChanged = composer.changed(focusManager) or composer.changedInstance(undoRedoManager)
            var rememberedUndoAction = composer.rememberedValue()
            if (undoChanged || rememberedUndoAction === empty) {
                // Undo and redo each clear focus, move snapshots between the manager's stacks and
                // write the result into the remembered stickers state. Both are rebuilt when
                // focusManager or the undo manager changes.
                rememberedUndoAction = UndoAction(focusManager, undoRedoManager, currentStickers)
                composer.updateRememberedValue(rememberedUndoAction)
            }
            val onUndoClick = rememberedUndoAction as UndoAction
            composer.H()
            composer.N(-939009422)
            val redoChanged = composer.changed(focusManager) or composer.changedInstance(undoRedoManager)
            var rememberedRedoAction = composer.rememberedValue()
            if (redoChanged || rememberedRedoAction === empty) {
                rememberedRedoAction = RedoAction(focusManager, undoRedoManager, currentStickers)
                composer.updateRememberedValue(rememberedRedoAction)
            }
            val onRedoClick = rememberedRedoAction as RedoAction
            var rememberedPostStateSetter = MiscUtils.nextGroupRememberedValue(-938998156, composer)
            if (rememberedPostStateSetter === empty) {
                rememberedPostStateSetter = PostStateSetter(currentPostState)
                composer.updateRememberedValue(rememberedPostStateSetter)
            }
            val onPostStateChanged = rememberedPostStateSetter as PostStateSetter
            composer.H()
            // The bottom bar gets the locally built undo and redo actions. OutfitSelector below
            // gets the onUndo and onRedo passed to the constructor, so the two controls can run
            // different undo logic.
            CanvasBottomBar(
                onClearAction, onUndoClick, onRedoClick, bottomBarPostState, bottomBarStickers,
                onPostStateChanged, focusManager, positionedModifier, canUndo, canRedo, composer, 196608)
            val toolbarBaseModifier = SizeKt.s(Modifier)
            composer.N(-938972657)
            val toolbarReferenceChanged = composer.changed(canvasContainer)
            var rememberedToolbarConstraint = composer.rememberedValue()
            if (toolbarReferenceChanged || rememberedToolbarConstraint === empty) {
                // OutfitSelectorConstraint places the toolbar reference but is keyed on
                // canvasContainer, so it is rebuilt only when the canvas reference changes.
                rememberedToolbarConstraint = OutfitSelectorConstraint(canvasContainer)
                composer.updateRememberedValue(rememberedToolbarConstraint)
            }
            val toolbarConstraint = rememberedToolbarConstraint as OutfitSelectorConstraint
            composer.H()
            val toolbarModifier = toolbarBaseModifier.constrainAs(toolbar, toolbarConstraint)
            OutfitSelector(onUndo, onRedo, toolbarModifier, composer, 0)
            val toolbarPostState = currentPostState.value
            // The 23dp padding sits between the two size modifiers in the chain. The backdrop is
            // then placed relative to the canvas by CanvasToolbarConstraint.
            val backdropBaseModifier = SizeKt.e(SizeKt.b(Modifier, 0.0f, 48f, 1).padding(23.dp), 53f)
            composer.N(-938952023)
            val backdropReferenceChanged = composer.changed(canvasContainer)
            var rememberedBackdropConstraint = composer.rememberedValue()
            if (backdropReferenceChanged || rememberedBackdropConstraint === empty) {
                rememberedBackdropConstraint = CanvasToolbarConstraint(canvasContainer)
                composer.updateRememberedValue(rememberedBackdropConstraint)
            }
            val backdropConstraint = rememberedBackdropConstraint as CanvasToolbarConstraint
            composer.H()
            val backdropModifier = backdropBaseModifier.constrainAs(backdrop, backdropConstraint)
            // CanvasToolbar receives the constructor's onClear, while the canvas content above
            // received the locally built StickerClearHandler. Clearing from the toolbar therefore
            // runs whatever the caller supplied.
            CanvasToolbar(
                focusManager, onClear, selectionState, backdropModifier, toolbarPostState, outfitType,
                composer, 0)
            composer.N(-938946930)
            // The dialog and its handlers are composed only while the remembered visible state is
            // true. When it turns false they leave the composition, so the values remembered in
            // this branch are dropped and made again the next time it becomes true.
            if (currentVisibleState.value) {
                composer.N(-938929347)
                var rememberedDialogConstraint = composer.rememberedValue()
                if (rememberedDialogConstraint === empty) {
                    // DialogConstraint is a single object, so it is stored once and never needs
                    // rebuilding.
                    rememberedDialogConstraint = DialogConstraint
                    composer.updateRememberedValue(rememberedDialogConstraint)
                }
                val dialogConstraint = rememberedDialogConstraint as DialogConstraint
                composer.H()
                // The dialog starts from the modifier passed to the constructor, unlike the other
                // elements, which start from a fresh Modifier.
                val rectangleDialogModifier = modifier.constrainAs(dialog, dialogConstraint)
                composer.N(-938935172)
                var rememberedPostStateHandler = composer.rememberedValue()
                if (rememberedPostStateHandler === empty) {
                    rememberedPostStateHandler = PostStateHandler(currentPostState)
                    composer.updateRememberedValue(rememberedPostStateHandler)
                }
                val onDialogPostStateChanged = rememberedPostStateHandler as PostStateHandler
                composer.H()
                composer.N(-938945028)
                val visibilityAutoSaveChanged = composer.changedInstance(autoSaveManager)
                var rememberedVisibilityHandler = composer.rememberedValue()
                if (visibilityAutoSaveChanged || rememberedVisibilityHandler === empty) {
                    // VisibilityHandler is rebuilt only when the auto-save manager instance
                    // changes. DismissHandler below is rebuilt only when onDismissRequest changes.
                    rememberedVisibilityHandler = VisibilityHandler(autoSaveManager, currentVisibleState)
                    composer.updateRememberedValue(rememberedVisibilityHandler)
                }
                val onPostStep = rememberedVisibilityHandler as VisibilityHandler
                composer.H()
                composer.N(-938939530)
                val dismissChanged = composer.changed(onDismissRequest)
                var rememberedDismissHandler = composer.rememberedValue()
                if (dismissChanged || rememberedDismissHandler === empty) {
                    rememberedDismissHandler = DismissHandler(currentVisibleState, onDismissRequest)
                    composer.updateRememberedValue(rememberedDismissHandler)
                }
                val onDialogDismiss = rememberedDismissHandler as DismissHandler
                composer.H()
                OutfitTypeDialog(
                    rectangleDialogModifier, outfitType, onDialogPostStateChanged, onPostStep,
                    onDialogDismiss, composer, 384)
            }
            composer.H()
            composer.H()
        }
    }
}
