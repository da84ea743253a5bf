/*
 * Supplies a deferred action for a CommentViewModel. When invoked, it logs a celebration-triggered
 * tracking event, posts a new CelebrationData through the model's showCelebration, and returns
 * Boolean.TRUE.
 */
package com.fensalix.app.viewmodels;

import com.fensalix.app.celebrations.CelebrationData;
import com.fensalix.app.utils.TrackingExtensionsKt;

import kotlin.jvm.functions.Function0;

public final class ViewModelSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public ViewModelSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0, the only one in use: the first comment's celebration.
        CommentViewModel model = (CommentViewModel) this.target;
        // Tracking is logged before the celebration is posted, and both happen on every invoke, so
        // invoking twice logs twice and posts twice.
        TrackingExtensionsKt.trackCelebrationTriggered("small_celebration", "first_comment_posted");
        model.showCelebration.postValue(new CelebrationData(2131231431, 2131887002, null, false));
        return Boolean.TRUE;
    }
}
