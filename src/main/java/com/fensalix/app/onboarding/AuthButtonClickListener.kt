/*
 * Opens the login or sign-up screen from an onboarding button after logging which one was tapped.
 * Each click reads the shared source holder and the activity's current page at that moment, so
 * later changes to either are reported.
 */
package com.fensalix.app.onboarding

import android.content.Intent
import android.view.View
import com.fensalix.app.utils.trackEmotionalLoginSignupStarted
import kotlin.jvm.internal.Ref

class AuthButtonClickListener(val sourceRef: Ref.ObjectRef<String>,
                              val activity: OnBoardingActivity,
                              val intent: Intent,
                              val option: Int) : View.OnClickListener {
    /**
     * Option 0 is sign-up; every other value, including the 2 the activity gives its secondary
     * login button, takes the login path.
     */
    override fun onClick(v: View?) {
        when(option) {
            0 -> {
                trackEmotionalLoginSignupStarted(
                    "emotional_signup_started",
                    sourceRef.element,
                    (activity.currentPosition).toString()
                )
                // All three buttons share one Intent, so each click must overwrite arg_type before
                // starting the activity.
                intent.putExtra("arg_type", "type_sign_up")
                activity.startActivity(intent)
            }

            1 -> {
                trackEmotionalLoginSignupStarted(
                    "emotional_login_started",
                    sourceRef.element,
                    (activity.currentPosition).toString()
                )
                intent.putExtra("arg_type", "type_login")
                activity.startActivity(intent)
            }

            else -> {
                trackEmotionalLoginSignupStarted(
                    "emotional_login_started",
                    sourceRef.element,
                    (activity.currentPosition).toString()
                )
                intent.putExtra("arg_type", "type_login")
                activity.startActivity(intent)
            }
        }
    }
}
