package com.fensalix.app.profile;

import com.fensalix.app.utils.BlockingDetails;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

/**
 * Applies loaded blocking details to the profile.
 */
public final class BlockingDetailsHandler implements Function2 {

    public final ProfileFragment fragment;

    public BlockingDetailsHandler(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object blockingDetails, Object throwable) {
        BlockingDetails details = (BlockingDetails) blockingDetails;
        Throwable throwable1 = (Throwable) throwable;
        // A null result leaves the earlier blockingDetails in place.
        if (details != null) {
            ProfileFragment this_ = this.fragment;
            this_.setBlockingDetails(details);
            this_.updateFollowingStatus();
            if (this_.getPagerAdapter() != null) {
                // The flag is the negation of CollectionsKt.contains over the blocked users and this
                // profile's userId, which is null when userItem is not loaded yet.
                this_.getPagerAdapter().setShowItems2(!CollectionsKt.contains(this_.getBlockingDetails().getBlockedUsers(), this_.getUserItem() != null ? this_.getUserItem().userId : null));
            }
        }

        return Unit.INSTANCE;
    }
}
