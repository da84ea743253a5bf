/*
 * Routes results back into a ChallengeDetailsActivity. Activity results, paywall outcomes,
 * confirm-dialog answers and report submissions all arrive through this one handler, and the
 * action number given at construction picks the branch. In onActivityResult, action 0 reads the
 * result as an ActivityResult and any other action reads it as a PaywallResult. In onResult,
 * action 2 announces winners and any other action deletes the challenge. Follow-up UI steps are
 * deferred by posting a ChallengeDetailsRunnable with a delay.
 */
package com.fensalix.app.challenges.details

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.fensalix.app.activities.CanvasObletixActivity
import com.fensalix.app.dialogs.FensalixConfirmDialog
import com.fensalix.app.dialogs.ReportDialog
import com.fensalix.app.monetization.paywall.PaywallResult
import com.fensalix.app.utils.Banner
import com.fensalix.app.utils.BannerUtils
import com.fensalix.app.utils.trackFeedDeleteTapped
import com.fensalix.app.utils.trackReportSent
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.launch

/**
 * Both onActivityResult and onResult branch on the same action value, so it decides behaviour for
 * whichever callback the instance is registered with.
 */
class ChallengeDetailsResultHandler(
    val activity: ChallengeDetailsActivity,
    val action: Int
) : ActivityResultCallback<Any?>, FensalixConfirmDialog.ConfirmDialogListener,
    ReportDialog.ReportDialogListener {

    override fun onActivityResult(result: Any?) {
        when (action) {
            0 -> {
                // With action 0 the result must be an ActivityResult, or the cast throws. Result
                // codes other than the two handled below are ignored.
                val activityResult = result as ActivityResult
                when (activityResult.resultCode) {
                    Activity.RESULT_OK -> {
                        // The page change waits 1000 ms, while the celebration below starts at
                        // once. Runnable action 0 switches pages only if the pager is still on
                        // page 0.
                        activity.viewPager.postDelayed(

                            ChallengeDetailsRunnable(
                                activity, 0
                            )

                            , 1000L)
                        activity.model.showCelebration()
                    }
                    // ACTIVITY_RESULT_FINISH_ALL leads to the paywall.
                    CanvasObletixActivity.ACTIVITY_RESULT_FINISH_ALL -> {
                        // Launched in lifecycleScope, so the banner work is tied to the activity's
                        // lifecycle.
                        activity.lifecycleScope.launch {
                            activity.showSubscriptionBanner()
                        }
                    }
                }
            }
            else -> {
                val paywallResult = result as PaywallResult
                // This branches on the enum's position rather than its names: 0 shows a banner, 1
                // does nothing and 2 shows a toast. Reordering PaywallResult's constants changes
                // which branch runs.
                when (paywallResult.ordinal) {
                    0 -> {
                        val title = activity.resources.getString(2131886270)
                        val message = activity.resources.getString(2131886269)
                        val banner = Banner(title, message, 2131231459, true)
                        BannerUtils.showBannerMessage(activity, banner)
                    }
                    1 -> {
                    }
                    2 -> {
                        Toast.makeText(activity, activity.getString(2131886990), Toast.LENGTH_SHORT).show()
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }

    override fun onReportSubmitted(reportText: String) {
        // The text goes to the model first, and the report event is then tracked under
        // "challenge".
        activity.model.reportChallenge(reportText)
        trackReportSent("challenge")
    }

    override fun onResult(result: Boolean) {
        when (action) {
            // Confirmation to announce the winners
            2 -> {
                if (result) {
                    activity.model.announceWinners()
                }
            }
            // Confirmation to delete the challenge
            else -> {
                // A declined confirmation (false) does nothing in either branch.
                if (result) {
                    trackFeedDeleteTapped("challenge")
                    activity.model.deleteChallenge()
                    // The finish is posted on the current thread's looper 300 ms after the delete
                    // request. If the thread has no looper, the activity is not closed here.
                    Looper.myLooper()?.let {
                        Handler(it).postDelayed(

                            ChallengeDetailsRunnable(
                                activity, 2
                            )

                            , 300L)
                    }
                }
            }
        }
    }

}
