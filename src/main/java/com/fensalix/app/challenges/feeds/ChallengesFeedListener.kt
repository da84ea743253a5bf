/*
 * One class serves as four callback types, but only accept branches on kind; each other callback
 * casts the target to one fixed type. accept forwards an emitted value to a ChallengesViewModel
 * helper, onActivityResult reacts to a paywall outcome, onResult runs a supplier after the confirm
 * dialog, and onRefresh reloads the feed the same way a new-posts tap does.
 */
package com.fensalix.app.challenges.feeds

import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fensalix.app.R
import com.fensalix.app.dialogs.FensalixConfirmDialog
import com.fensalix.app.monetization.paywall.PaywallResult
import com.fensalix.app.utils.Banner
import com.fensalix.app.utils.BannerUtils
import io.reactivex.functions.Consumer

class ChallengesFeedListener(
    private val kind: Int,
    private val target: Any,
) : ActivityResultCallback<Any?>,
    FensalixConfirmDialog.ConfirmDialogListener,
    SwipeRefreshLayout.OnRefreshListener,
    Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(it: Any?) {
        when(kind) {
        // Kind 3 wraps a ChallengesFeedObserver, and every other kind treats the target as a plain
        // one-argument function.
        3 -> ChallengesViewModel.invokeFunctionWithValue(target as ChallengesFeedObserver, it)
        else -> ChallengesViewModel.consumeValue(it, target as Function1<Any?, Any?>)
        }
    }

    /**
     * A null result throws at the PaywallResult cast before any branch runs.
     */
    override fun onActivityResult(result: Any?) {
        val self = target as ChallengesContainerFragment
        // Branches follow the declaration order of PaywallResult
        when((result as PaywallResult).ordinal) {
        0 -> {
            val message = Banner(
                self.resources.getString(R.string.welcome_to_plus), 
                self.resources.getString(R.string.create_challenge_note), R.drawable.ic_rocket, 
                true
            )
            BannerUtils.showBannerMessage(self.requireActivity(), message)
        }
        // Ordinal 1 shows no message.
        1 -> {}
        2 -> Toast.makeText(self.requireContext(), 
            self.getString(R.string.subscription_restored), Toast.LENGTH_SHORT
        ).show()
        else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onResult(result: Boolean) {
        val self = target as ChallengesSupplier
        // Only a true result invokes the supplier, and false does nothing.
        if (result) self.invoke()
    }

    override fun onRefresh() {
        val self = target as ChallengesFragment
        self.btnNewPosts.visibility = View.GONE
        // Same arguments as the new-posts tap in ChallengesFeedClickListener.
        self.model.loadChallenges(true, false)
    }
}
