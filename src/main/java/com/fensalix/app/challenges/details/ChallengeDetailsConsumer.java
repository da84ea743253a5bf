/*
 * Rx consumer that hands a challenge-details emission, together with the stored callback, to the
 * view model. Type 0 routes it to onChallengeLoaded and any other type to onChallengeLoadFailed,
 * so the same class serves as both the success and the error subscriber.
 */
package com.fensalix.app.challenges.details;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class ChallengeDetailsConsumer implements Consumer {
    public final int type;
    public final Function1 callback;

    public ChallengeDetailsConsumer(int type, Function1 callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void accept(Object o) {
        switch (type) {
            case 0:
                ChallengeDetailsViewModel.onChallengeLoaded(o, callback);
                return;
            default:
                ChallengeDetailsViewModel.onChallengeLoadFailed(o, callback);
                return;
        }
    }
}
