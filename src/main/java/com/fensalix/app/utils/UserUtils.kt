package com.fensalix.app.utils

import android.app.Activity
import android.widget.Toast
import com.fensalix.app.R
import com.parse.ParseUser

/** Account changes of the signed-in user. */
object UserUtils {

    interface ChangePasswordCallback {
        fun onDone(successful: Boolean)
        fun onSamePassword()
        fun onWrongPassword()
    }

    /**
     * Checks the old password by logging in with it, then saves the new one. A new password equal
     * to the old one is refused before anything is sent.
     */
    @JvmStatic
    fun changePassword(activity: Activity, oldPassword: String, newPassword: String, callback: ChangePasswordCallback) {
        if (oldPassword == newPassword) {
            callback.onSamePassword()
            return
        }
        val user = ParseUser.getCurrentUser()
        if (user == null) {
            callback.onDone(false)
            return
        }
        ParseUser.logInInBackground(user.username, oldPassword) { loggedIn, loginError ->
            if (loginError != null || loggedIn == null) {
                callback.onWrongPassword()
                callback.onDone(false)
                return@logInInBackground
            }
            loggedIn.setPassword(newPassword)
            loggedIn.saveInBackground { saveError ->
                if (saveError == null) {
                    Toast.makeText(activity, R.string.password_updated, Toast.LENGTH_SHORT).show()
                }
                callback.onDone(saveError == null)
            }
        }
    }
}
