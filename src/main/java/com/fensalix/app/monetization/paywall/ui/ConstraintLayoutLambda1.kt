/*
 * Composable body that only takes the skip path: with changed bits equal to 2 and a skipping
 * composer it jumps to its group end, otherwise it throws.
 */
package com.fensalix.app.monetization.paywall.ui

import androidx.compose.runtime.Composer

class ConstraintLayoutLambda1 : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Only a skipped composition is handled here
        if ((changed and 3) != 2 || !composer.skipping) {
            throw NullPointerException()
        }
        composer.skipToGroupEnd()
    }
}
