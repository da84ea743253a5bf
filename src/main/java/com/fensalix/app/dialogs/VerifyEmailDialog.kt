/*
 * Asks the user to confirm or change their email in an alert dialog built around a custom layout,
 * prefilled with the current Parse user's address. Save hands the field and its input layout to
 * ActionClickListener2, and cancel goes to CreateClickListener. If showErrorOnDismiss is true when
 * the dialog closes, an error alert follows.
 */
package com.fensalix.app.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import app.callbacks.DialogButtonListener
import com.fensalix.app.R
import com.fensalix.app.activities.ActionClickListener2
import com.fensalix.app.challenges.create.CreateClickListener
import com.google.android.material.textfield.TextInputLayout
import com.parse.ParseUser

class VerifyEmailDialog: DialogFragment() {

    /**
     * Read once when the fragment is constructed, so a current user must exist at that point.
     * Later changes to the address are not picked up.
     */
    val email: String? = ParseUser.getCurrentUser().getString("email")

    var showErrorOnDismiss = false

    companion object {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Inflated with no parent because the builder's setView attaches it to the dialog.
        val view = requireActivity().layoutInflater
            .inflate(R.layout.dialog_verify_email, null)

        val builder = AlertDialog.Builder(requireActivity())

        builder.run {
            setTitle(R.string.text_verify_email_dialog_title)
            setMessage(R.string.text_verify_email_dialog_message)
        }

        val emailTextInputLayout = view.findViewById<TextInputLayout>(R.id.verifyEmailTextInputLayout)
        val emailEditText = view.findViewById<EditText>(R.id.verifyEmailEditText)
        val saveButton = view.findViewById<AppCompatButton>(R.id.verifyEmailSaveButton)
        val cancelButton = view.findViewById<AppCompatButton>(R.id.verifyEmailCancelButton)

        emailEditText.setText(email, TextView.BufferType.EDITABLE)

        cancelButton.setOnClickListener(CreateClickListener(7, this))
        saveButton.setOnClickListener(
            ActionClickListener2(
                emailEditText,
                emailTextInputLayout,
                this,
                4
            )
        )

        builder.setView(view)
        return builder.create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The error alert needs the fragment still attached, since requireContext throws
        // otherwise.
        if (showErrorOnDismiss) {
            AlertDialog.Builder(requireContext()).run {
                setTitle(R.string.general_update_error_dialog_title)
                setMessage(R.string.text_set_email_save_error)
                setPositiveButton(android.R.string.yes, DialogButtonListener(2))
                show()
            }
        }
    }
}
