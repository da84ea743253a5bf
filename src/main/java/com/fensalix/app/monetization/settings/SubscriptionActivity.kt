/*
 * Shows the subscription settings screen. The view model loads the store offerings into a Compose
 * state, and the composables draw that state. User input either replaces the state, for example to
 * open a confirm dialog, or is emitted on the view model's action flow. The activity collects that
 * flow to finish, open the Play Store subscriptions page, launch the paywall or switch plans.
 * After the paywall returns or a switch completes, the subscription is fetched again, and the new
 * state replaces the old one.
 */
package com.fensalix.app.monetization.settings

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fensalix.app.R
import com.fensalix.app.monetization.models.SubscriptionInfo
import com.fensalix.app.monetization.models.SubscriptionPlan
import androidx.compose.material.Surface
import com.fensalix.app.activities.NotificationActivity
import com.fensalix.app.challenges.search.currentThemeColor
import com.fensalix.app.compose.AppTheme
import com.fensalix.app.monetization.paywall.PaywallScreen
import com.fensalix.app.monetization.paywall.ShowPaywall
import com.fensalix.app.utils.EdgeToEdgeHelper
import com.fensalix.app.utils.SubscriptionUtils
import com.fensalix.app.utils.SwitchPlanResult
import com.fensalix.app.utils.bindToLifecycle
import com.fensalix.app.utils.toast
import kotlinx.coroutines.flow.collectLatest

class SubscriptionActivity : NotificationActivity() {
  internal val viewModel: SubscriptionViewModel by viewModels()
  /**
   * The launcher is registered as a field because it must exist before the activity starts. Its
   * result is ignored: any return from the paywall, bought or not, reloads the subscription.
   */
  private val paywallLauncher =
      registerForActivityResult(ShowPaywall(), { viewModel.fetchSubscription() })

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    EdgeToEdgeHelper.setupEdgeToEdgeSimple(this)

    setContent {
      AppTheme(false) {
        Surface(color = MaterialTheme.currentThemeColor) {
          subscriptionScreen(viewModel)
        }
      }
    }

    // collectLatest cancels the handling of an action that is still suspended when a newer action
    // arrives, so a later tap can cut off a plan switch in progress.
    bindToLifecycle {
      viewModel.action.collectLatest {
        when (it) {
          is SubscriptionAction.Cancel -> finish()
          is SubscriptionAction.CancelPlan -> {
            val intent = SubscriptionUtils.playStoreSubscriptionsIntent()
            startActivity(intent)
          }
          is SubscriptionAction.ReactivatePlan ->
              paywallLauncher.launch(PaywallScreen.DEFAULT_SCREEN)
          is SubscriptionAction.SwitchPlans -> {
            // Input is blocked first so every control is disabled while the switch runs. On
            // success it stays blocked until fetchSubscription replaces the state with a fresh
            // Success, which is unblocked.
            viewModel.state.value = viewModel.state.value.withInputBlocked(true)
            when (val result =
                SubscriptionUtils.switchPlan(this@SubscriptionActivity, from = it.from, to = it.to)) {
              is SwitchPlanResult.Completed -> viewModel.fetchSubscription()
              is SwitchPlanResult.Error -> {
                viewModel.state.value = viewModel.state.value.withInputBlocked(false)
                // A switch the user backed out of only unblocks the screen; other errors also show
                // their message.
                if (!result.userCancelled)
                    toast(result.error.message)
              }
            }
          }
        }
      }
    }
  }
}

@Composable
fun subscriptionScreen(model: SubscriptionViewModel) {
  // tryEmit drops the action when no collector is active. With a slow collector it fails once the
  // five buffer slots are full, because SUSPEND overflow cannot suspend in tryEmit. Its result is
  // ignored, so such taps are lost.
  subscriptionUI(model.state.value, { model.state.value = it }, { model.action.tryEmit(it) })
}

/**
 * The current plan, the plans to switch to and the cancel or reactivate button. Choosing another
 * plan, or cancelling, asks for confirmation first; every control is off while input is blocked.
 */
@Composable
fun subscriptionUI(
    state: SubscriptionState,
    onStateChange: (SubscriptionState) -> Unit,
    onAction: (SubscriptionAction) -> Unit,
    modifier: Modifier = Modifier,
) {
  Column(modifier = modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
    Row(verticalAlignment = Alignment.CenterVertically) {
      // The back arrow sends Cancel, which the activity handles by finishing.
      IconButton(onClick = { onAction(SubscriptionAction.Cancel) }) { Icon(Icons.Filled.ArrowBack, "") }
      Text(stringResource(R.string.settings_title))
    }
    when (state) {
      SubscriptionState.Loading -> CircularProgressIndicator()
      is SubscriptionState.Error ->
          Text(state.e?.message ?: stringResource(R.string.feature_delivery_subscription_something_went_wrong))
      is SubscriptionState.Success -> subscriptionSuccess(state, onStateChange, onAction)
    }
  }
}

@Composable
private fun subscriptionSuccess(
    state: SubscriptionState.Success,
    onStateChange: (SubscriptionState) -> Unit,
    onAction: (SubscriptionAction) -> Unit,
) {
  val current = state.current
  // One flag drives every row, button and radio, so a blocked switch disables them all at once.
  val enabled = !state.isInputBlocked
  Text(stringResource(R.string.current_plan))
  Text(subscriptionSummary(current))
  Text(stringResource(R.string.changePlan))
  val onSelect = SubscriptionPlanHandler(state, onStateChange)
  // Plans the offering lacks are null and skipped, so an offering with only a monthly package
  // shows one row.
  state.availablePlans.filterNotNull().forEach { plan ->
    Row(
        modifier = Modifier.fillMaxWidth().clickable(enabled = enabled) { onSelect(plan) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
      // The radio has no click handler of its own; the whole row takes the tap. It is checked only
      // for the plan equal to the current one.
      RadioButton(selected = plan == current.plan, onClick = null, enabled = enabled)
      Text(planText(plan))
    }
  }
  // A cancelled subscription offers reactivation through the paywall. Otherwise the button only
  // raises the confirm dialog through state, and cancelling happens on confirm.
  if (current.hasBeenCancelled) {
    Button(onClick = { onAction(SubscriptionAction.ReactivatePlan(current.plan.pack)) }, enabled = enabled) {
      Text(stringResource(R.string.common_subscribe))
    }
  } else {
    Button(onClick = { onStateChange(state.copy(isCancelSubscriptionDialogShown = true)) }, enabled = enabled) {
      Text(stringResource(R.string.cancel_subscription_button_text))
    }
  }
  if (state.isCancelSubscriptionDialogShown) {
    val dismiss = CancelSubscriptionDialogDismissHandler(state, onStateChange)
    // Confirming closes the dialog before emitting CancelPlan, so the dialog is gone when the Play
    // Store page opens.
    AlertDialog(
        onDismissRequest = { dismiss(false) },
        text = { Text(stringResource(R.string.cancel_subscription_button_text)) },
        confirmButton = {
          TextButton(onClick = { dismiss(true); onAction(SubscriptionAction.CancelPlan(current.plan.pack)) }) {
            Text(stringResource(R.string.cancel_subscription_button_text))
          }
        },
        dismissButton = { TextButton(onClick = { dismiss(false) }) { Text(stringResource(R.string.action_cancel)) } },
    )
  }
  state.switchPlansDialogTarget?.let { target ->
    val dismiss = SwitchPlansDialogDismissHandler(state, onStateChange)
    // The confirm button switches from the current plan's package to the target's package.
    AlertDialog(
        onDismissRequest = { dismiss(false) },
        text = { Text(planText(target)) },
        confirmButton = {
          TextButton(onClick = { dismiss(true); onAction(SubscriptionAction.SwitchPlans(current.plan.pack, target.pack)) }) {
            Text(stringResource(R.string.changePlan))
          }
        },
        dismissButton = { TextButton(onClick = { dismiss(false) }) { Text(stringResource(R.string.action_cancel)) } },
    )
  }
}

@Composable
private fun planText(plan: SubscriptionPlan): String =
    when (plan) {
      is SubscriptionPlan.Monthly -> stringResource(R.string.monthly_plan, plan.price.formatted)
      is SubscriptionPlan.Annual -> stringResource(R.string.annual_plan, plan.price.formatted)
    }

/**
 * The plan with its price, and the expiry date when the store gives one.
 */
@Composable
fun subscriptionSummary(info: SubscriptionInfo): String =
    listOfNotNull(planText(info.plan), info.expiryDate).joinToString("\n")
