/*
 * Defers one PostChallengeKt.PostChallenge call, keeping the challenge, action callback, modifier
 * and padding until Compose invokes it with a Composer. A selector is stored, but both of its
 * branches make the identical call, so any selector value gives the same result.
 */
package com.fensalix.app.feed.v2.main.ui.posts;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fensalix.app.feed.v2.main.data.models.PostChallenge;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PostChallengeComposable implements Function2 {
    /**
     * Any value other than 0 takes the default branch; since both branches match, the value
     * changes nothing observable.
     */
    public final int selector;
    public final PostChallenge $challenge;
    public final Function1 $onAction;
    public final Modifier $modifier;
    public final PaddingValues $padding;
    public final int $$changed2;

    public PostChallengeComposable(PostChallenge challenge, Function1 onAction, Modifier modifier, PaddingValues padding, int changed, int selector) {

        this.selector = selector;
        this.$challenge = challenge;
        this.$onAction = onAction;
        this.$modifier = modifier;
        this.$padding = padding;

        this.$$changed2 = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.selector) {
            case 0:
                Composer composer = (Composer) object;
                // The stored changed flags get bit 0 set before updateChangedFlags, so 2 becomes
                // 3; the second invoke argument is ignored.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags((this.$$changed2 | 1));

                PostChallengeKt.PostChallenge(this.$challenge, this.$onAction, this.$modifier, this.$padding, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) object;
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags((this.$$changed2 | 1));

                PostChallengeKt.PostChallenge(this.$challenge, this.$onAction, this.$modifier, this.$padding, composer2, changedFlags2);
                return Unit.INSTANCE; }
    }
}
