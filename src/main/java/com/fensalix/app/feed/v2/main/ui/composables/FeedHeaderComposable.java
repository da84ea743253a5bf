/*
 * Captures every argument of one HeaderKt.Header call so Compose can run that call again later
 * with a fresh Composer. The constructor only stores values. invoke casts its first argument to
 * Composer and ignores the second. It then forwards the stored header data, colors, padding and
 * both callbacks to Header, followed by the two stored flag words.
 */
package com.fensalix.app.feed.v2.main.ui.composables;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fensalix.app.feed.v2.main.data.models.FeedUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FeedHeaderComposable
implements Function2 {
    public final long $cacheKey;
    public final int $changed;
    public final int $changed1;
    public final long $endColor;
    public final boolean $expanded;
    public final long $mainTextColor;
    public final Modifier $modifier;
    public final Function0 $onClick;
    public final Function1 $onUserAction;
    public final PaddingValues $padding;
    public final long $startColor;
    public final FeedUser $user;

    public FeedHeaderComposable(long cacheKey, FeedUser postUser, Modifier modifier, boolean expanded, long startColor, long endColor, long mainTextColor, PaddingValues paddingValues, Function0 onClick, Function1 onUserAction, int changed, int changed1) {
        this.$cacheKey = cacheKey;
        this.$user = postUser;
        this.$modifier = modifier;
        this.$expanded = expanded;
        this.$startColor = startColor;
        this.$endColor = endColor;
        this.$mainTextColor = mainTextColor;
        this.$padding = paddingValues;
        this.$onClick = onClick;
        this.$onUserAction = onUserAction;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        // Bit 0 of the stored changed flags is set before updateChangedFlags adjusts them, so a
        // stored value of 4 is passed on as 5.
        int changedFlags = this.$changed | 1;
        // The second flag word is forwarded exactly as stored, with no bit added and no
        // updateChangedFlags pass.
        int defaultFlags = this.$changed1;
        HeaderKt.Header(this.$cacheKey, this.$user, this.$modifier, this.$expanded, this.$startColor, this.$endColor, this.$mainTextColor, this.$padding, this.$onClick, this.$onUserAction, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags), defaultFlags);
        return Unit.INSTANCE;
    }
}
