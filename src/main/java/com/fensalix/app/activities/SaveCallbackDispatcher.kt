package com.fensalix.app.activities

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.fensalix.app.dialogs.FensalixAlertDialog
import com.fensalix.app.exceptions.ErrorCodes
import com.google.android.material.textfield.TextInputLayout
import com.parse.ParseException
import com.parse.ParseUser
import com.parse.SaveCallback

/**
 * Save results of the user's own fields. kind 0: the username from GetUsernameActivity (second
 * argument the old username); kind 1: a batch of follow objects from an activity; kind 2: the
 * e-mail from a dialog (second argument its TextInputLayout).
 */
class SaveCallbackDispatcher(private val kind: Int, private val host: Any, private val extra: Any?) : SaveCallback {

    override fun done(e: ParseException?) {
        when (kind) {
            0 -> {
                val activity = host as GetUsernameActivity
                activity.progressDialog?.dismiss()
                activity.progressDialog = null
                if (e == null) {
                    activity.startActivity(Intent(activity, GetUsernameConfirmActivity::class.java))
                    activity.finish()
                } else {
                    // The refused name is taken back, so the local user keeps the saved one.
                    ParseUser.getCurrentUser()?.username = extra as String?
                    ParseUser.getCurrentUser()?.revert("hasUsername")
                    val message = ErrorCodes.localizeParseException(e)
                    activity.usernameLayout.error = message
                    if (!activity.paused) {
                        FensalixAlertDialog.newInstance("", message)
                            .show(activity.supportFragmentManager, "fensalix_alert_dialog")
                    }
                }
            }
            1 -> if (e != null) {
                val activity = host as Activity
                Toast.makeText(activity, ErrorCodes.localizeParseException(e), Toast.LENGTH_LONG).show()
            }
            else -> {
                val dialog = host as DialogFragment
                if (e == null) {
                    dialog.dismiss()
                } else {
                    val textContainer = extra as TextInputLayout
                    textContainer.isErrorEnabled = true
                    textContainer.error = ErrorCodes.localizeParseException(e)
                }
            }
        }
    }
}
