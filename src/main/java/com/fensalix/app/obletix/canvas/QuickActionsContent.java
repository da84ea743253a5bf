/*
 * Captures the settings and the undo, redo, copy and paste callbacks for the quick-actions bar and
 * calls CanvasObletixKt.QuickActions with them whenever invoked with a Composer. The stored
 * changed value feeds the flags, so the caller's bits carry into each call.
 */
package com.fensalix.app.obletix.canvas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fensalix.app.obletix.canvas.models.QuickActionsLayoutInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class QuickActionsContent implements Function2 {
    public final boolean enabled;
    public final boolean visible;
    /**
     * Float passed through unchanged; this class applies no unit or range check to it.
     */
    public final float heroPadding;
    public final QuickActionsLayoutInfo layoutInfo;
    public final Function0 onUndo;
    public final Function0 onRedo;
    public final Function0 onCopy;
    public final Function0 onPaste;
    public final Modifier modifier;
    public final int changed;

    public QuickActionsContent(boolean enabled, boolean visible, float heroPadding, QuickActionsLayoutInfo layoutInfo, Function0 onUndo, Function0 onRedo,
            Function0 onCopy, Function0 onPaste, Modifier modifier, int changed) {
        this.enabled = enabled;
        this.visible = visible;
        this.heroPadding = heroPadding;
        this.layoutInfo = layoutInfo;
        this.onUndo = onUndo;
        this.onRedo = onRedo;
        this.onCopy = onCopy;
        this.onPaste = onPaste;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // The lowest bit is set on top of the stored value before updateChangedFlags, e.g. 6
        // becomes 7 and 7 stays 7.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        CanvasObletixKt.QuickActions(enabled, visible, heroPadding, layoutInfo, onUndo, onRedo, onCopy, onPaste, modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
