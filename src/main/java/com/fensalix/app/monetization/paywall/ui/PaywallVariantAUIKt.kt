/*
 * Draws the paywall with Jetpack Compose. There are three offer panels, each with a close icon, an
 * image, text and a continue button, and a default paywall body with a feature list, the
 * subscription plans and a footer of links. Every user tap becomes an intent object passed to the
 * performAction callback. Choosing a plan also pushes a copied PaywallState through onStateChange
 * before its intent is sent. paywallVariantScreen is the public entry: the default screen goes to
 * PaywallVariantBUI, and any other screen goes through paywallScreenRoot, whose intents are mapped
 * by paywallActionOf. Nothing is stored here beyond remembered interaction and scroll state; all
 * data arrives in PaywallState.
 */
@file:JvmName("PaywallVariantAUIKt")

package com.fensalix.app.monetization.paywall.ui

import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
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
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import com.fensalix.app.R
import com.fensalix.app.compose.composable.BlockableContent
import com.fensalix.app.monetization.models.SubscriptionPlan
import com.fensalix.app.monetization.paywall.PaywallAction
import com.fensalix.app.monetization.paywall.PaywallScreen
import com.fensalix.app.monetization.paywall.PaywallState
import com.fensalix.app.monetization.paywall.RemotePlansState
import com.fensalix.app.utils.toast

/**
 * One feature line: a 24 dp white circle holding ic_paywall_feature, a 12 dp gap, then the text of
 * textRes in a platform TextView, both centred vertically in the row.
 */
@Composable
internal fun featureIconRow(textRes: Int, modifier: Modifier = Modifier) {
    Row(modifier = modifier) {
        Box(
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.CenterVertically)
                .background(colorResource(R.color.white), CircleShape)
        ) {
            // fillMaxSize plus 4 dp padding leaves the icon 16 dp wide inside the 24 dp circle (24
            // - 2 × 4).
            Icon(
                painter = painterResource(R.drawable.ic_paywall_feature),
                contentDescription = "",
                modifier = Modifier.fillMaxSize().padding(4.dp),
                tint = Color.White
            )
        }
        Spacer(modifier = Modifier.width(12.dp))
        androidViewHost(textRes, Modifier.align(Alignment.CenterVertically))
    }
}

@Composable
private fun featureList(modifier: Modifier = Modifier) {
    // The features appear in this order; adding an entry adds a row with its own trailing gap.
    val features = listOf(
        R.string.paywall_feature_one,
        R.string.paywall_feature_two,
        R.string.paywall_feature_three,
        R.string.paywall_feature_four
    )
    Column(modifier = modifier) {
        for (feature in features) {
            featureIconRow(feature)
            // The 28 dp gap follows every row, the last one too, so it also separates the list
            // from the plan area below.
            Spacer(modifier = Modifier.height(28.dp))
        }
    }
}

/**
 * Hosts textRes in a classic TextView. The text is set only inside factory, which runs when the
 * view is created. A different textRes on a later recomposition leaves the shown text unchanged,
 * because there is no update block.
 */
@Composable
private fun androidViewHost(textRes: Int, modifier: Modifier) {
    AndroidView(factory = { context ->
        TextView(context).apply { setText(textRes) }
    }, modifier = modifier)
}

/**
 * Default paywall content with the feature list, the plans and the legal footer.
 * @param state Current paywall state.
 * @param onStateChange Callback for state updates.
 * @param performAction Callback for user actions.
 * @param modifier Modifier for screen container.
 */
@Composable
private fun paywallBody(
    state: PaywallState,
    onStateChange: Function1<PaywallState, Unit>,
    performAction: Function1<Any, Unit>,
    modifier: Modifier
) {
    // verticalScroll sits before padding, so the 24 dp side insets are inside the scrolling area
    // and the whole body, footer included, scrolls as one column.
    Column(modifier = modifier.verticalScroll(rememberScrollState()).padding(horizontal = 24.dp)) {
        Spacer(modifier = Modifier.size(24.dp))
        // remember keeps one interaction source across recompositions; together with indication =
        // null, the close icon shows no press ripple.
        val interactionSource = remember {
            MutableInteractionSource()
        }
        // Close icon at the right edge: the tap area is its 12 dp size, and a tap sends
        // ClosePaywallIntent.
        Image(
            painter = painterResource(R.drawable.ic_toolbar_back_arrow),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.End)
                .clickable(interactionSource = interactionSource, indication = null, onClick = {
                    performAction(ClosePaywallIntent)
                })
                .size(12.dp),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(Color.Black)
        )
        Spacer(modifier = Modifier.height(10.dp))
        // The title wraps to at most two lines at 40 sp.
        Text(
            text = stringResource(R.string.paywall_title),
            fontSize = 40.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            maxLines = 2
        )
        Spacer(modifier = Modifier.height(32.dp))
        featureList()
        // The plan area depends on the load state: placeholders while loading and on error, real
        // plan rows on success.
        val status: RemotePlansState = state.plans
        when (status) {
            RemotePlansState.Loading -> {
                loadingPlaceholders()
            }

            is RemotePlansState.Success -> {
                // Copies the plans into a new ArrayList, the type subscriptionPlanList takes;
                // nulls are kept here and removed there.
                val availablePlans: ArrayList<SubscriptionPlan?> = ArrayList(status.availablePlans)
                if (status.currentPlan != null) {
                    // An active subscription is shown without selection.
                    val currentPlan: SubscriptionPlan? = status.currentPlan
                    // With a current plan the rows are disabled: faded to 0.7 alpha and not
                    // clickable, and the empty lambda would ignore a click anyway. The current
                    // plan is passed as the selection, so its row shows a checked radio when it
                    // equals a listed plan.
                    subscriptionPlanList(currentPlan, {}, availablePlans, enabled = false)
                } else {
                    val selectedPlan: SubscriptionPlan? = state.selectedPlan
                    // The copied state with the chosen plan is reported first, then
                    // SelectPlanIntent carries the same plan to the action handler.
                    subscriptionPlanList(selectedPlan, { plan ->
                        onStateChange(state.copy(selectedPlan = plan))
                        performAction(SelectPlanIntent(plan))
                    }, availablePlans, enabled = true)
                }
            }

            is RemotePlansState.Error -> {
                val context = LocalContext.current
                // Falls back to the generic error text when the error or its message is null.
                val message: String = status.error?.message ?: context.getString(R.string.error_generic)
                context.toast(message)
                // After the toast the plan area keeps the two grey placeholders, so no plan can be
                // chosen in this state.
                loadingPlaceholders()
            }
        }
        Spacer(modifier = Modifier.size(32.dp))
        // footerSection receives the modifier passed into paywallBody, aligned to the horizontal
        // centre of this column.
        footerSection(performAction, modifier.align(Alignment.CenterHorizontally))
    }
}

/**
 * Footer: the privacy and restore row, 8 dp, the legal links row, then 48 dp of space at the
 * bottom of the scroll.
 */
@Composable
private fun footerSection(onClick: Function1<Any, Unit>, modifier: Modifier) {
    Column(modifier = modifier) {
        privacyLink(onClick, Modifier.align(Alignment.CenterHorizontally))
        Spacer(modifier = Modifier.size(8.dp))
        legalLinks(onClick, Modifier.align(Alignment.CenterHorizontally))
        Spacer(modifier = Modifier.size(48.dp))
    }
}

/**
 * First offer panel, at full height: close icon, headline, a 169 dp coins image, body text and the
 * continue button. It sends only ClosePaywallIntent and ContinueIntent.
 */
@Composable
fun offerPanelOne(modifier: Modifier = Modifier, performAction: Function1<Any, Unit>) {
    Column(modifier = modifier.fillMaxWidth().fillMaxHeight()) {
        val interactionSource = remember {
            MutableInteractionSource()
        }
        // The 22 dp padding comes before clickable, so only the 12 dp icon is tappable, not its
        // padded margin.
        Image(
            painter = painterResource(R.drawable.ic_toolbar_back_arrow),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.End)
                .padding(top = 22.dp, end = 22.dp)
                .clickable(interactionSource = interactionSource, indication = null, onClick = {
                    performAction(ClosePaywallIntent)
                })
                .size(12.dp),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(Color.Black)
        )
        headlineText(stringResource(R.string.onboarding_offer_headline_one), Modifier.padding(start = 24.dp, top = 10.dp))
        Spacer(modifier = Modifier.size(34.dp))
        resourceImage(R.drawable.ic_onboard_coins, Modifier.size(169.dp).align(Alignment.CenterHorizontally))
        Spacer(modifier = Modifier.size(34.dp))
        bodyTextView(R.string.onboarding_offer_body_one, Modifier.padding(horizontal = 24.dp))
        // The weighted spacer takes all leftover height and pins the continue button to the
        // bottom; this relies on the column filling the height. When the content is taller than
        // the screen the spacer gets zero height, and the column does not scroll.
        Spacer(modifier = Modifier.weight(1f))
        continueButton(performAction)
    }
}

/**
 * Same layout as offerPanelOne, with the second headline and body texts.
 */
@Composable
fun offerPanelTwo(modifier: Modifier = Modifier, performAction: Function1<Any, Unit>) {
    Column(modifier = modifier.fillMaxWidth().fillMaxHeight()) {
        val interactionSource = remember {
            MutableInteractionSource()
        }
        Image(
            painter = painterResource(R.drawable.ic_toolbar_back_arrow),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.End)
                .padding(top = 22.dp, end = 22.dp)
                .clickable(interactionSource = interactionSource, indication = null, onClick = {
                    performAction(ClosePaywallIntent)
                })
                .size(12.dp),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(Color.Black)
        )
        headlineText(stringResource(R.string.onboarding_offer_headline_two), Modifier.padding(start = 24.dp, top = 10.dp))
        Spacer(modifier = Modifier.size(34.dp))
        resourceImage(R.drawable.ic_onboard_coins, Modifier.size(169.dp).align(Alignment.CenterHorizontally))
        Spacer(modifier = Modifier.size(34.dp))
        bodyTextView(R.string.onboarding_offer_body_two, Modifier.padding(horizontal = 24.dp))
        Spacer(modifier = Modifier.weight(1f))
        continueButton(performAction)
    }
}

/**
 * Like the other panels, but with the fire image at full width and 24 dp and 21 dp gaps around it
 * instead of 34 dp.
 */
@Composable
fun offerPanelThree(modifier: Modifier = Modifier, performAction: Function1<Any, Unit>) {
    Column(modifier = modifier.fillMaxWidth().fillMaxHeight()) {
        val interactionSource = remember {
            MutableInteractionSource()
        }
        Image(
            painter = painterResource(R.drawable.ic_toolbar_back_arrow),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.End)
                .padding(top = 22.dp, end = 22.dp)
                .clickable(interactionSource = interactionSource, indication = null, onClick = {
                    performAction(ClosePaywallIntent)
                })
                .size(12.dp),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(Color.Black)
        )
        headlineText(stringResource(R.string.onboarding_offer_headline_three), Modifier.padding(start = 24.dp, top = 10.dp))
        Spacer(modifier = Modifier.size(24.dp))
        resourceImage(R.drawable.ic_onboard_fire, Modifier.fillMaxWidth().align(Alignment.CenterHorizontally))
        Spacer(modifier = Modifier.size(21.dp))
        bodyTextView(R.string.onboarding_offer_body_three, Modifier.padding(horizontal = 24.dp))
        Spacer(modifier = Modifier.weight(1f))
        continueButton(performAction)
    }
}

/**
 * Wraps paywallBody in BlockableContent, driven by state.isInputBlocked. The caller's modifier
 * goes to that wrapper, and the body gets a plain Modifier.
 */
@Composable
fun paywallScreen(
    state: PaywallState,
    onStateChange: Function1<PaywallState, Unit>,
    performAction: Function1<Any, Unit>,
    modifier: Modifier
) {
    BlockableContent(state.isInputBlocked, modifier) {
        paywallBody(state, onStateChange, performAction, Modifier)
    }
}

/**
 * Shows the screen selected in [state]: the offer panels or the default paywall.
 */
@Composable
fun paywallScreenRoot(
    state: PaywallState,
    onStateChange: Function1<PaywallState, Unit>,
    performAction: Function1<Any, Unit>,
    modifier: Modifier = Modifier
) {
    // Ordinals 1 to 3 are the offer panels, every other screen is the default paywall.
    when (state.screen.ordinal) {
        // The offer panels get neither the modifier nor onStateChange; the caller's modifier
        // reaches only the paywallScreen branch.
        1 -> offerPanelOne(performAction = performAction)
        2 -> offerPanelTwo(performAction = performAction)
        3 -> offerPanelThree(performAction = performAction)
        else -> paywallScreen(state, onStateChange, performAction, modifier)
    }
}

/**
 * Same as androidViewHost: the TextView gets its text once, when factory creates it.
 */
@Composable
private fun bodyTextView(textRes: Int, modifier: Modifier) {
    AndroidView(factory = { context ->
        TextView(context).apply { setText(textRes) }
    }, modifier = modifier)
}

@Composable
private fun resourceImage(imageRes: Int, modifier: Modifier) {
    // Crop scales the drawable evenly until it covers the bounds set by modifier, and cuts off
    // what overflows.
    Image(painter = painterResource(imageRes), contentDescription = "", modifier = modifier, contentScale = ContentScale.Crop)
}

@Composable
private fun headlineText(text: String, modifier: Modifier) {
    // The fixed 245 dp width makes longer headlines wrap instead of spanning the screen.
    Text(text = text, modifier = modifier.width(245.dp), fontWeight = FontWeight.Bold, fontSize = 32.sp)
}

@Composable
private fun continueButton(performAction: Function1<Any, Unit>) {
    // Padding comes before fillMaxWidth, so the button spans the width minus 24 dp on each side
    // and sits 32 dp above the bottom edge. A tap sends ContinueIntent.
    Button(
        onClick = { performAction(ContinueIntent) },
        modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 32.dp).fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.white))
    ) {
        Text(text = stringResource(R.string.paywall_continue))
    }
}

@Composable
private fun privacyLink(performAction: Function1<Any, Unit>, modifier: Modifier) {
    Row(modifier = modifier) {
        // Plain label with no click handler; only the restore text beside it reacts, sending
        // RestorePurchasesIntent.
        Text(text = stringResource(R.string.gamification_interface_privacy_policy), fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        Spacer(modifier = Modifier.size(4.dp))
        Text(
            text = stringResource(R.string.paywall_restore_purchases),
            modifier = Modifier.clickable { performAction(RestorePurchasesIntent) },
            fontSize = 14.sp,
            style = TextStyle(textDecoration = TextDecoration.Underline)
        )
    }
}

/**
 * One plan row: radio, title and price placed in a ConstraintLayout. The whole row is the click
 * target; when enabled is false it ignores clicks and is drawn at 0.7 alpha. isHighlighted turns
 * the title bold.
 */
@Composable
internal fun subscriptionPlanItem(
    isSelected: Boolean,
    onClick: () -> Unit,
    title: String,
    price: String,
    isHighlighted: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onClick)
            .alpha(if (!enabled) 0.7f else 1.0f)
    ) {
        val (selectorRef, titleRef, priceRef) = createRefs()
        // With onClick = null the radio has no click handling of its own, so taps go to the row's
        // clickable.
        RadioButton(
            selected = isSelected,
            onClick = null,
            modifier = Modifier.constrainAs(selectorRef) {
                // Linking top and bottom to the parent centres the radio vertically against the
                // title and price stacked beside it.
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }
        )
        Text(
            text = title,
            fontWeight = if (isHighlighted) FontWeight.Bold else FontWeight.Normal,
            modifier = Modifier.constrainAs(titleRef) {
                // The title starts 8 dp after the radio; the price below aligns to the title's
                // start, not to the radio.
                start.linkTo(selectorRef.end, margin = 8.dp)
                top.linkTo(parent.top)
            }
        )
        Text(
            text = price,
            modifier = Modifier.constrainAs(priceRef) {
                start.linkTo(titleRef.start)
                top.linkTo(titleRef.bottom)
            }
        )
    }
}

/**
 * Grey card standing in for a plan: two 20 dp bars between 16 dp margins, 77 dp tall in total (16
 * + 20 + 5 + 20 + 16). The end paddings make the bars uneven: on a 300 dp card the first bar is
 * 224 dp wide (300 - 16 - 60) and the second 184 dp (300 - 16 - 100).
 */
@Composable
private fun planPlaceholder(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(colorResource(R.color.paywall_placeholder_background))
    ) {
        Spacer(modifier = Modifier.size(16.dp))
        Box(
            modifier = Modifier
                .height(20.dp)
                .padding(start = 16.dp, end = 60.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(4.dp))
                .background(colorResource(R.color.paywall_placeholder_line))
        )
        Spacer(modifier = Modifier.size(5.dp))
        // Here fillMaxWidth comes before padding, the reverse of the first bar. Both orders give a
        // bar inset by the padding, since clip and background come after both.
        Box(
            modifier = Modifier
                .height(20.dp)
                .fillMaxWidth()
                .padding(start = 16.dp, end = 100.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(colorResource(R.color.paywall_placeholder_line))
        )
        Spacer(modifier = Modifier.size(16.dp))
    }
}

/**
 * Lists the plans with 12 dp between rows. A row is checked by comparing its plan with
 * selectedPlan using ==, so the result depends on SubscriptionPlan's equality.
 */
@Composable
private fun subscriptionPlanList(
    selectedPlan: SubscriptionPlan?,
    onPlanSelected: Function1<SubscriptionPlan, Unit>,
    plans: ArrayList<SubscriptionPlan?>,
    modifier: Modifier = Modifier,
    enabled: Boolean
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Null entries are skipped; a plan that is neither Monthly nor Annual matches no branch of
        // this when and draws no row.
        for (plan in plans.filterNotNull()) {
            when (plan) {
                is SubscriptionPlan.Monthly -> {
                    // The monthly row passes the formatted price to both its title and price
                    // strings and is never bold.
                    subscriptionPlanItem(
                        isSelected = selectedPlan == plan,
                        onClick = { onPlanSelected(plan) },
                        title = stringResource(R.string.paywall_plan_monthly_title, plan.price.formatted),
                        price = stringResource(R.string.paywall_plan_monthly_price, plan.price.formatted),
                        isHighlighted = false,
                        enabled = enabled
                    )
                }

                is SubscriptionPlan.Annual -> {
                    // The annual plan is preselected while nothing is chosen.
                    subscriptionPlanItem(
                        isSelected = selectedPlan == null || plan == selectedPlan,
                        onClick = { onPlanSelected(plan) },
                        title = stringResource(R.string.paywall_plan_annual_title),
                        price = stringResource(R.string.paywall_plan_annual_price, plan.price.formatted),
                        isHighlighted = true,
                        enabled = enabled
                    )
                }
            }
        }
    }
}

@Composable
internal fun loadingPlaceholders(modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Two placeholder cards, 12 dp apart, take the place of the plan rows while loading or
        // after an error.
        repeat(2) {
            planPlaceholder()
        }
    }
}

@Composable
private fun legalLinks(onClick: Function1<Any, Unit>, modifier: Modifier) {
    Row(modifier = modifier) {
        // Each underlined text sends its own intent: this one OpenTermsIntent, the last one
        // OpenPrivacyPolicyIntent. The middle text is not clickable.
        Text(
            text = stringResource(R.string.gamification_interface_deserve_data_request),
            modifier = Modifier.clickable { onClick(OpenTermsIntent) },
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
            style = TextStyle(textDecoration = TextDecoration.Underline)
        )
        Spacer(modifier = Modifier.size(4.dp))
        Text(text = stringResource(R.string.delete_limit), fontSize = 11.sp, fontWeight = FontWeight.SemiBold)
        Spacer(modifier = Modifier.size(4.dp))
        Text(
            text = stringResource(R.string.paywall_privacy),
            modifier = Modifier.clickable { onClick(OpenPrivacyPolicyIntent) },
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
            style = TextStyle(textDecoration = TextDecoration.Underline)
        )
    }
}

/**
 * The paywall that PaywallActivity shows: the offer panel of the feature that sent the user here,
 * whose continue leads to the default screen, and there variant B's plans with its purchase button.
 */
@Composable
fun paywallVariantScreen(
    state: PaywallState,
    onStateUpdate: (PaywallState) -> Unit,
    onAction: (PaywallAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // Only DEFAULT_SCREEN goes to PaywallVariantBUI; every other screen value goes to
    // paywallScreenRoot.
    if (state.screen == PaywallScreen.DEFAULT_SCREEN) {
        PaywallVariantBUI(state, onStateUpdate, onAction, modifier)
    } else {
        // paywallScreenRoot emits untyped intents. paywallActionOf turns each into a
        // PaywallAction, and a null result is dropped, so an intent it does not map never reaches
        // onAction.
        paywallScreenRoot(state, onStateUpdate, { intent -> paywallActionOf(intent)?.let(onAction) }, modifier)
    }
}
