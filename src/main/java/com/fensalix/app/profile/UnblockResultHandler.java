/*
 * Handles a Boolean result for the profile's user. On true it asks BlockingUtils to unblock that
 * user and observes the outcome with a BlockStatusObserver; on false it does nothing. Mode 0 gives
 * the observer mode 1 and other modes give it mode 0, and BlockStatusObserver treats both modes
 * the same.
 */
package com.fensalix.app.profile;

import com.fensalix.app.utils.BlockingUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UnblockResultHandler implements Function1<Boolean, Unit> {
    public final int mode;
    public final ProfileFragment fragment;

    public UnblockResultHandler(ProfileFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Boolean result) {
        switch (this.mode) {
            case 0: {
                if (result) {
                    ProfileFragment this_ = this.fragment;
                    // The observer is tied to the view lifecycle, so it stops receiving results
                    // once the view is destroyed. An unloaded userItem passes a null id.
                    BlockingUtils.unblockUser(this_.getUserItem() != null ? this_.getUserItem().userId : null).observe(this_.getViewLifecycleOwner(), new BlockStatusObserver(this_, 1));
                }
                return Unit.INSTANCE;
            }
            default: {
                if (result) {
                    ProfileFragment this_ = this.fragment;
                    BlockingUtils.unblockUser(this_.getUserItem() != null ? this_.getUserItem().userId : null).observe(this_.getViewLifecycleOwner(), new BlockStatusObserver(this_, 0));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
