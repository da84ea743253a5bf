/*
 * Semantics callback that hands the semantics receiver and the measurer to ToolingUtilsKt.a and
 * adds nothing else to the node.
 */
package com.fensalix.app.monetization.paywall.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.ToolingUtilsKt

internal class SubscriptionPlanToolingLambda(
	private val measurer: Measurer2
) : (SemanticsPropertyReceiver) -> Unit {
	override operator fun invoke(
		semantics: SemanticsPropertyReceiver
	) {
		ToolingUtilsKt.a(semantics, measurer)
	}
}
