/*
 * Holds every argument for one sticker item on the canvas and, when invoked with a Composer, calls
 * CanvasObletixKt.CanvasStickerItem with them unchanged. It implements Function2 so it can be
 * passed where a two-argument composable lambda is expected: the first argument is the Composer
 * and the second is ignored. All fields are final and set once in the constructor, so each
 * invocation draws with the same captured values.
 */
package com.fensalix.app.obletix.canvas;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fensalix.app.obletix.canvas.focus.FocusManager;
import com.fensalix.app.obletix.canvas.models.CanvasInfo;
import com.fensalix.app.obletix.canvas.models.CanvasSticker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class CanvasBoxContent implements Function2 {
    public final BoxScope boxScope;
    public final CanvasSticker sticker;
    public final Function1 onUpdate;
    public final Function1 onSelect;
    public final Function2 onGesture;
    public final Function1 onLayerChange;
    public final MutableState editingState;
    public final FocusManager focusManager;
    public final MutableSharedFlow events;
    public final CanvasInfo canvasInfo;
    public final Modifier modifier;

    public CanvasBoxContent(BoxScope boxScope, CanvasSticker sticker, Function1 onUpdate, Function1 onSelect, Function2 onGesture, Function1 onLayerChange,
            MutableState editingState, FocusManager focusManager, MutableSharedFlow events, CanvasInfo canvasInfo, Modifier modifier, int changed) {
        this.boxScope = boxScope;
        this.sticker = sticker;
        this.onUpdate = onUpdate;
        this.onSelect = onSelect;
        this.onGesture = onGesture;
        this.onLayerChange = onLayerChange;
        this.editingState = editingState;
        this.focusManager = focusManager;
        this.events = events;
        this.canvasInfo = canvasInfo;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // The flags passed on come from the fixed value 7 through updateChangedFlags, not from any
        // stored state, so they are the same on every call.
        int flags = RecomposeScopeImplKt.updateChangedFlags(7);
        // Arguments go through in the order the fields were set, with the Composer and flags
        // appended last, matching CanvasStickerItem's parameter list.
        CanvasObletixKt.CanvasStickerItem(boxScope, sticker, onUpdate, onSelect, onGesture, onLayerChange, editingState, focusManager, events, canvasInfo, modifier, composer, flags);
        // Function2 must return an Object, so Unit.INSTANCE is returned; it carries no
        // information.
        return Unit.INSTANCE;
    }
}
