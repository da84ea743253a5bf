/*
 * Defines fixed composable pieces for the subscription settings screen: two button labels, a bold
 * title, a back arrow, an empty slot, several text rows drawn in shade06, and a surface holding
 * the subscription content. Each is a private top-level value, so its lambda is built once and the
 * same instance is reused on every call. Only the last two link up: surfaceLambda gives
 * subscriptionContentLambda to Surface as its content, and that lambda keeps a SubscriptionState
 * and passes it to subscriptionUI.
 */
package com.fensalix.app.monetization.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.fensalix.app.R
import com.fensalix.app.compose.shade06

/**
 * The RowScope receiver gives this lambda the content type of a button slot, so it can be passed
 * straight in as a button's label.
 */
private val buttonLabelLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.cancel_subscription_button_text),
        color = MaterialTheme.colors.onPrimary,
        fontSize = 14.sp,
        textAlign = TextAlign.Center
    )
}

private val secondaryButtonLabelLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.action_cancel),
        color = MaterialTheme.colors.onPrimary,
        fontSize = 14.sp,
        textAlign = TextAlign.Center
    )
}

private val boldTitleLambda = @Composable {
    Text(
        stringResource(R.string.settings_title),
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold
    )
}

private val backIconLambda = @Composable {
    Icon(
        Icons.Filled.ArrowBack,
        ""
    )
}

/**
 * Draws nothing, so it can fill a composable slot that must be given some content.
 */
private val emptySlotLambda = @Composable { }

private val bodyTextLambda = @Composable {
    Text(
        stringResource(R.string.tier_perks),
        color = shade06, fontSize = 17.sp,
        fontWeight = FontWeight.SemiBold
    )
}

private val captionLambda = @Composable {
    Text(
        text = stringResource(R.string.footer_caption),
        color = shade06
    )
}

private val primaryTextLambda = @Composable {
    Text(
        stringResource(R.string.changePlan),
        color = shade06, fontSize = 17.sp,
        fontWeight = FontWeight.SemiBold
    )
}

private val footnoteLambda = @Composable {
    Text(
        stringResource(R.string.current_plan),
        color = shade06, fontSize = 17.sp,
        fontWeight = FontWeight.SemiBold
    )
}

private val subscriptionContentLambda = @Composable {
    // remember keeps this state across recompositions, and it stays Loading until subscriptionUI
    // calls the setter passed to it below.
    var state: SubscriptionState by remember { mutableStateOf<SubscriptionState>(SubscriptionState.Loading) }
    // The second argument writes the value it receives back into state, which recomposes this
    // lambda with the new SubscriptionState.
    subscriptionUI(
        state,
        { state = it },
        { }
    )
}

private val surfaceLambda = @Composable {
    Surface(
        color = MaterialTheme.colors.surface,
        content = subscriptionContentLambda
    )
}
