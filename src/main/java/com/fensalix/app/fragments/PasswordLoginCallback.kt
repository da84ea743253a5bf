/*
 * Continues a password change after the re-login with the old password. On success it sets the new
 * password and saves the user in the background, handing the result to SaveResultCallback branch
 * 0; on failure it marks the old-password field invalid.
 */
package com.fensalix.app.fragments

import com.fensalix.app.R
import com.parse.LogInCallback
import com.parse.ParseException
import com.parse.ParseUser

class PasswordLoginCallback (private val user: ParseUser, private val password: String,  private val fragment: ChangePasswordFragment) : LogInCallback{

    override fun done(parseUser: ParseUser?, parseException: ParseException?) {
        if (parseException == null) {
            //change the password, then send to server
            user.setPassword(password)
            user.saveInBackground(SaveResultCallback (user, password, fragment, 0))
        } else {
            fragment.oldPasswordLayout.isErrorEnabled = true
            fragment.oldPasswordLayout.error =
                fragment.getString(R.string.error_invalid_password)
        }
    }
}
