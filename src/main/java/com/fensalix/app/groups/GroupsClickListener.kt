/*
 * Routes a click on the groups screen by the action code fixed at construction. Action 0 acts as
 * back. Any other value opens the group create screen, unless the email confirmation check calls
 * for the verification dialog, in which case that dialog is shown instead.
 */
package com.fensalix.app.groups

import android.content.Intent
import android.view.View
import com.fensalix.app.dialogs.VerifyEmailDialog
import com.fensalix.app.groups.create.GroupCreateEditActivity
import com.fensalix.app.utils.Utils

internal class GroupsClickListener(
    private val activity: GroupsActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(
        v: View
    ) {
        when (action) {
            0 -> {
                activity.onBackPressed()
            }
            else -> {
                // Group creation waits until the email is confirmed.
                if (Utils.shouldShowEmailConfirmationDialog()) {
                    val fragmentManager = activity.supportFragmentManager
                    VerifyEmailDialog()
                        .show(fragmentManager, "verify_email_dialog")
                } else {
                    val intent = Intent(activity, GroupCreateEditActivity::class.java)
                    activity.startActivity(intent)
                }
            }
        }
    }
}
