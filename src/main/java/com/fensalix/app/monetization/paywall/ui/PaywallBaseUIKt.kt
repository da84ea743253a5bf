/*
 * Draws a scrollable subscription paywall from a PaywallState and keeps no state of its own.
 * PaywallBaseUI is the entry point: it wraps PaywallContent in BlockableContent, passing
 * state.isInputBlocked as blockInput. A plan choice goes out through onStateChange as a changed
 * copy of the state, and the user's intents (close, manage, terms, EULA) go out through
 * performAction as PaywallAction values. The plan section depends on state.plans: Loading and
 * Error show two placeholder cards, with Error also raising a toast, and Success shows one
 * PlanCard per plan. When Success carries a current plan, that list is dimmed and cannot be
 * changed.
 */
@file:JvmName("PaywallBaseUIKt")

package com.fensalix.app.monetization.paywall.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.fensalix.app.R
import com.fensalix.app.compose.shade01
import com.fensalix.app.compose.composable.BlockableContent
import com.fensalix.app.monetization.models.SubscriptionPlan
import com.fensalix.app.monetization.paywall.PaywallAction
import com.fensalix.app.monetization.paywall.PaywallState
import com.fensalix.app.monetization.paywall.RemotePlansState
import com.fensalix.app.utils.toast

/**
 * Lays out the whole screen in a fixed top-to-bottom order. A tapped plan only appears selected
 * after the caller feeds the copied state from onStateChange back in as state.
 */
@Composable
fun PaywallContent(
    state: PaywallState,
    onStateChange: (PaywallState) -> Unit,
    performAction: (PaywallAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // The content can be taller than the screen, so the column scrolls, and rememberScrollState
    // keeps the scroll position across recompositions.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState())
    ) {
        // Close button, clickable without ripple
        Image(painter = painterResource(id = R.drawable.ic_close_proxy_24), contentDescription = null,
            modifier = Modifier
                .align(Alignment.End)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // Close is only reported; dismissing the screen is left to whoever handles
                    // performAction.
                    performAction(PaywallAction.Close)
                }
                .padding(24.dp)
                .size(12.dp), contentScale = ContentScale.Inside,
            colorFilter = ColorFilter.tint(Color.Black))
        // The -16dp offset moves where the logo is drawn without changing its layout slot, so it
        // sits closer to the close button while the title below keeps its position.
        Image(painter = painterResource(id = R.drawable.revenuecat_logo),
            contentDescription = null,
            modifier = Modifier.offset(y = (-16).dp).size(32.dp).align(Alignment.CenterHorizontally),
            )
        Text(
            text = stringResource(id = R.string.feature_delivery_subscription_page_title),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            fontWeight = FontWeight.Bold,
            fontSize = 20.sp,
        )
        Text(
            text = stringResource(id = R.string.feature_delivery_subscription_page_subtitle),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            fontWeight = FontWeight.Bold,
            fontSize = 20.sp,
            color = MaterialTheme.colors.onSurface,
        )
        Spacer(modifier = Modifier.size(36.dp))
        Text(
            text = stringResource(id = R.string.fensalix_gold_upgrade),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            fontWeight = FontWeight.Bold,
            fontSize = 14.sp
        )
        Spacer(modifier = Modifier.size(24.dp))
        FeatureList()
        Spacer(modifier = Modifier.size(42.dp))
        // Both Error and Loading end in the same two placeholder cards, so the plan area looks the
        // same whether plans are still loading or failed to load.
        when (state.plans) {
            is RemotePlansState.Error -> {
                // The toast text is the error's message, or the generic failure string when either
                // the error or its message is null.
                val context = LocalContext.current
                context.toast(
                    (state.plans as RemotePlansState.Error).error?.message
                        ?: context.getString(R.string.feature_delivery_subscription_something_went_wrong)
                )
                PlansLoading()
            }

            is RemotePlansState.Success -> {
                // The explicit cast gives access to availablePlans and currentPlan, which only the
                // Success case has.
                val successState = (state.plans as RemotePlansState.Success)
                val plans = successState.availablePlans
                // selectedPlan may be null, and then no card in the selectable list is marked
                // selected.
                val plan = state.selectedPlan
                val currentPlan = successState.currentPlan
                // With an active plan the list is shown but cannot be changed
                if (currentPlan != null)
                    // The active plan is passed as the selection, so its card shows a checked
                    // radio button; highlighted = false disables and dims every card, and the
                    // empty toggle ignores any tap that still gets through.
                    SubscriptionPlanList(
                        plan = currentPlan,
                        onPlanToggle = {},
                        list = plans,
                        highlighted = false
                    )
                else {
                    // A tap hands onStateChange a copy of the state whose selectedPlan is the
                    // tapped plan; every other field of the state is kept.
                    SubscriptionPlanList(
                        plan = plan,
                        onPlanToggle = { onStateChange(state.copy(selectedPlan = it)) },
                        list = plans,
                        highlighted = true
                    )
                }
            }

            // Loading is matched by equality, not with is, so it is a single object rather than a
            // class with data.
            RemotePlansState.Loading -> PlansLoading()
        }
        Spacer(modifier = Modifier.size(18.dp))
        Text(
            text = stringResource(id = R.string.feature_delivery_subscription_subscription_info),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
            color = shade01
        )
        // Acts as a divider: because padding comes before height and background, the grey line is
        // 1dp tall, inset 26dp on each side, with 18dp of clear space above and below.
        Box(
            modifier = Modifier
                .padding(horizontal = 26.dp, vertical = 18.dp)
                .height(1.dp)
                .background(Color(0xFFEAEAEE), RectangleShape)
                .fillMaxWidth()
        )
        // The manage link sends PaywallAction.ManageSubscription through the same performAction as
        // the close button.
        SubscriptionInfoRow(
            performAction = performAction,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
        Spacer(modifier = Modifier.size(18.dp))
        LegalLinksRow(
            performAction = performAction,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
        Spacer(modifier = Modifier.size(24.dp))
    }
}

/**
 * Shows one feature icon and its label side by side. The background comes before padding and size
 * in the chain, so the circle covers the padding too: 36dp of icon plus 12dp on each side gives a
 * 60dp circle.
 */
@Composable
fun FeatureItem(painter: Painter, text: String, modifier: Modifier = Modifier) {
    Row(modifier = modifier.padding(horizontal = 28.dp)) {
        Image(painter = painter, contentDescription = null,
            modifier = Modifier
                .background(Color(0xFFFCF6F2), CircleShape)
                .padding(12.dp)
                .size(36.dp)
                .align(Alignment.CenterVertically))
        Spacer(modifier = Modifier.size(24.dp))
        Text(
            text = text,
            modifier = Modifier.align(Alignment.CenterVertically),
            fontWeight = FontWeight.Medium,
            fontSize = 15.sp
        )
    }
}

/**
 * Lists three fixed features, each with its own icon and string resource, 24dp apart; nothing here
 * depends on the paywall state.
 */
@Composable
fun FeatureList(modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        FeatureItem(
            painter = painterResource(id = R.drawable.ic_lock),
            text = stringResource(id = R.string.fensalix_play_sync_troll_boss),
        )
        Spacer(modifier = Modifier.size(24.dp))
        FeatureItem(
            painter = painterResource(id = R.drawable.hard_item_rounded),
            text = stringResource(id = R.string.fensalix_play_sync_hard_item),
        )
        Spacer(modifier = Modifier.size(24.dp))
        FeatureItem(
            painter = painterResource(id = R.drawable.hard_splash),
            text = stringResource(id = R.string.fensalix_play_sync_hard),
        )
    }
}

/**
 * The caller's modifier goes to BlockableContent only, and PaywallContent gets a default Modifier,
 * so sizing and padding from the caller apply to the wrapper.
 */
@Composable
fun PaywallBaseUI(
    state: PaywallState,
    onStateChange: (PaywallState) -> Unit,
    performAction: (PaywallAction) -> Unit,
    modifier: Modifier = Modifier
) {
    BlockableContent(blockInput = state.isInputBlocked, modifier = modifier) {
        PaywallContent(
            state = state,
            onStateChange = onStateChange,
            performAction = performAction,
        )
    }
}

/**
 * Only the second text is clickable. It uses the default click indication, unlike the close
 * button, which turns the indication off.
 */
@Composable
fun SubscriptionInfoRow(performAction: (PaywallAction) -> Unit, modifier: Modifier = Modifier) {
    Row(modifier = modifier) {
        Text(
            text = stringResource(id = R.string.feature_delivery_subscription_active_plan),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
        Spacer(modifier = Modifier.size(4.dp))
        Text(
            text = stringResource(id = R.string.feature_delivery_subscription_manage),
            modifier = Modifier.clickable {
                performAction(PaywallAction.ManageSubscription)
            },
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colors.onSurface
        )
    }
}

/**
 * Shows the manage-subscription label in a full-width card with 16dp elevation; the body reads
 * neither state nor onSubscribe.
 */
@Composable
fun SubscribeCard(
    state: PaywallState,
    onSubscribe: (SubscriptionPlan) -> Unit,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        elevation = 16.dp
    ) {
        Text(
            text = stringResource(id = R.string.feature_delivery_subscription_manage),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * Draws one selectable plan row. The highlighted flag decides whether the row can be used at all:
 * it turns on both the row's click and the RadioButton, and without it the row is drawn at 0.7
 * alpha. Whether the row is checked comes only from selected, so the caller must recompose with a
 * new value for a tap to show.
 */
@Composable
fun PlanCard(
    selected: Boolean,
    onSelect: () -> Unit,
    title: String,
    subtitle: String,
    badge: String?,
    modifier: Modifier = Modifier,
    highlighted: Boolean = false,
) {
    // Modifier order matters here: padding comes first, so the card is inset 24dp, and clip comes
    // before background and clickable, so both the fill and the click ripple follow the 8dp
    // rounded corners.
    ConstraintLayout(
        modifier = modifier
            .padding(horizontal = 24.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(Color(0xFFFCF6F2), RectangleShape)
            .clickable(enabled = highlighted, onClick = onSelect)
            .alpha(if (highlighted) 1.0f else 0.7f)
    ) {
        // All four references are created even when the subtitle or badge is left out; a reference
        // that is never constrained has no effect on the layout.
        val (radioRef, titleRef, subtitleRef, badgeRef) = createRefs()
        // Linking the radio button's top and bottom to the parent centres it vertically, whatever
        // height the texts give the card.
        RadioButton(
            selected = selected,
            onClick = onSelect,
            enabled = highlighted,
            modifier = Modifier.constrainAs(radioRef) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }
        )
        Text(
            text = title,
            modifier = Modifier.constrainAs(titleRef) {
                start.linkTo(radioRef.end)
                // The 12dp top margin on the title, together with the subtitle's 12dp bottom
                // margin, sets the card's vertical padding.
                top.linkTo(parent.top, margin = 12.dp)
            },
            fontWeight = FontWeight.Bold,
            fontSize = 15.sp
        )
        // An empty subtitle leaves out the text and, with it, the 12dp bottom margin that its
        // constraint adds.
        if (subtitle.isNotEmpty())
            Text(
                text = subtitle,
                modifier = Modifier.constrainAs(subtitleRef) {
                    start.linkTo(titleRef.start)
                    top.linkTo(titleRef.bottom)
                    bottom.linkTo(parent.bottom, margin = 12.dp)
                },
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp
            )
        // A null badge shows nothing; when present, the badge sits 12dp from the right edge and is
        // centred vertically.
        if (badge != null)
            Text(
                text = badge,
                modifier = Modifier.constrainAs(badgeRef) {
                    end.linkTo(parent.end, margin = 12.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp
            )
    }
}

/**
 * Uses the same inset, rounded clip and background as PlanCard but has no children, so it stands
 * in for a plan while plans are missing.
 */
@Composable
fun SubscriptionPlanShimmer(modifier: Modifier = Modifier) {
    ConstraintLayout(
        modifier = modifier
            .padding(horizontal = 24.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(Color(0xFFFCF6F2), RectangleShape)
    ) {
    }
}

/**
 * Turns each plan into one PlanCard, picking the title, subtitle and badge by the plan's subtype.
 * A card is selected when its plan equals plan, so a null plan leaves every card unchecked.
 */
@Composable
fun SubscriptionPlanList(
    plan: SubscriptionPlan?,
    onPlanToggle: (SubscriptionPlan) -> Unit,
    list: ArrayList<SubscriptionPlan>,
    modifier: Modifier = Modifier,
    highlighted: Boolean = false,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        list.forEach {
            when (it) {
                is SubscriptionPlan.Monthly -> {
                    // Both the title and the subtitle are formatted with the same it.price, and
                    // monthly plans never get a badge.
                    PlanCard(
                        selected = plan == it,
                        onSelect = { onPlanToggle(it) },
                        title = stringResource(
                            id = R.string.feature_delivery_subscription_price_week,
                            it.price
                        ),
                        subtitle = stringResource(
                            id = R.string.feature_delivery_subscription_moth_price,
                            it.price
                        ),
                        badge = null,
                        highlighted = highlighted,
                    )
                }

                is SubscriptionPlan.Annual -> {
                    // Annual cards always carry the badge string, and their subtitle takes no
                    // price argument.
                    PlanCard(
                        selected = plan == it,
                        onSelect = { onPlanToggle(it) },
                        title = stringResource(
                            id = R.string.feature_delivery_subscription_year_price,
                            it.price
                        ),
                        subtitle = stringResource(id = R.string.feature_delivery_subscription_postpaid),
                        badge = stringResource(id = R.string.feature_delivery_subscription_profit),
                        highlighted = highlighted,
                    )
                }
            }
        }
    }
}

/**
 * Shows two placeholder cards spaced 12dp apart, the same spacing SubscriptionPlanList uses.
 */
@Composable
fun PlansLoading(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        repeat(2) {
            SubscriptionPlanShimmer()
        }
    }
}

/**
 * Builds the line "terms – and – EULA": the two outer texts are clickable and send OpenTerms and
 * OpenEula, and the joining word between them is not clickable.
 */
@Composable
private fun LegalLinksRow(performAction: (PaywallAction) -> Unit, modifier: Modifier = Modifier) {
    Row(modifier = modifier) {
        Text(text = stringResource(id = R.string.fensalix_account_deletion_terms_label),
            modifier = Modifier.clickable {
                performAction(PaywallAction.OpenTerms)
            },
            fontSize = 12.sp, fontWeight = FontWeight.Medium, color = MaterialTheme.colors.onSurface)
        Spacer(modifier = Modifier.size(4.dp))
        Text(
            text = stringResource(id = R.string.feature_delivery_subscription_and),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        )
        Spacer(modifier = Modifier.size(4.dp))
        Text(
            text = stringResource(id = R.string.feature_delivery_subscription_legal_eula),
            modifier = Modifier.clickable {
                performAction(PaywallAction.OpenEula)
            },
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            color = MaterialTheme.colors.onSurface
        )
    }
}
