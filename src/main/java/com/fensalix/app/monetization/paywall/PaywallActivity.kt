/*
 * Shows the paywall and turns user actions into subscription flows and a result for the calling
 * activity. onCreate picks the starting PaywallScreen from the "paywall_screen" extra and sets
 * Compose content that renders the view model's state. It then collects the PaywallAction events
 * the UI emits. Restore and purchase run in lifecycleScope coroutines, with isInputBlocked set
 * until SubscriptionUtils answers. Every outcome goes through setPaywallResult, which always uses
 * RESULT_OK and puts the PaywallResult ordinal under PARAM_RESULT, so callers must read that extra
 * rather than the result code.
 */
package com.fensalix.app.monetization.paywall

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.launch
import androidx.activity.viewModels
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.lifecycle.lifecycleScope
import com.fensalix.app.App
import com.fensalix.app.R
import com.fensalix.app.activities.NotificationActivity
import com.fensalix.app.challenges.search.MiscUtils
import com.fensalix.app.compose.AppTheme
import com.fensalix.app.dialogs.WebViewDialog
import com.fensalix.app.monetization.welcome.ShowWelcomeToPremium
import com.fensalix.app.utils.EdgeToEdgeHelper
import com.fensalix.app.utils.PurchasePackageResult
import com.fensalix.app.utils.RestorePurchaseResult
import com.fensalix.app.utils.SubscriptionUtils
import com.fensalix.app.utils.bindToLifecycle
import com.fensalix.app.utils.toast
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.DialogFragment
import com.fensalix.app.monetization.paywall.ui.paywallVariantScreen

class PaywallActivity : NotificationActivity() {
    /**
     * The Compose UI reads and writes this view model's state, and sends PaywallActions through
     * its action flow to the collector in onCreate.
     */
    private val viewModel: PaywallViewModel by viewModels()

    /**
     * Whatever the welcome screen returns, its callback reports Subscribed, the same value the
     * purchase branch has already set.
     */
    private val premiumLauncher = registerForActivityResult(ShowWelcomeToPremium()) {
        setPaywallResult(PaywallResult.Subscribed)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this)

        // A missing bundle or key gives 0. Values 1 to 3 choose a specific screen and anything
        // else falls to the default; for example 2 gives CHALLENGE_PARTICIPATION, while 0 or 7
        // gives DEFAULT_SCREEN.
        val paywallScreen = intent.extras?.getInt("paywall_screen") ?: INDEX_ZERO
        viewModel.state.value = viewModel.state.value.copy(
            screen = when (paywallScreen) {
                1 -> PaywallScreen.CHALLENGE_CREATION
                2 -> PaywallScreen.CHALLENGE_PARTICIPATION
                3 -> PaywallScreen.WALLPAPERS
                else -> PaywallScreen.DEFAULT_SCREEN
            }
        )

        setContent {
            AppTheme(false) {
                Surface(color = MiscUtils.currentThemeColor(MaterialTheme)) {
                    PaywallActivityUI(viewModel, Modifier)
                }
            }
        }

        // Reported as the result unless the user subscribes or cancels
        setPaywallResult(PaywallResult.Error)

        // collectLatest would cancel a handler that is still suspended when the next action
        // arrives. The branches below avoid this by starting their slow work in separate
        // lifecycleScope coroutines and returning at once.
        bindToLifecycle {
            viewModel.action.collectLatest { event ->
                when(event) {
                    PaywallAction.Cancel, PaywallAction.Close -> {
                        setPaywallResult(PaywallResult.Cancelled)
                        finish()
                    }

                    // This only switches back to the default screen and leaves the activity open.
                    PaywallAction.UnlockFeatures -> {
                        viewModel.state.value = viewModel.state.value.copy(
                            screen = PaywallScreen.DEFAULT_SCREEN
                        )
                    }

                    PaywallAction.RestorePurchase -> {
                        // Input stays blocked for the whole restore, so repeated taps cannot start
                        // a second restore while one is running.
                        viewModel.state.value = viewModel.state.value.copy(isInputBlocked = true)

                        lifecycleScope.launch {
                            when(val result = SubscriptionUtils.restorePurchase()) {
                                is RestorePurchaseResult.Error -> {
                                    viewModel.state.value = viewModel.state.value.copy(
                                        isInputBlocked = false
                                    )
                                    toast(result.error.message)
                                }
                                is RestorePurchaseResult.Success -> {
                                    // A successful restore with no active subscriptions counts as
                                    // nothing restored. Input is unblocked and the user stays on
                                    // the paywall.
                                    if (result.customerInfo.activeSubscriptions.isEmpty()) {
                                        viewModel.state.value = viewModel.state.value.copy(
                                            isInputBlocked = false
                                        )
                                        toast(R.string.restoring_subscription_no_active_subscription)
                                    } else {
                                        toast("Subscription restored")
                                        setPaywallResult(PaywallResult.Subscribed)
                                        finish()
                                    }
                                }
                            }
                        }
                    }

                    PaywallAction.ShowPrivacyPolicy -> {
                        // The German locale gets the German page and every other locale gets the
                        // English one.
                        val webViewDialog = WebViewDialog.newInstance(
                            if (App.LOCALE == "de") "https://www.app.example/privacy-policy"
                            else "https://www.app.example/privacy-policy-en"
                        )

                        webViewDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.ChallengeDialogTheme)
                        webViewDialog.show(supportFragmentManager, "web_view_dialog")
                    }

                    // These three actions all open the same terms page, styled and tagged the same
                    // way as the privacy dialog.
                    PaywallAction.ShowTermsOfService, PaywallAction.OpenTerms, PaywallAction.OpenEula -> {
                        val webViewDialog = WebViewDialog.newInstance(
                            if (App.LOCALE == "de") "https://www.app.example/terms-of-usage-de"
                            else "https://www.app.example/terms-of-usage"
                        )

                        webViewDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.ChallengeDialogTheme)
                        webViewDialog.show(supportFragmentManager, "web_view_dialog")
                    }

                    PaywallAction.ManageSubscription -> {
                        startActivity(SubscriptionUtils.playStoreSubscriptionsIntent())
                    }

                    is PaywallAction.Subscribe -> {
                        viewModel.state.value = viewModel.state.value.copy(isInputBlocked = true)

                        lifecycleScope.launch {
                            // The plan is read when the coroutine runs, so it is whatever plan is
                            // selected at that moment.
                            val plan = viewModel.state.value.selectedPlan ?: return@launch
                            val pkg = plan.pack
                            val purchaseResult = SubscriptionUtils.purchasePackage(this@PaywallActivity, pkg)

                            when (purchaseResult) {
                                is PurchasePackageResult.Error -> {
                                    viewModel.state.value = viewModel.state.value.copy(
                                        isInputBlocked = false
                                    )
                                    // When the user cancels the purchase, no toast is shown. Input
                                    // is unblocked either way, so the user can try again.
                                    if (!purchaseResult.userCancelled) {
                                        toast(purchaseResult.error.message)
                                    }
                                }

                                is PurchasePackageResult.Success -> {
                                    // The result is stored before the welcome screen opens, so
                                    // Subscribed is already in place however that screen ends.
                                    setPaywallResult(PaywallResult.Subscribed)
                                    premiumLauncher.launch()
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Back counts as cancelling. The result is set before super runs, so it is in place when the
     * activity finishes.
     */
    override fun onBackPressed() {
        setPaywallResult(PaywallResult.Cancelled)
        super.onBackPressed()
    }

    /**
     * The result is sent as an ordinal, so reordering the PaywallResult constants changes what
     * callers decode.
     */
    private fun setPaywallResult(result: PaywallResult) {
        setResult(RESULT_OK, Intent().apply {
            putExtra(PARAM_RESULT, result.ordinal)
        })
    }

    companion object {
        /**
         * The fallback screen index used when the intent carries no extras.
         */
        const val INDEX_ZERO = 0

        private const val PARAM_RESULT = "com.fensalix.app.monetization.paywall.extras.RESULT"
    }
}

/**
 * remember keeps the same state holder across recompositions, and onStateUpdate writes straight
 * back into the view model's state. onAction uses tryEmit, which never suspends, so it can be
 * called from UI callbacks. Whether an action is kept when the flow is busy depends on how the
 * action flow is buffered.
 */
@Composable
internal fun PaywallActivityUI(
    model: PaywallViewModel,
    modifier: Modifier,
) {
    val state = remember { model.state }
    paywallVariantScreen(
        state = state.value,
        onStateUpdate = remember { { newState: PaywallState -> state.value = newState } },
        onAction = remember(model.action) { { action: PaywallAction -> model.action.tryEmit(action) } },
        modifier = Modifier,
    )
}
