/*
 * Holds every argument of one ObletixActionButtonKt.ActionButton call and, as a Compose Function2,
 * runs that call again with the Composer it is given. This is the form Compose uses for a
 * restartable composable's update scope, so the button can be drawn again with the same arguments.
 * All fields are final and copied in the constructor unchanged.
 */
package com.fensalix.app.obletix;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ObletixActionButtonContent implements Function2 {
    public final int kind;
    public final String text;
    public final ColorFilter colorFilter;
    public final Modifier modifier;
    public final long backgroundColor;
    public final long contentColor;
    public final long borderColor;
    public final TextStyle textStyle;
    public final float elevation;
    public final Function0 onClick;
    /**
     * The changed bitmask from the first call; it is adjusted on each replay and never used raw.
     */
    public final int changedBits;
    /**
     * The default bitmask, passed through unchanged; it marks which parameters take their default
     * values.
     */
    public final int defaultBits;

    public ObletixActionButtonContent(int kind, String str, ColorFilter colorFilter, Modifier modifier, long backgroundColor, long contentColor, long borderColor, TextStyle textStyle, float f, Function0 function0, int changed, int defaults) {
        this.kind = kind;
        this.text = str;
        this.colorFilter = colorFilter;
        this.modifier = modifier;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.textStyle = textStyle;
        this.elevation = f;
        this.onClick = function0;
        this.changedBits = changed;
        this.defaultBits = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        // OR-ing in 1 sets the lowest bit, the force flag Compose uses so the call is not skipped,
        // before updateChangedFlags adjusts the stored bits for the new call.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        ObletixActionButtonKt.ActionButton(this.kind, this.text, this.colorFilter, this.modifier, this.backgroundColor, this.contentColor, this.borderColor, this.textStyle, this.elevation, this.onClick, composer, changedFlags, this.defaultBits);
        return Unit.INSTANCE;
    }
}
