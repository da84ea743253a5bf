/*
 * Draws one paywall screen in Jetpack Compose from a PaywallState and reports what the user does
 * through two callbacks: onStateChange receives a copied state with a new plan selection, and
 * performAction receives close, subscribe, cancel, restore and terms actions. PaywallVariantBUI
 * wraps PaywallVariantBContent in BlockableContent, and the content stacks header texts above
 * SubscriptionOptionView. SubscriptionOptionView switches on state.plans: grey placeholder rows
 * from LoadingState while loading, a toast plus the same placeholders on error, and a
 * PlanOptionList of PlanOptionRow once plans arrive. These functions keep no state of their own;
 * the selection lives only in PaywallState and changes only when the caller passes a new state
 * back in.
 */
package com.fensalix.app.monetization.paywall.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fensalix.app.R
import com.fensalix.app.compose.composable.BlockableContent
import com.fensalix.app.monetization.models.SubscriptionPlan
import com.fensalix.app.monetization.paywall.PaywallAction
import com.fensalix.app.monetization.paywall.PaywallState
import com.fensalix.app.monetization.paywall.RemotePlansState
import com.fensalix.app.utils.toast

/**
 * Lays out the scrolling page: a close icon, three texts and the plan card. The scroll state is
 * created with rememberScrollState, so the scroll position survives recomposition. Whatever
 * modifier the caller passes is applied both to this column and to SubscriptionOptionView.
 */
@Composable
fun PaywallVariantBContent(state: PaywallState, onStateChange: (PaywallState) -> Unit, performAction: (PaywallAction) -> Unit, modifier: Modifier = Modifier) {

    Column(
        modifier = modifier
            .background(colorResource(id = R.color.white), shape = RectangleShape)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {

        // The clickable sits before padding and size, so the touch area includes the padding: 12
        // dp of icon plus 24 dp top and 24 dp end gives a 36 by 36 dp target. indication = null
        // suppresses the ripple, and the tap always sends PaywallAction.Close.
        Image(
            painter = painterResource(id = R.drawable.paywallx),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.End)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { performAction(PaywallAction.Close) }
                .padding(top = 24.dp, end = 24.dp)
                .size(12.dp),
            contentScale = ContentScale.Inside,
            colorFilter = ColorFilter.tint(Color.DarkGray)
        )

        Spacer(modifier = Modifier.height(10.dp))

        // maxLines = 1 means a longer translation is cut off rather than wrapped.
        Text(
            text = stringResource(id = R.string.content_subscription_best_part),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = Color(0xFFF06000),
            fontSize = 23.sp,
            fontWeight = FontWeight.ExtraBold,
            textAlign = TextAlign.Center,
            maxLines = 1
        )

        Spacer(modifier = Modifier.height(25.dp))

        Text(
            text = stringResource(id = R.string.paywall_headline),
            modifier = Modifier
                .padding(horizontal = 24.dp),
            fontSize = 32.sp,
            fontWeight = FontWeight.ExtraBold,
            textAlign = TextAlign.Center,
            maxLines = 2
        )

        Spacer(modifier = Modifier.height(25.dp))

        Text(
            text = stringResource(id = R.string.paywall_secondary_text),
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .align(Alignment.CenterHorizontally),
            color = colorResource(id = R.color.black_800),
            fontSize = 18.sp,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(25.dp))

        SubscriptionOptionView(
            state = state,
            onStateChange = onStateChange,
            performAction = performAction,
            modifier = modifier
        )
    }
}

@Composable
fun SubscriptionOptionView(
    state: PaywallState,
    onStateChange: (PaywallState) -> Unit,
    performAction: (PaywallAction) -> Unit,
    modifier: Modifier = Modifier

) {
    // The Image is declared before the Column, so the Box draws it underneath and the card sits on
    // top of it.
    Box(
        modifier = modifier
            .fillMaxSize()
            .fillMaxWidth()
    ) {
        Image(
            painter = painterResource(id = R.drawable.rectangle_closejq),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
        )

        // Padding comes before background, so the white rounded card is inset 16 dp at each side
        // and 67 dp from the top of the Box. The part of the image inside that 67 dp band stays
        // visible above the card.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 67.dp, end = 16.dp)
                .align(Alignment.Center)
                .background(
                    Color.White,
                    shape = RoundedCornerShape(16.dp)
                )
        ) {

            when (val plans = state.plans) {
                // While plans are loading, two 64 dp placeholder rows hold the space the plan rows
                // will later fill.
                RemotePlansState.Loading -> {
                    LoadingState()
                }

                is RemotePlansState.Error -> {
                    // LocalContext must be read inside composition, which is why it is fetched in
                    // this branch rather than inside a callback.
                    val context = LocalContext.current
                    // Falls back to the string resource when the error is null or when its message
                    // is null.
                    val errorMessage = plans.error?.message ?: context.getString(
                        R.string.error_loading_plans_1
                    )
                    context.toast(errorMessage)

                    // After the message, the placeholders stay on screen. Nothing in this file
                    // starts a reload.
                    LoadingState()
                }

                is RemotePlansState.Success -> {
                    // A non-null currentPlan means a plan already exists. In that case the list
                    // marks currentPlan as selected, disables every row and ignores taps through
                    // the empty onSelect.
                    if (plans.currentPlan != null) {
                        PlanOptionList(selectedPlan = plans.currentPlan,
                            onSelect = { },
                            plans = plans.availablePlans,
                            enabled = false
                        )
                    } else {
                        // A tap copies the state with the tapped plan and hands it to
                        // onStateChange. The radio only moves when the caller supplies that new
                        // state and this function recomposes.
                        PlanOptionList(
                            selectedPlan = state.selectedPlan,
                            onSelect = { onStateChange(state.copy(selectedPlan = it)) },
                            plans = plans.availablePlans,
                            enabled = true
                        )
                    }
                }
            }

            when (val selectedPlan = state.selectedPlan) {
                is SubscriptionPlan.Annual -> {
                    stringResource(R.string.per_year, selectedPlan.price.formatted)
                }
                is SubscriptionPlan.Monthly -> {
                    stringResource(R.string.per_month, selectedPlan.price.formatted)
                }
                null -> Unit
            }


            // Enabled depends only on state.selectedPlan, not on whether a current plan exists;
            // with no selection a tap cannot reach PaywallAction.Subscribe.
            Button(
                onClick = { performAction(PaywallAction.Subscribe(state)) },
                modifier = Modifier
                    .padding(horizontal = 24.dp, vertical = 14.dp)
                    .fillMaxWidth(),
                enabled = state.selectedPlan != null,
                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary)
            ) {
                // Two centred lines: a fixed label and a price line built from the selected plan.
                Column {
                    Text(
                        text = stringResource(R.string.button_enable_premium),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = 0.sp,
                        modifier = Modifier
                            .padding(vertical = 4.dp)
                            .align(Alignment.CenterHorizontally)
                    )

                    // With an Annual plan whose formatted price is "9.99", the price line is
                    // text_per_year filled with "9.99". With no selection it is an empty string,
                    // so the second Text draws no characters but still takes its 4 dp vertical
                    // padding.
                    val subText = when (val selectedPlan = state.selectedPlan) {
                        is SubscriptionPlan.Annual -> {
                            stringResource(R.string.text_per_year, selectedPlan.price.formatted)
                        }

                        is SubscriptionPlan.Monthly -> {
                            stringResource(R.string.text_per_month, selectedPlan.price.formatted)
                        }

                        null -> {
                            ""
                        }
                    }

                    Text(
                        text = subText,
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        letterSpacing = 0.sp,
                        modifier = Modifier
                            .padding(vertical = 4.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                }

            }

            // performAction is passed straight through, so the footer's actions reach the same
            // handler as Close and Subscribe.
            PaywallFooterLinks(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                onLinkClick = performAction
            )

        }
    }
}

/**
 * Lays out two rows of small grey underlined links. Cancel and restore share the first row,
 * separated by an icon, and terms of service sits alone in the second row with 24 dp of bottom
 * padding. Each link only forwards its own PaywallAction to onLinkClick.
 */
@Composable
fun PaywallFooterLinks(
    onLinkClick: (PaywallAction) -> Unit, modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier) {
        Row {
            Text(
                text = stringResource(id = R.string.cancel_anytime),
                modifier = Modifier
                    .clickable {
                        onLinkClick(PaywallAction.Cancel)
                    },
                color = Color(0xFF8F8F8F),
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                style = TextStyle(textDecoration = TextDecoration.Underline)
            )

            // The icon only separates the two links and has no click handler. Its empty
            // contentDescription leaves it without a spoken label.
            Icon(
                painter = painterResource(id = R.drawable.subcatchicon),
                contentDescription = "",
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .align(Alignment.CenterVertically)
            )

            Text(
                text = stringResource(id = R.string.restore),
                modifier = Modifier
                    .clickable {
                        onLinkClick(PaywallAction.RestorePurchase)
                    },
                color = Color(0xFF8F8F8F),
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                style = TextStyle(textDecoration = TextDecoration.Underline)
            )
        }
        Spacer(modifier = Modifier.size(3.dp))
        Row(
            modifier = Modifier
                .padding(bottom = 24.dp)
                .align(Alignment.CenterHorizontally)
        ) {
            Text(
                text = stringResource(id = R.string.tos),
                modifier = Modifier
                    .clickable {
                        onLinkClick(PaywallAction.ShowTermsOfService)
                    },
                color = Color(0xFF8F8F8F),
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                style = TextStyle(textDecoration = TextDecoration.Underline)
            )
        }
    }
}

/**
 * Entry point for this paywall variant. It takes the same state and callbacks as
 * PaywallVariantBContent and passes them through unchanged.
 */
@Composable
fun PaywallVariantBUI(
    state: PaywallState,
    onStateChange: (PaywallState) -> Unit,
    performAction: (PaywallAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // While state.isInputBlocked is true, BlockableContent receives blockInput = true; the
    // modifier it supplies is applied to the inner Column.
    BlockableContent(
        blockInput = state.isInputBlocked,
        modifier = Modifier.fillMaxSize(),
    ) {
        Column(
            modifier = it
        ) {
            // weight(1f) is only available inside the Column scope. It gives the content all the
            // height that is left in that column.
            PaywallVariantBContent(
                state = state,
                onStateChange = onStateChange,
                performAction = performAction,
                modifier = Modifier.weight(1f)
            )
        }
    }
}

/**
 * Draws one selectable plan row 64 dp tall. Taps are forwarded to onClick only while enabled is
 * true, and a disabled row is drawn at 70 % opacity.
 */
@Composable
fun PlanOptionRow(
    selected: Boolean,
    onClick: () -> Unit,
    title: String,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    highlighted: Boolean
) {
    // clip comes before clickable, so the press ripple is cut to the 8 dp rounded corners. The
    // alpha at the end dims the radio and the texts together.
    Row(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .fillMaxWidth()
            .height(64.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickable(enabled = enabled, onClick = onClick)
            .alpha(if (enabled) 1f else 0.7f)
    ) {
        // The radio shares onClick with the row, so tapping either one calls the same callback
        // once. Its own enabled flag keeps it inert when the row is disabled.
        RadioButton(
            selected = selected,
            onClick = onClick,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = 12.dp),
            enabled = enabled,
            colors = RadioButtonDefaults.colors(
                selectedColor = Color(0xFF171717),
                unselectedColor = Color(0xFF757575),
            )
        )

        Column(modifier = Modifier.align(Alignment.CenterVertically)) {
            Text(
                text = title,
                color = Color(0xFF171717),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .fillMaxWidth()
            )

            // The highlighted flag adds a second, smaller line beneath the title. Its text comes
            // from the premium_plan_save string.
            if (highlighted) {
                Text(
                    text = stringResource(id = R.string.premium_plan_save),
                    color = Color(0xFF6F6F6F),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier.padding(horizontal = 12.dp)
                )
            }
        }
    }
}

/**
 * Draws one PlanOptionRow per plan, in list order, with 12 dp between rows. An empty list draws an
 * empty column. The enabled flag applies to every row at once.
 */
@Composable
fun PlanOptionList(
    selectedPlan: SubscriptionPlan?,
    onSelect: (SubscriptionPlan) -> Unit,
    plans: ArrayList<SubscriptionPlan>,
    modifier: Modifier = Modifier,
    enabled: Boolean,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        modifier = Modifier,
    ) {
        plans.forEach { plan ->
            when (plan) {
                is SubscriptionPlan.Monthly -> {
                    // A row counts as selected when selectedPlan == plan, so selection depends on
                    // how SubscriptionPlan defines equality, not on position in the list. Monthly
                    // rows are never highlighted.
                    PlanOptionRow(
                        selected = selectedPlan == plan,
                        onClick = { onSelect(plan) },
                        title = stringResource(id = R.string.monthly_plan, plan.price.formatted),
                        enabled = enabled,
                        highlighted = false
                    )
                }
                is SubscriptionPlan.Annual -> {
                    // Every Annual row is highlighted, whichever plan is selected.
                    PlanOptionRow(
                        selected = selectedPlan == plan,
                        onClick = { onSelect(plan) },
                        title = stringResource(id = R.string.annual_plan, plan.price.formatted),
                        enabled = enabled,
                        highlighted = true
                    )
                }
            }
        }
    }
}

/**
 * Draws a skeleton block the same 64 dp height as PlanOptionRow, so the layout does not jump when
 * real rows replace it. The contents add up to 59 dp: 12 + 15 + 5 + 15 + 12.
 */
@Composable
fun LoadingPlaceholder(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp),
    ) {
        Spacer(Modifier.size(12.dp))
        // Padding comes before fillMaxWidth, clip and background, so the grey bar fills the width
        // minus 16 dp at the start and 60 dp at the end.
        Box(
            modifier = Modifier
                .height(15.dp)
                .padding(start = 16.dp, end = 60.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(4.dp))
                .background(colorResource(id = R.color.color_dedede), shape = RectangleShape)

        )

        Spacer(Modifier.size(5.dp))
        // The 100 dp end inset makes this bar 40 dp shorter than the first, so the pair looks like
        // a title and a shorter subtitle.
        Box(
            modifier = Modifier
                .height(15.dp)
                .padding(start = 16.dp, end = 100.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(4.dp))
                .background(colorResource(id = R.color.color_dedede), shape = RectangleShape)
        )

        Spacer(Modifier.size(12.dp))
    }
}

/**
 * Stacks two placeholders with no gap, 128 dp in total. Unlike PlanOptionList, this column adds no
 * 12 dp spacing between items.
 */
@Composable
fun LoadingState(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = Modifier,
    ) {
        repeat(2) {
            LoadingPlaceholder()
        }
    }
}
