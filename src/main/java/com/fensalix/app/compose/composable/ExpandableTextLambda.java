/*
 * Stores every argument of one ExpandableText call (the text, style, expanded flag, line limits
 * and the expand and layout callbacks) and calls ExpandableText again with them and the given
 * composer when invoke runs.
 */
package com.fensalix.app.compose.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ExpandableTextLambda implements Function2 {

    public final AnnotatedString text;

    public final Modifier modifier;

    public final TextStyle style;

    public final boolean expanded;

    public final int maxLines;

    public final int minLines;

    public final Function1 onExpandChange;

    public final Function1 onTextLayout;

    public final int changed;

    public ExpandableTextLambda(AnnotatedString text, Modifier modifier, TextStyle style, boolean expanded, int maxLines, int minLines, Function1 onExpandChange, Function1 onTextLayout, int changed) {
        this.text = text;
        this.modifier = modifier;
        this.style = style;
        this.expanded = expanded;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.onExpandChange = onExpandChange;
        this.onTextLayout = onTextLayout;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Number) changedObj).intValue();
        // Arguments go in constructor order, and maxLines and minLines are both ints, so swapping
        // them still compiles. The captured changed value gets its low bit set, for example 8
        // becomes 9, while the invoking changed argument is unboxed but not used.
        ExpandableTextKt.ExpandableText(this.text, this.modifier, this.style, this.expanded, this.maxLines, this.minLines, this.onExpandChange, this.onTextLayout, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
