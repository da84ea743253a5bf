package com.fensalix.app.fragments

import android.content.Intent
import android.widget.Toast
import com.fensalix.app.Resource
import com.fensalix.app.asynctasks.AuthCoroutineTasks
import com.fensalix.app.dialogs.FensalixConfirmDialog
import com.fensalix.app.onboarding.OnBoardingActivity

/**
 * Answer to the dialog that GdprClickListener opens when a signed-up user declines the terms in
 * boarding (kind 0): a confirmed decline deletes the account and starts again at onboarding;
 * otherwise the terms stay on screen.
 */
class FragmentCallbackAction(private val fragment: GDPRNewUserFragment, private val kind: Int) :
    FensalixConfirmDialog.ConfirmDialogListener {

    override fun onResult(confirmed: Boolean) {
        val activity = fragment.activity ?: return
        if (kind != 0 || !confirmed) return
        AuthCoroutineTasks.deleteAccount(activity, null, "gdpr_declined").observe(fragment) { result ->
            if (result.status == Resource.SUCCESS) {
                val intent = Intent(activity, OnBoardingActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(intent)
                activity.finish()
            } else {
                Toast.makeText(activity, result.message, Toast.LENGTH_LONG).show()
            }
        }
    }
}
