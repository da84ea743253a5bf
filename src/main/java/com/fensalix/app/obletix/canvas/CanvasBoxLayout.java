/*
 * Captures the arguments for the controls drawn around a sticker and passes them into
 * CanvasObletixKt.StickerControls each time it is invoked with a Composer. Unlike the sticker-item
 * wrapper, it keeps the caller's changed value and derives the flags from it, so the bits the
 * caller passed carry into every call.
 */
package com.fensalix.app.obletix.canvas;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fensalix.app.obletix.canvas.focus.FocusManager;
import com.fensalix.app.obletix.canvas.models.CanvasInfo;
import com.fensalix.app.obletix.canvas.models.CanvasSticker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class CanvasBoxLayout implements Function2 {
    public final BoxScope boxScope;
    public final FocusManager focusManager;
    public final CanvasSticker sticker;
    public final Function1 onUpdate;
    public final Function0 onDelete;
    public final Function0 onFlip;
    public final Function0 onDuplicate;
    public final MutableSharedFlow events;
    public final CanvasInfo canvasInfo;
    public final Modifier modifier;
    /**
     * Change flags received from the caller, read only in invoke.
     */
    public final int changed;

    public CanvasBoxLayout(BoxScope boxScope, FocusManager focusManager, CanvasSticker sticker, Function1 onUpdate, Function0 onDelete, Function0 onFlip,
            Function0 onDuplicate, MutableSharedFlow events, CanvasInfo canvasInfo, Modifier modifier, int changed) {
        this.boxScope = boxScope;
        this.focusManager = focusManager;
        this.sticker = sticker;
        this.onUpdate = onUpdate;
        this.onDelete = onDelete;
        this.onFlip = onFlip;
        this.onDuplicate = onDuplicate;
        this.events = events;
        this.canvasInfo = canvasInfo;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The first argument must be a Composer or the cast throws ClassCastException; the second
        // argument is ignored.
        Composer composer = (Composer) o;
        // The lowest bit of the stored changed value is forced on before updateChangedFlags, e.g.
        // a stored 4 becomes 5 and a stored 5 stays 5; the other bits pass through as given.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        CanvasObletixKt.StickerControls(boxScope, focusManager, sticker, onUpdate, onDelete, onFlip, onDuplicate, events, canvasInfo, modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
