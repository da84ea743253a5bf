/*
 * Holds the arguments of one UserProfilePicture call so Compose can replay it with a new Composer.
 * invoke ignores its second argument and forwards the picture string, enabled flag, modifier and
 * click callback unchanged.
 */
package com.fensalix.app.feed.v2.main.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class UserProfilePictureComposable
implements Function2 {
    public final String $profilePicture;
    public final boolean $enabled;
    public final Modifier $modifier;
    public final Function0 $onClick;

    public UserProfilePictureComposable(int changed, Modifier modifier, String profilePicture, Function0 onClick, boolean enabled) {
        this.$profilePicture = profilePicture;
        this.$enabled = enabled;
        this.$modifier = modifier;
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        // The flag word is always built from the constant 1; the constructor's changed argument is
        // not kept, so it cannot influence the replayed call.
        UserProfilePictureKt.UserProfilePicture(this.$profilePicture, this.$enabled, this.$modifier, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
