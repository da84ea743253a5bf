/*
 * Rx consumer that forwards each emitted value, with its handler, to the view model: type 0 goes
 * to forwardLoadSubscription and any other type to forwardReloadSubscription. The handler is cast
 * to ChallengeDisposableHandler, so any other Function1 fails with ClassCastException on the first
 * emission.
 */
package com.fensalix.app.challenges.details;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class ChallengeDisposableConsumer implements Consumer {
    public final int type;
    public final Function1 handler;

    public ChallengeDisposableConsumer(int i, Function1 function) {
        type = i;
        handler = function;
    }

    @Override
    public final void accept(Object o) {
        switch (type) {
            case 0:
                ChallengeDetailsViewModel.forwardLoadSubscription((ChallengeDisposableHandler) handler, o);
                return;
            default:
                ChallengeDetailsViewModel.forwardReloadSubscription((ChallengeDisposableHandler) handler, o);
                return;
        }
    }
}
