package com.fensalix.app.monetization.settings

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.MaterialTheme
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
  private val viewModel: SubscriptionViewModel by viewModels()
  /**
   * Any paywall result refetches, since the plan may have changed even if nothing was reported
   * back.
   */
  private val paywallLauncher =
      registerForActivityResult(ShowPaywall(), { viewModel.fetchSubscription() })

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    EdgeToEdgeHelper.setupEdgeToEdgeSimple(this)

    setContent {
      AppTheme(setStatusBarColor = false) {
        Surface(color = MaterialTheme.currentThemeColor) {
          subscriptionScreen(viewModel)
        }
      }
    }

    bindToLifecycle {
      // collectLatest cancels handling of an action still running when a newer one arrives.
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
            // Blocks input so a second switch can't start; on success the block stays until the
            // refetched Success state clears it.
            viewModel.state.value = viewModel.state.value.withInputBlocked(true)
            when (val result =
                SubscriptionUtils.switchPlan(this@SubscriptionActivity, from = it.from, to = it.to)) {
              is SwitchPlanResult.Completed -> viewModel.fetchSubscription()
              is SwitchPlanResult.Error -> {
                viewModel.state.value = viewModel.state.value.withInputBlocked(false)
                // A user cancelling the switch is not shown as an error.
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
