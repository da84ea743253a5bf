/*
 * A Kotlin Function1 whose mapping is chosen by classId. 0 reduces an Either through
 * BaseUseCase.ignoreResult, and any other value tests a List with hasPendingMembers. The
 * argument's runtime type must match, or the cast throws.
 */
package com.fensalix.app.utils;

import arrow.core.Either;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ResultTransformFunction implements Function1 {
    public final int classId;

    public ResultTransformFunction(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return BaseUseCase.ignoreResult((Either) obj);
            default:
                return PendingMembersNotificationBadgesUtils.INSTANCE.hasPendingMembers((List) obj);
        }
    }
}
