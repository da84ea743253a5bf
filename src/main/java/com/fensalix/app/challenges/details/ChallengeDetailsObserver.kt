/*
 * Routes model updates into the challenge details activity. ChallengeDetailsLambdaObserver adapts
 * any function to an Observer. ChallengeDetailsObserver is such a function, and its action code
 * picks the work: 0 shows a celebration dialog, 1 fills the screen from a loaded challenge, and
 * any other code toggles the progress bar. Values arrive as Any? and are cast to the type each
 * action expects, so each instance must observe a source of that type.
 */
package com.fensalix.app.challenges.details

import androidx.lifecycle.Observer

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.fensalix.app.App
import com.fensalix.app.celebrations.CelebrationData
import com.fensalix.app.celebrations.CelebrationDataWithAction
import com.fensalix.app.celebrations.CelebrationDialogFragment
import com.fensalix.app.celebrations.resolveText
import com.fensalix.app.challenges.models.Challenge
import java.util.Locale

/**
 * Wraps a plain function so it can be used where an Observer is required; each onChanged call
 * passes the value on unchanged.
 */
class ChallengeDetailsLambdaObserver<T>(private val function: (T) -> Unit): Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }
}

class ChallengeDetailsObserver(
    val activity: ChallengeDetailsActivity,
    val action: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (action) {
            // Celebration to show
            0 -> {
                val data = value as CelebrationData?
                if (data != null) {
                    // For data with actions, the dialog arguments are built here, with every text
                    // resolved against the application and auto dismiss turned off. Plain data
                    // goes through newInstance, and null data shows nothing.
                    if (data is CelebrationDataWithAction) {
                        val fragment = CelebrationDialogFragment()
                        fragment.setStyle(DialogFragment.STYLE_NORMAL, 2131951635)
                        fragment.arguments = bundleOf(
                            "ARG_ICON" to data.icon,
                            "ARG_MESSAGE" to data.message.resolveText(App.getApp()),
                            "ARG_DETAILS_MESSAGE" to data.detailsMessage?.resolveText(App.getApp()),
                            "ARG_SHOW_CONFETTI" to data.showConfetti,
                            "ARG_AUTO_DISMISS" to false,
                            "ARG_OPTION_1" to data.option1?.resolveText(App.getApp()),
                            "ARG_OPTION_2" to data.option2?.resolveText(App.getApp())
                        )
                        fragment.show(activity.supportFragmentManager, "CelebrationDialogFragment")
                    } else {
                        CelebrationDialogFragment.newInstance(data)
                            .show(activity.supportFragmentManager, "CelebrationDialogFragment")
                    }
                }
            }
            // Loaded challenge
            1 -> onChallengeChanged(value as Challenge?)
            // Loading state
            else -> {
                // Only true shows the bar; false and null both hide it.
                val loading = value as Boolean?
                activity.progressBar.visibility = if (loading == true) View.VISIBLE else View.GONE
            }
        }
    }

    private fun onChallengeChanged(challenge: Challenge?) {
        challenge?.let {
            // The pager adapter is created only on the first non-null challenge. Later updates
            // keep it, so the string array and the challenge id extra are read just once.
            if (activity.viewPager.adapter == null) {
                val fragmentTags = activity.resources.getStringArray(2130903048)
                activity.pagerAdapter = ChallengePagerAdapter(
                    activity.supportFragmentManager,
                    fragmentTags,
                    activity.intent.getStringExtra("extra_challenge_id")
                )
                activity.viewPager.adapter = activity.pagerAdapter
                activity.viewPager.setCurrentItem(0, false)
            }
        }

        // Runs for a null challenge too, so the winner celebration check happens on every update.
        activity.model.showChallengeWinnerCelebrationIfApplicable(activity)

        // The buttons are only ever enabled here, once a challenge arrives, and never disabled
        // again.
        challenge?.run {
            activity.btnSubmit.isEnabled = true
            activity.ibShare.isEnabled = true
            activity.ibMore.isEnabled = true
            imageUrl?.let {
                Glide.with(activity).load(it).centerCrop().into(activity.ivHeader)
            }

            owner?.let { nullSafeOwner ->
                nullSafeOwner.avatarUrl?.also {
                    Glide.with(activity).load(it).circleCrop().into(activity.ivAvatar)
                } ?: run {
                    activity.ivAvatar.setImageResource(2131231596)
                }

                activity.usernameView.setText(nullSafeOwner.name)
                activity.usernameView.setBadgeType(nullSafeOwner)
            }

            activity.titleText.text = name
            activity.descriptionText.text = description
            // Posting queues the runnable on the description view, so it runs after this update
            // returns rather than inside it.
            activity.descriptionText.post(

                ChallengeDetailsRunnable(
                    activity, 1
                )

            )
            // Formats the count with the device's default locale, so the digits follow that
            // locale.
            activity.tvUserCount.text = String.format(Locale.getDefault(), "%1\$d", userCount)
        }
    }
}
