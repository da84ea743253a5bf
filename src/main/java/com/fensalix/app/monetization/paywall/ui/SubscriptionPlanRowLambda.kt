/*
 * Composes one subscription plan row inside a ConstraintLayoutScope: a radio button at the start,
 * a title and a price subtitle beside it, and an optional badge. Each invocation writes
 * contentState, resets the scope and creates four references before any constrainAs call. The
 * title and subtitle constraint blocks are remembered per reference, and the subtitle is
 * positioned against the title, radio and badge references.
 */
package com.fensalix.app.monetization.paywall.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.fensalix.app.compose.shade01
import com.fensalix.app.compose.shade03

internal class SubscriptionPlanRowLambda(
	private val contentState: MutableState<Unit>,
	private val scope: ConstraintLayoutScope,
	private val onPlanToggle: () -> Unit,
	private val selected: Boolean,
	private val onSelect: () -> Unit,
	private val enabled: Boolean,
	private val title: String,
	private val subtitle: String,
	private val badge: String?
) {
	@Composable
	operator fun invoke() {
		contentState.value = Unit

		// Reset must come before createRefs so the four references are created anew for this run
		// rather than added to those of the previous one.
		scope.reset()

		val (radioRef, titleRef, subtitleRef, badgeRef) =
			scope.createRefs()

		with(scope) {
			var byConstraintAs =
				Modifier.constrainAs(
					ref = radioRef,
					constrainBlock = SubscriptionPlanTopConstraints
				)

			// Padding follows constrainAs, so the 12dp on each side is part of the radio's
			// constrained box and the title, linked to the radio's end, starts 12dp past the
			// button itself.
			byConstraintAs =
				byConstraintAs.padding(horizontal = 12.dp)

			RadioButton(
				selected = selected,
				onClick = onSelect,
				modifier = byConstraintAs,
				enabled = enabled
			)

			byConstraintAs =
				Modifier.constrainAs(
					ref = titleRef,
					constrainBlock = remember(radioRef) { SubscriptionPlanTitleConstraints(radioRef) }
				).fillMaxWidth(
					1F
				)

			Text(
				text = title,
				modifier = byConstraintAs,
				color =
					shade01,
				fontSize = 16.sp,
				fontWeight =
					FontWeight.D
			)

			byConstraintAs =
				Modifier.constrainAs(
					ref = subtitleRef,
					constrainBlock =
						remember(titleRef, radioRef, badgeRef) {
							SubscriptionPlanPriceConstraints(
								titleRef,
								radioRef,
								badgeRef
							)
						}
				)

			Text(
				text = subtitle,
				modifier = byConstraintAs,
				fontSize = 14.sp,
				fontWeight =
					FontWeight.B
			)

			// With no badge, nothing is bound to badgeRef, while the subtitle's end constraint
			// still names it.
			if (badge != null) {
				byConstraintAs =
					Modifier.constrainAs(
						ref = badgeRef,
						constrainBlock =
							SubscriptionPlanBadgeConstraints
					)

				// Background comes before padding, so the 8/2/12/2dp padding lies inside the
				// tinted shape, which is rounded only on its two start corners.
				byConstraintAs =
					byConstraintAs
						.background(
							color =
								shade03,
							shape =
								RoundedCornerShape(
									topStart = 4.dp,
									bottomStart = 4.dp
								)
						)
						.padding(
							start = 8.dp,
							top = 2.dp,
							end = 12.dp,
							bottom = 2.dp
						)

				Text(
					text = badge,
					modifier = byConstraintAs,
					color =
						Color.e,
					fontSize = 12.sp,
					fontWeight =
						FontWeight.B,
					textAlign = TextAlign.Center
				)
			}
		}
	}
}
