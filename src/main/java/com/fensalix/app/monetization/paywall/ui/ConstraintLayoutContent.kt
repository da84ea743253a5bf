/*
 * Draws one selectable subscription plan card inside a caller-supplied ConstraintLayout scope. The
 * card is a column whose first row holds the title and subtitle and whose second row holds the
 * billed legal text and a badge that animates with showBadge. A separate badge label is pinned to
 * the parent's top end when showBadge is set. Selection picks the text colors and decides whether
 * the card gets a light green fill or a grey 2 dp outline. Each style has its own constrain block
 * built from the badge reference.
 */
package com.fensalix.app.monetization.paywall.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.fensalix.app.R

class ConstraintLayoutContent(
    private val state: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onClick: () -> Unit,
    private val selected: Boolean,
    private val showBadge: Boolean,
    private val title: String,
    private val subtitle: String,
) {
    @Composable
    operator fun invoke() {
        state.value = Unit
        scope.c()

        // Two references per composition: reference0 places the pinned badge label and reference1
        // places the card column, whose constrain blocks are built from reference0.
        val (reference0, reference1) = scope.createRefs()
        // Selected cards use the green_30 resource for both colors; unselected cards use two fixed
        // ARGB colors, a darker one for the title row and a lighter grey for the billed line and
        // inline badge.
        val textColor = if (selected) colorResource(R.color.green_30) else Color(0xFF171717)
        val iconColor = if (selected) colorResource(R.color.green_30) else Color(0xFF6F6F6F)
        val boxModifier: Modifier
        if (selected) {
            // remember keyed on reference0 keeps the same constrain object across recompositions
            // and builds a new one only when reference0 changes.
            boxModifier = with(scope) {
                Modifier
                    .background(
                        colorResource(R.color.green_5),
                        RoundedCornerShape(10.dp),
                    )
                    .fillMaxWidth()
                    .constrainAs(reference1, remember(reference0) { ConstrainedPlanBadge(reference0) })
            }
        } else {
            // Unselected cards draw only a 2 dp outline with the same 10 dp corners, so no
            // background is painted behind their content.
            boxModifier = with(scope) {
                Modifier
                    .border(
                        2.dp,
                        SolidColor(Color(0xFFE8E8E8)),
                        RoundedCornerShape(10.dp),
                    )
                    .fillMaxWidth()
                    .constrainAs(reference1, remember(reference0) { ConstrainedPlanBorder(reference0) })
            }
        }
        Column(
            modifier = boxModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The first row is fixed at 24 dp and has no bottom padding, so the second row's 16 dp
            // bottom padding gives the card its lower margin.
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
                    .height(24.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = title,
                    color = textColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
                // The weighted spacer takes all free width and pushes the subtitle to the row's
                // end edge.
                Spacer(Modifier.weight(1f))
                Text(
                    text = subtitle,
                    color = textColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = stringResource(R.string.monetization_paywall_plan_legal_status_billed),
                    color = iconColor,
                    fontSize = 14.sp,
                )
                Spacer(Modifier.weight(1f))
                // The inline badge fades in and out with showBadge, while the pinned label below
                // appears or disappears at once because it sits under a plain if.
                AnimatedVisibility(visible = showBadge) {
                    PlanBadgeTextLambda(iconColor)()
                }
            }
        }
        // Both card constrain blocks receive reference0, but this element is bound to reference0
        // only while showBadge is true.
        if (showBadge) {
            Text(
                text = stringResource(R.string.monetization_paywall_plan_badge)
                    .toUpperCase(Locale.current),
                fontSize = 12.sp,
                color = colorResource(R.color.green_30),
                modifier = with(scope) {
                    // The background comes before the padding, so the dark pill also covers the 12
                    // dp by 2 dp inset around the text; top and end links pin it to the parent's
                    // top-right corner.
                    Modifier
                        .background(
                            Color(0xFF171717),
                            RoundedCornerShape(4.dp),
                        ).padding(
                            start = 12.dp,
                            top = 2.dp,
                            end = 12.dp,
                            bottom = 2.dp,
                        ).constrainAs(reference0) {
                            top.linkTo(parent.top)
                            end.linkTo(parent.end)
                        }
                },
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
