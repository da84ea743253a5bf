/*
 * Defers one PostRepostKt.renderRepost call, keeping the repost, click callback, action callback
 * and modifier until Compose invokes it with a Composer; the second invoke argument is not read.
 * Both selector branches make the identical call, so the selector does not change the outcome.
 */
package com.fensalix.app.feed.v2.main.ui.posts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fensalix.app.feed.v2.main.data.models.PostRepost;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PostRepostComposable
implements Function2 {
    /**
     * Values other than 0 take the default branch, which repeats the case 0 call exactly.
     */
    public final int selector;
    public final PostRepost $repost;
    public final Function0 $onClick;
    public final Function1 $onAction;
    public final Modifier $modifier;

    /**
     * The changed argument is accepted but not stored; flags for the replayed call are always
     * built from the constant 1 instead.
     */
    public PostRepostComposable(PostRepost postRepost, Function0 onClick, Function1 onAction, Modifier modifier, int changed, int selector) {
        this.selector = selector;
        this.$repost = postRepost;
        this.$onClick = onClick;
        this.$onAction = onAction;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.selector) {
            case 0:
                Composer composer = (Composer) object;
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                PostRepostKt.renderRepost(this.$repost, this.$onClick, this.$onAction, this.$modifier, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) object;
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(1);
                PostRepostKt.renderRepost(this.$repost, this.$onClick, this.$onAction, this.$modifier, composer2, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
