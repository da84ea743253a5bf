/*
 * Receives the result of a background Parse save and, by branch, finishes one of three flows, so
 * the three untyped constructor slots mean different things in each. Branch 0 finishes a password
 * change, branch 1 settles a follow on a profile, and any other branch passes the result to the
 * onboarding save handler. Each branch casts the slots to the types it expects, so passing the
 * wrong types for a branch throws ClassCastException.
 */
package com.fensalix.app.fragments

import android.app.Activity
import android.widget.Toast
import com.fensalix.app.R
import com.fensalix.app.db.DbHelper
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.profile.ProfileFragment
import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.utils.SignupUtils
import com.fensalix.app.utils.Utils
import com.parse.LogInCallback
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseUser
import com.parse.SaveCallback

class SaveResultCallback (private val first : Any?, private val second: Any?,  private val third: Any, private val branch: Int) : SaveCallback {

    override fun done(parseException: ParseException?) {
        when (branch) {
            0 -> {
                if (parseException == null) {
                    // Here first is the user, second the new password and third the
                    // ChangePasswordFragment; after the save the user logs in again with the new
                    // password.
                    ParseUser.logInInBackground((first as ParseUser).username, second as String?, LogInCallback { _, loginException ->
                    if (!(third as ChangePasswordFragment).isAdded) return@LogInCallback
                    if (loginException != null) {
                        (third as ChangePasswordFragment).showAlertDialog((third as ChangePasswordFragment).getString(R.string.error_save_user))
                        return@LogInCallback
                    }
                    Utils.updateUserAcl()
                    Utils.updateLocale()
                    Toast.makeText(
                        (third as ChangePasswordFragment).requireContext(),
                        (third as ChangePasswordFragment).getString(R.string.password_updated),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    Utils.hideKeyboard((third as ChangePasswordFragment).rootLayout)
                    (third as ChangePasswordFragment).activity?.onBackPressed()
                    })
                } else {
                    (third as ChangePasswordFragment).showAlertDialog(
                        (third as ChangePasswordFragment).getString(
                            R.string.error_save_user
                        )
                    )
                }
            }

            1 -> {
                // Returns without touching the profile state whenever
                // ParseUtils.checkParseException reports true for this result.
                if (ParseUtils.checkParseException(parseException))
                    return
                if (parseException == null) {
                    // On success the saved object's id is stored in firstName and passed, with
                    // posts, userId and true, to the database update.
                    val followedFirstName = (second as ParseObject).getObjectId()
                    (first as UserItem).firstName = followedFirstName
                    DbHelper.updateUserFollowing(
                        (first as UserItem).posts,
                        (first as UserItem).userId,
                        followedFirstName,
                        true
                    )
                } else {
                    (first as UserItem).isFollowed = false
                    (first as UserItem).firstName = null
                    (third as ProfileFragment).updateFollowingStatus()
                    (first as UserItem).posts -= 1
                }
            }
            else-> SignupUtils.onBoardingSaveResult (
                first as Activity, second as String, third as ArrayList<String>,
            parseException)
        }
    }
}
