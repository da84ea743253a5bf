package com.fensalix.app.groups.allGroups;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Kind 0 creates the all-groups source of the view model; any other kind runs the captured action if present.
public final class AllGroupsDeferredAction implements Function0 {

    public final int kind;
    public final Object target;

    public AllGroupsDeferredAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        // The target's type depends on the kind: a view model for 0, a nullable action otherwise.
        // A null action is skipped, and Unit is still returned.
        switch (kind) {
            case 0:
                return AllGroupsViewModel.createAllGroupsSource((AllGroupsViewModel) target);
            default:
                Function0<Unit> decrement = (Function0<Unit>) target;
                if (decrement != null) {
                    decrement.invoke();
                }

                return Unit.INSTANCE;
        }
    }
}
