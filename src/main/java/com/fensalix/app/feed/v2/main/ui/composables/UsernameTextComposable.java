/*
 * Stores the user, modifier, text color and click callback for one UsernameTextView call, and
 * replays that call when Compose invokes it with a Composer; the second invoke argument is not
 * read.
 */
package com.fensalix.app.feed.v2.main.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fensalix.app.feed.v2.main.data.models.FeedUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UsernameTextComposable
implements Function2 {
    public final int $$changed;
    public final Modifier $modifier;
    public final Function1 $onClick;
    public final FeedUser $user;
    public final long $usernameTextColor;

    public UsernameTextComposable(FeedUser feedUser, Modifier modifier, long usernameTextColor, Function1 onClick, int changed) {
        this.$user = feedUser;
        this.$modifier = modifier;
        this.$usernameTextColor = usernameTextColor;
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        // Bit 0 is added to the stored flags before updateChangedFlags, so a stored 6 becomes 7,
        // while the other bits pass through as given.
        int changedFlags = this.$$changed | 1;
        UsernameTextViewKt.UsernameTextView(this.$user, this.$modifier, this.$usernameTextColor, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
        return Unit.INSTANCE;
    }
}
