/*
 * Stores the toolbar's focus manager, close callback, state holder, modifier, post state and
 * outfit type, and calls CanvasObletixKt.CanvasToolbar with them each time it is invoked with a
 * Composer, using flags from updateChangedFlags(1).
 */
package com.fensalix.app.obletix.canvas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fensalix.app.obletix.canvas.focus.FocusManager;
import com.fensalix.app.obletix.canvas.models.OutfitType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CanvasToolbarContent implements Function2 {
    public final FocusManager focusManager;
    public final Function0 onClose;
    /**
     * Kept as a reference, so the toolbar gets the caller's holder itself rather than a snapshot
     * of its value.
     */
    public final MutableState stateHolder;
    public final Modifier modifier;
    public final PostState postState;
    public final OutfitType outfitType;

    public CanvasToolbarContent(FocusManager focusManager, Function0 onClose, MutableState stateHolder, Modifier modifier, PostState postState, OutfitType outfitType, int changed) {
        this.focusManager = focusManager;
        this.onClose = onClose;
        this.stateHolder = stateHolder;
        this.modifier = modifier;
        this.postState = postState;
        this.outfitType = outfitType;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The cast fails with ClassCastException if the first argument is not a Composer; the
        // second argument is not used.
        Composer composer = (Composer) o;
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        CanvasObletixKt.CanvasToolbar(focusManager, onClose, stateHolder, modifier, postState, outfitType, composer, flags);
        return Unit.INSTANCE;
    }
}
