package com.fensalix.app.challenges;

import io.reactivex.functions.Action;

/** Shared Rx completion action for fire-and-forget saves. */
public final class ChallengesActionDispatcher implements Action {
    /** Fixed at construction; callers pass 0 or 10. */
    public final int type;

    public ChallengesActionDispatcher(int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        // Every callback here was an empty completion (the view models and in-app messaging keep
        // no completion step), so every type completes the chain without a side effect.
    }
}
