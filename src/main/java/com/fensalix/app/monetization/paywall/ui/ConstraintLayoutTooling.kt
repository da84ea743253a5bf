/*
 * Semantics block that forwards its receiver and the held measurer to ToolingUtilsKt.a; it holds
 * no other state.
 */
package com.fensalix.app.monetization.paywall.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.ToolingUtilsKt

class ConstraintLayoutTooling(private val measurer: Measurer2) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        ToolingUtilsKt.a(semanticsPropertyReceiver, measurer)
    }
}
