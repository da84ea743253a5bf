/*
 * Handles taps on the close, Facebook, Twitter, Google and email buttons of
 * LoginSignUpMethodChooseActivity, with the fixed kind deciding which branch runs. Each provider
 * branch records a login-started event with the provider name before handing off to SignupUtils or
 * Google sign-in.
 */
package com.fensalix.app.activities

import android.content.Intent
import android.view.View
import com.fensalix.app.utils.SignupUtils
import com.fensalix.app.utils.trackLoginStartedWith
import com.fensalix.app.utils.trackSignUpStarted
import com.google.android.gms.auth.api.Auth

/** Click handler for the buttons of [LoginSignUpMethodChooseActivity]; [kind] selects the button. */
class LoginMethodClickListener(
    private val activity: LoginSignUpMethodChooseActivity, private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                activity.finish()
            }
            1 -> {
                trackLoginStartedWith("facebook")
                SignupUtils.signUpWithFacebook(activity)
            }
            2 -> {
                trackLoginStartedWith("twitter")
                SignupUtils.signUpWithTwitter(activity)
            }
            3 -> {
                trackLoginStartedWith("google")
                val signInIntent: Intent = Auth.GoogleSignInApi.getSignInIntent(activity.googleApiClient)
                // The Google sign-in result comes back to the activity's onActivityResult under
                // request code 1000.
                activity.startActivityForResult(signInIntent, 1000)
            }
            else -> if (activity.viewType == "type_login") {
                activity.startActivity(Intent(activity, LoginActivity::class.java))
            } else if (activity.viewType == "type_sign_up") {
                trackSignUpStarted("email")
                activity.startActivity(Intent(activity, SignUpWithEmailActivity::class.java))
            }
        }
    }
}
