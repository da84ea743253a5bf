/*
 * Handles the buttons of the GDPR new-user screen and picks its behaviour from the action code.
 * Code 0 logs a decline and asks for confirmation in a dialog, and code 1 logs a decline and
 * closes the activity. Any other value reports acceptance to the fragment's listener.
 */
package com.fensalix.app.fragments

import android.view.View
import com.fensalix.app.R
import com.fensalix.app.dialogs.FensalixConfirmDialog
import com.fensalix.app.utils.trackOnBoardingTerms

class GdprClickListener(val fragment: GDPRNewUserFragment, private val action: Int) : View.OnClickListener {
    companion object {
        private const val DISMISS = 0
        private const val CANCEL = 1
    }

    override fun onClick(v: View?) {
        when (action) {
            DISMISS -> {
                trackOnBoardingTerms("declined")
                // The dialog is attached to the fragment's childFragmentManager, and its result
                // comes back through FragmentCallbackAction with code 0.
                FensalixConfirmDialog.newInstanceWithCancelable(fragment.getString(R.string.dismiss_gdpr_title),
                        fragment.getString(R.string.dismiss_gdpr_message_1),
                        fragment.getString(R.string.dismiss_gdpr_message_2),
                        fragment.getString(android.R.string.cancel),
                        false,
                        FragmentCallbackAction(fragment, 0)
                ).show(fragment.childFragmentManager, "fensalix_confirm_dialog")
            }
            CANCEL -> {
                trackOnBoardingTerms("declined")
                // If the fragment is detached, activity is null and nothing is closed.
                fragment.activity?.finish()
            }
            // accept
            else -> fragment.listener?.onContinue()
        }
    }
}
