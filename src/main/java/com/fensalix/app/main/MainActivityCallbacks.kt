/*
 * Bundles the main screen's callbacks for consent, the paywall result and task completion, and
 * kind affects only onComplete. Consent moves from onConsentInfoUpdateSuccess, which calls
 * requestConsentInfo when a form is available, to onConsentFormLoadSuccess, which may show the
 * form. For tasks, kind 0 stores the loaded ReviewInfo and any other kind marks the review as
 * shown.
 */
package com.fensalix.app.main

import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import com.fensalix.app.R
import com.fensalix.app.monetization.paywall.PaywallResult
import com.fensalix.app.utils.Banner
import com.fensalix.app.utils.BannerUtils
import com.fensalix.app.utils.PrefUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import timber.log.Timber

class MainActivityCallbacks(
    private val activity: MainActivity,
    private val kind: Int,
) : UserMessagingPlatform.OnConsentFormLoadSuccessListener,
    OnCompleteListener<Any?>,
    ActivityResultCallback<PaywallResult>,
    ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        val consentInformation = activity.consentInformation
        if (consentInformation.isConsentFormAvailable) {
            activity.requestConsentInfo()
        }
    }

    /**
     * Only Subscribed and Error give feedback. Every other result is ignored.
     */
    override fun onActivityResult(result: PaywallResult) {
        when (result) {
            PaywallResult.Subscribed -> {
                // A positive banner confirms the purchase with a localized title and message.
                val message =
                    Banner(
                        activity.resources.getString(R.string.purchase_success_title),
                        activity.resources.getString(R.string.purchase_success_message),
                        2131231459,
                        isPositiveAction = true,
                    )

                BannerUtils.showBannerMessage(activity, message)
            }
            PaywallResult.Error -> {
                // A failed paywall load gets only a short toast.
                Toast.makeText(activity, activity.getString(R.string.banner_error_load_paywall), Toast.LENGTH_SHORT).show()
            }
            else -> {}
        }
    }

    override fun onConsentFormLoadSuccess(form: ConsentForm) {
        val consentInformation = activity.consentInformation
        consentInformation.consentStatus.toString()

        // 2: consent is required, so the form is shown
        if (consentInformation.consentStatus == 2) {
            form.show(activity, ConsentDismissListener(activity))
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            // Kind 0 handles the review-info request. On failure the exception is logged and
            // reviewInfo keeps its previous value.
            0 -> {
                if (task.isSuccessful) {
                    activity.reviewInfo = task.result as ReviewInfo?
                } else {
                    Timber.e(task.exception)
                }
            }
            else -> {
                // Runs whether or not the task succeeded. MainActivityLambda passes kind 4 here
                // for the finished review flow.
                PrefUtils.setReviewShown(activity)
            }
        }
    }
}
