/*
 * Handles the clicks of a password-change screen. The constructor's branch picks the action: 0
 * checks the old, new and verify fields and, if all pass, starts a background re-login with the
 * old password that PasswordLoginCallback finishes; 1 hides the keyboard and resets the three
 * fields; any other value opens the forgot-password dialog. All input is read from, and all errors
 * written to, views owned by the given ChangePasswordFragment.
 */
package com.fensalix.app.fragments

import android.os.Bundle
import android.view.View
import com.fensalix.app.R
import com.fensalix.app.dialogs.FensalixForgotPassDialog
import com.fensalix.app.utils.InputUtils
import com.fensalix.app.utils.Utils
import com.parse.ParseUser

/**
 * The branch is fixed at construction, so each view that needs a different action needs its own
 * instance.
 */
class ChangePasswordClickListener(private val fragment: ChangePasswordFragment, private val branch: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (branch) {
            0 -> {

                // Starts true and is only ever set false, so every check below still runs and all
                // field errors show at once instead of stopping at the first.
                var valid = true

                //validate old password
                if (!InputUtils.isValidPassword(fragment.oldPasswordInput.text.toString())) {
                    fragment.oldPasswordLayout.isErrorEnabled = true
                    fragment.oldPasswordLayout.error = fragment.getString(R.string.error_invalid_password)
                    valid = false
                }

                //validate new password
                if (!InputUtils.isValidPassword(fragment.newPasswordInput.text.toString())) {
                    fragment.newPasswordLayout.isErrorEnabled = true
                    fragment.newPasswordLayout.error =
                        fragment.getString(R.string.error_invalid_password)
                    valid = false
                }

                //validate verify password
                if (!InputUtils.isValidPassword(fragment.verifyPasswordInput.text.toString())) {
                    fragment.verifyPasswordLayout.isErrorEnabled = true
                    fragment.verifyPasswordLayout.error =
                        fragment.getString(R.string.error_invalid_password)
                    valid = false
                }

                //further validate password
                if (valid) {
                    if (fragment.newPasswordInput.text.toString() != fragment.verifyPasswordInput.text.toString()) {
                        fragment.verifyPasswordLayout.isErrorEnabled = true
                        fragment.verifyPasswordLayout.error =
                            fragment.getString(R.string.error_password_doesnt_match)
                        valid = false
                    }
                }

                //if still valid then login and change password
                if (valid) {
                    val oldPassword = fragment.oldPasswordInput.text.toString()
                    val newPassword = fragment.newPasswordInput.text.toString()
                    // The re-login pairs the current user's username with the typed old password,
                    // so a wrong old password fails in the callback before anything is changed.
                    val user = ParseUser.getCurrentUser()

                    ParseUser.logInInBackground(
                        user.username, oldPassword,
                        PasswordLoginCallback(user, newPassword, fragment)
                    )
                }
            }

            1 -> {
                //clear the password fields
                Utils.hideKeyboard(fragment.rootLayout)

                // Each field is emptied and has its error turned off and cleared, so the next
                // validation pass starts from a blank form.
                fragment.newPasswordInput.clearFocus()
                fragment.newPasswordInput.setText(null)
                fragment.newPasswordLayout.isErrorEnabled = false
                fragment.newPasswordLayout.error = null
                fragment.newPasswordLayout.clearFocus()

                fragment.oldPasswordInput.clearFocus()
                fragment.oldPasswordInput.setText(null)
                fragment.oldPasswordLayout.isErrorEnabled = false
                fragment.oldPasswordLayout.error = null
                fragment.oldPasswordLayout.clearFocus()

                fragment.verifyPasswordInput.clearFocus()
                fragment.verifyPasswordInput.setText(null)
                fragment.verifyPasswordLayout.isErrorEnabled = false
                fragment.verifyPasswordLayout.error = null
                fragment.verifyPasswordLayout.clearFocus()
            }

            else -> {
                val title = fragment.resources.getString(R.string.dialog_title_forgot_pass)
                val message = fragment.resources.getString(R.string.dialog_message_forgot_pass)
                val dialog = FensalixForgotPassDialog()
                // The fragment receives the dialog's result; the title and message go into the
                // arguments bundle under the keys "title" and "message".
                dialog.listener = fragment
                val args = Bundle()
                args.putString("title", title)
                args.putString("message", message)
                dialog.arguments = args
                dialog.show(
                    fragment.requireActivity().supportFragmentManager,
                    "fensalix_confirm_dialog"
                )
            }
        }
    }
}
