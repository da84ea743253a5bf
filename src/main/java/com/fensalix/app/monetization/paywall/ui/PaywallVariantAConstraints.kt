package com.fensalix.app.monetization.paywall.ui

import androidx.compose.material.U
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constraint block used by the subscription plan layout.
 */
internal object PaywallVariantAConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        U.D(scope.e, scope.c.d, 0.0f, 6)
        // The second link carries an offset of 16, and the first has none.
        U.E(scope.d, scope.c.c, 16, 4)
    }
}
