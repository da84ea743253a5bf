/*
 * Holds the full set of inputs for the canvas body, namely sticker and layer lists, editing
 * callbacks, focus, wallpaper and auto-save managers, and undo and redo actions, and forwards them
 * to CanvasObletixKt.CanvasContent when invoked with a Composer. The object does no work of its
 * own; it lets this long argument list travel as a single two-argument function value. The lists
 * are kept as references, so a later invocation passes whatever those list objects contain at that
 * time.
 */
package com.fensalix.app.obletix.canvas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fensalix.app.obletix.canvas.focus.FocusManager;
import com.fensalix.app.obletix.canvas.models.CanvasInfo;
import com.fensalix.app.obletix.data.AutoSaveManager;
import com.fensalix.app.obletix.data.WallpaperManager;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class CanvasMainContent implements Function2 {
    public final List stickers;
    public final List layers;
    public final Function1 onStickerSelect;
    public final Function1 onStickerUpdate;
    public final Function2 onGesture;
    public final Function1 onLayerChange;
    public final PostState config;
    public final Function1 onPostChange;
    public final FocusManager focusManager;
    public final WallpaperManager wallpaperManager;
    public final AutoSaveManager autoSaveManager;
    /**
     * State object passed to CanvasContent as is; this class neither reads nor writes it.
     */
    public final MutableState editingFloat;
    /**
     * Passed through unchanged, so CanvasContent receives the same flow instance the caller
     * created.
     */
    public final MutableSharedFlow events;
    public final Function1 onAddSticker;
    public final Function1 onRemoveSticker;
    public final Function1 onReorder;
    public final Function0 onUndo;
    public final Function0 onRedo;
    public final CanvasInfo canvasInfo;
    public final Modifier modifier;

    public CanvasMainContent(List stickers, List layers, Function1 onStickerSelect, Function1 onStickerUpdate, Function2 onGesture, Function1 onLayerChange, PostState config,
            Function1 onPostChange, FocusManager focusManager, WallpaperManager wallpaperManager, AutoSaveManager autoSaveManager,
            MutableState editingFloat, MutableSharedFlow events, Function1 onAddSticker, Function1 onRemoveSticker, Function1 onReorder,
            Function0 onUndo, Function0 onRedo, CanvasInfo canvasInfo, Modifier modifier, int changed) {
        this.stickers = stickers;
        this.layers = layers;
        this.onStickerSelect = onStickerSelect;
        this.onStickerUpdate = onStickerUpdate;
        this.onGesture = onGesture;
        this.onLayerChange = onLayerChange;
        this.config = config;
        this.onPostChange = onPostChange;
        this.focusManager = focusManager;
        this.wallpaperManager = wallpaperManager;
        this.autoSaveManager = autoSaveManager;
        this.editingFloat = editingFloat;
        this.events = events;
        this.onAddSticker = onAddSticker;
        this.onRemoveSticker = onRemoveSticker;
        this.onReorder = onReorder;
        this.onUndo = onUndo;
        this.onRedo = onRedo;
        this.canvasInfo = canvasInfo;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // Flags come from the fixed value 12582913, not from the constructor's changed argument,
        // so every invocation passes the same flags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(12582913);
        // Parameter order must match CanvasContent's signature exactly; several neighbours share a
        // type such as Function1 or Function0, so a swap would still compile but wire callbacks to
        // the wrong actions.
        CanvasObletixKt.CanvasContent(stickers, layers, onStickerSelect, onStickerUpdate, onGesture, onLayerChange, config, onPostChange, focusManager, wallpaperManager,
                autoSaveManager, editingFloat, events, onAddSticker, onRemoveSticker, onReorder, onUndo, onRedo, canvasInfo, modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
