package com.fensalix.app.groups.groupMembers.requests;

import kotlin.jvm.functions.Function0;

/**
 * Builds the requests adapter for a GroupRequestsFragment target; another target throws
 * ClassCastException on invoke(), not at construction.
 */
public final class GroupRequestsInvoker implements Function0 {
    // Callers pass 2; kept for their constructor form
    public final int mode;
    public final Object target;

    public GroupRequestsInvoker(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Object invoke() {
        // The view model keeps its two paging-source factories as its own lambdas, so the
        // adapter is the only thing built here.
        return new GroupRequestsAdapter((GroupRequestsFragment)this.target);
    }
}
