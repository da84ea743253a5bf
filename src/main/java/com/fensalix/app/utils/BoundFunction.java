/*
 * Adapts one of three static handlers to a Kotlin one-argument function: the constructor fixes the
 * first argument, invoke supplies the second, and mode picks which handler runs.
 */
package com.fensalix.app.utils;

import android.view.View;

import com.fensalix.app.pojos.UserWallpaperItem;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class BoundFunction implements Function1 {
    public final int mode;
    public final Object boundValue;

    public BoundFunction(int i, Object obj) {
        this.mode = i;
        this.boundValue = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Modes 0 and 1 need a String bound value; any other mode needs a RangedClickableSpan
        // bound value and a View argument, and a mismatch throws ClassCastException.
        switch (this.mode) {
            case 0:
                return PendingMembersNotificationBadgesUtils.INSTANCE.hasGroupPendingMember((String) this.boundValue, (List) obj);
            case 1:
                return TempRealmStorage.matchesWallpaperUrl((String) this.boundValue, (UserWallpaperItem) obj);
            default:
                return TextViewUtilsKt.invokeSpanClick((RangedClickableSpan) this.boundValue, (View) obj);
        }
    }
}
