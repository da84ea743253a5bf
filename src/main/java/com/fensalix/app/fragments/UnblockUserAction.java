/*
 * Runs with the user's answer to unblocking: when the argument is true it asks BlockingUtils to
 * unblock the user and watches the returned LiveData with a FeedObserver of type 7 on the feed
 * fragment; false does nothing. It returns Unit as a Kotlin function must.
 */
package com.fensalix.app.fragments;

import androidx.lifecycle.LiveData;

import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.utils.BlockingUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UnblockUserAction implements Function1 {

    public final UserItem user;
    public final FeedFragment fragment;

    public UnblockUserAction(UserItem user, FeedFragment fragment) {
        this.user = user;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object unblock) {
        if ((Boolean) unblock) {
            LiveData<Boolean> liveData;
            if (user != null) {
                liveData = BlockingUtils.unblockUser(user.userId);
            } else {
                // A null user still starts an unblock, with a null id.
                liveData = BlockingUtils.unblockUser(null);
            }

            // Observing on the view lifecycle owner stops delivery once the fragment's view is
            // destroyed.
            liveData.observe(fragment.getViewLifecycleOwner(),
                    new FeedObserver(fragment, 7));
        }

        return Unit.INSTANCE;
    }
}
