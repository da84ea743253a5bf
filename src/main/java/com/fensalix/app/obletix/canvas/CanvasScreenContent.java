/*
 * Gathers the editor's six MutableState holders, its focus, wallpaper, auto-save and undo-redo
 * managers, and its toolbar callbacks, and passes them to CanvasObletixKt.CanvasEditor whenever it
 * is invoked with a Composer. The holders are kept as references, so the editor receives the same
 * state objects the caller created. The second invoke argument is ignored and the return value is
 * always Unit.
 */
package com.fensalix.app.obletix.canvas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fensalix.app.obletix.canvas.focus.FocusManager;
import com.fensalix.app.obletix.canvas.models.OutfitType;
import com.fensalix.app.obletix.canvas.utils.UndoRedoManager;
import com.fensalix.app.obletix.data.AutoSaveManager;
import com.fensalix.app.obletix.data.WallpaperManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CanvasScreenContent implements Function2 {
    /**
     * The six MutableState fields keep their constructor order, which is also the order
     * CanvasEditor takes them; all share one type, so the compiler will not catch a swap.
     */
    public final MutableState intOffsetState;
    public final MutableState colorFilterState;
    public final MutableState editingFloat;
    public final MutableState dialogState;
    public final MutableState composerState;
    public final MutableState selectionState;
    public final FocusManager focusManager;
    public final WallpaperManager wallpaperManager;
    public final AutoSaveManager autoSaveManager;
    /**
     * Handed to the editor as is; this class never calls it.
     */
    public final UndoRedoManager undoRedoManager;
    public final Function0 onSave;
    public final Function0 onExport;
    public final Function1 onZoom;
    public final Function0 onPick;
    public final Function1 onRotate;
    public final Function1 onFlip;
    public final Function1 onLayerChange;
    /**
     * The only two-argument callback in the set; the other callbacks take zero or one argument.
     */
    public final Function2 onReset;
    public final Function0 onCopy;
    public final OutfitType outfitType;
    public final Modifier modifier;

    public CanvasScreenContent(MutableState intOffsetState, MutableState colorFilterState, MutableState editingFloat, MutableState dialogState, MutableState composerState,
            MutableState selectionState, FocusManager focusManager, WallpaperManager wallpaperManager, AutoSaveManager autoSaveManager,
            UndoRedoManager undoRedoManager, Function0 onSave, Function0 onExport, Function1 onZoom, Function0 onPick, Function1 onRotate,
            Function1 onFlip, Function1 onLayerChange, Function2 onReset, Function0 onCopy, OutfitType outfitType,
            Modifier modifier, int changed) {
        this.intOffsetState = intOffsetState;
        this.colorFilterState = colorFilterState;
        this.editingFloat = editingFloat;
        this.dialogState = dialogState;
        this.composerState = composerState;
        this.selectionState = selectionState;
        this.focusManager = focusManager;
        this.wallpaperManager = wallpaperManager;
        this.autoSaveManager = autoSaveManager;
        this.undoRedoManager = undoRedoManager;
        this.onSave = onSave;
        this.onExport = onExport;
        this.onZoom = onZoom;
        this.onPick = onPick;
        this.onRotate = onRotate;
        this.onFlip = onFlip;
        this.onLayerChange = onLayerChange;
        this.onReset = onReset;
        this.onCopy = onCopy;
        this.outfitType = outfitType;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // Flags are updateChangedFlags(1) on every call, whatever changed value reached the
        // constructor.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        // Composer and flags follow the captured values as the final two arguments.
        CanvasObletixKt.CanvasEditor(intOffsetState, colorFilterState, editingFloat, dialogState, composerState, selectionState, focusManager, wallpaperManager,
                autoSaveManager, undoRedoManager, onSave, onExport, onZoom, onPick, onRotate, onFlip, onLayerChange, onReset, onCopy, outfitType, modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
