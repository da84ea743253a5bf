/*
 * Function0 for the super like purchase sheet. Type 0 sends the fragment's view model to the
 * subscription screen, and any other type closes the sheet; both return Unit.
 */
package com.fensalix.app.monetization.superlike;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SuperLikePurchaseAction implements Function0 {
    /** Selects the action run by {@link #invoke()}. */
    public final int type;

    public final SuperLikePurchaseFragment fragment;

    public SuperLikePurchaseAction(SuperLikePurchaseFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // The view model is read through fragment.viewModel.getValue() when the action runs, not
        // when it is built.
        switch (this.type) {
            case 0:
                ((SuperLikePurchaseViewModel) this.fragment.viewModel.getValue()).navigateToSubscription();
                return Unit.INSTANCE;
            default:
                this.fragment.dismissSheet();
                return Unit.INSTANCE;
        }
    }

}
