package com.fensalix.app.groups.groupMembers.requests;

import kotlin.jvm.functions.Function0;

/**
 * Modes 0 and 1 need a GroupRequestsViewModel target, and any other mode needs a
 * GroupRequestsFragment. A mismatched target throws ClassCastException on invoke(), not at
 * construction.
 */
public final class GroupRequestsInvoker implements Function0 {
    // Selects what invoke() creates from the target
    public final int mode;
    public final Object target;

    public GroupRequestsInvoker(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Object invoke() {
        Object result;
        Object owner;
        switch (this.mode) {
            case 0:
                owner = this.target;
                result = GroupRequestsViewModel.allRequestsPagingSourceFor((GroupRequestsViewModel)owner);
                break;
            case 1:
                owner = this.target;
                result = GroupRequestsViewModel.searchPagingSourceFor((GroupRequestsViewModel)owner);
                break;
            default:
                owner = this.target;
                result = new GroupRequestsAdapter((GroupRequestsFragment)owner);
                break;
        }
        return result;
    }
}
