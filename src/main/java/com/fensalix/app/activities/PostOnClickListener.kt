/*
 * Routes clicks on PostActivity's buttons by an action code given at construction. The posting
 * actions disable their button first, so further taps are ignored while the post is being made.
 * Actions 0 and 1 may run a suspending step in the activity's lifecycleScope, which is cancelled
 * when the activity is destroyed. Actions 2 to 5 all hide the keyboard and go back; the remaining
 * codes send to chat or open the save-outfit dialog.
 */
package com.fensalix.app.activities

import android.view.View

import androidx.lifecycle.lifecycleScope

import com.fensalix.app.utils.SubscriptionUtils
import com.fensalix.app.utils.Utils
import com.fensalix.app.viewmodels.PostViewModel

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PostOnClickListener(
    private val activity: PostActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                activity.feedOptionsPostButton.isEnabled = false
                // Only a Normal post type goes through the coroutine with the interstitial step;
                // any other value, including null, posts at once.
                when (activity.model.postInfoType.value) {
                    is PostViewModel.PostInfoType.Normal -> {
                        activity.lifecycleScope.launch {
                            postNormalInfo(
                                activity
                            )
                        }
                    }
                    else -> {
                        activity.doPost()
                    }
                }
            }
            1 -> {
                activity.submitButton.isEnabled = false
                // A shared post does not call doPost here; it goes through the subscription check
                // instead.
                if (activity.postInfo.shared) {
                    activity.lifecycleScope.launch {
                        postSubmitInfo(
                            activity
                        )
                    }
                } else {
                    activity.doPost()
                }
            }
            2 -> {
                // The keyboard is hidden from the decor view before the activity goes back.
                Utils.hideKeyboard(activity.window.decorView)
                activity.onBackPressed()
            }
            3 -> {
                Utils.hideKeyboard(activity.window.decorView)
                activity.onBackPressed()
            }
            4 -> {
                Utils.hideKeyboard(activity.window.decorView)
                activity.onBackPressed()
            }
            5 -> {
                Utils.hideKeyboard(activity.window.decorView)
                activity.onBackPressed()
            }
            6 -> {
                activity.postButton.isEnabled = false
                activity.doPost()
            }
            7 -> {
                activity.sendToChat()
            }
            else -> {
                activity.showSaveOutfitDialog()
            }
        }
    }

}

/** A Normal post tries an interstitial first and waits 500 ms when one was shown. */
private suspend fun postNormalInfo(activity: PostActivity) {
    if (activity.adsManager.showInterstitialAd(activity)) delay(500)
    activity.doPost()
}

/** A shared post is submitted once the current subscription has been checked. */
private suspend fun postSubmitInfo(activity: PostActivity) {
    activity.verifySubscription(SubscriptionUtils.getSubscription())
}
