/*
 * Shows a bottom sheet for buying super likes, drawn in Compose from the view model's state flows.
 * Taps go back out as callbacks: a package purchase goes to MainActivityLambda, and "get
 * unlimited" asks the view model to navigate. Separately, the fragment watches the view model's
 * one-shot signals, closing itself after a successful purchase and opening the paywall when
 * navigation is requested, then clearing that request.
 */
package com.fensalix.app.monetization.superlike

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fensalix.app.chats.ChatDispatchListener
import com.fensalix.app.compose.AppTheme
import com.fensalix.app.main.MainActivityLambda
import com.fensalix.app.monetization.paywall.PaywallScreen
import com.fensalix.app.monetization.paywall.ShowPaywall
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class SuperLikePurchaseFragment : BottomSheetDialogFragment() {

    internal val viewModel by viewModels<SuperLikePurchaseViewModel>()

    /**
     * Registered as a property initializer so it happens before the fragment is created, which
     * activity result registration requires.
     */
    private val paywallLauncher =
        registerForActivityResult(ShowPaywall(), ChatDispatchListener(27, this)::onActivityResult)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog in its
        // default onCreateDialog.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // getBehavior creates the bottom sheet behavior on first use
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // With collapsing skipped, dragging the sheet down hides it directly instead of
            // stopping at the peek height.
            behavior.skipCollapsed = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme(false) {
                    // Each collectAsState read recomposes the sheet whenever that flow emits a new
                    // value.
                    val packages by viewModel.packages.collectAsState()
                    val remainingBalance by viewModel.remainingBalance.collectAsState()
                    val isLoading by viewModel.isLoading.collectAsState()
                    val purchaseState by viewModel.purchaseState.collectAsState()

                    SuperLikePurchaseBottomSheet(
                        packages = packages,
                        remainingBalance = remainingBalance,
                        isLoading = isLoading,
                        purchaseState = purchaseState,
                        onPurchase = { MainActivityLambda(1, this@SuperLikePurchaseFragment)(it) },
                        onOpenGetUnlimited = { viewModel.navigateToSubscription() },
                        onDismiss = ::dismiss,
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts from scratch
            // each time it returns there, so dismiss and the paywall launch never run while
            // stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.purchaseState.collectLatest { state ->
                        if (state is PurchaseState.Success) dismiss()
                    }
                }
                launch {
                    viewModel.navigateToSubscription.collectLatest { navigate ->
                        if (navigate) {
                            paywallLauncher.launch(PaywallScreen.DEFAULT_SCREEN)
                            // Clearing the request right after launching keeps a still-true flag
                            // from opening the paywall again when collection restarts.
                            viewModel.onNavigateToSubscriptionHandled()
                        }
                    }
                }
            }
        }
    }

    companion object
}
