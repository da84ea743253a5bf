/*
 * Lets the signed-in user change their password or ask for a reset email. onViewCreated binds the
 * three password fields and their layouts, clears each field's error as soon as its text changes,
 * and wires the buttons. The save handler checks the fields locally before passing the old and new
 * passwords to UserUtils.changePassword. That call's callbacks either finish the host activity or
 * put an error back on the matching field. The forgot-password link opens FensalixForgotPassDialog
 * as a child fragment, which hands the typed address back through onEmailEntered, and the result
 * is reported with showAlertDialog.
 */
package com.fensalix.app.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.fensalix.app.R
import com.fensalix.app.dialogs.FensalixAlertDialog
import com.fensalix.app.dialogs.FensalixForgotPassDialog
import com.fensalix.app.utils.UserUtils
import com.fensalix.app.utils.UserUtils.ChangePasswordCallback
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.parse.ParseException
import com.parse.ParseUser
import com.parse.RequestPasswordResetCallback

/**
 * Implements ConfirmDialogListener so the forgot-password dialog shown from this fragment can
 * return the entered email through onEmailEntered.
 */
class ChangePasswordFragment : Fragment(), FensalixForgotPassDialog.ConfirmDialogListener {
    /**
     * All view fields are lateinit and are assigned only in onViewCreated, so reading them before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var cancelButton: MaterialButton
    lateinit var forgotPasswordButton: TextView
    lateinit var newPasswordInput: TextInputEditText
    lateinit var newPasswordLayout: TextInputLayout
    lateinit var oldPasswordInput: TextInputEditText
    lateinit var oldPasswordLayout: TextInputLayout
    lateinit var rootLayout: ConstraintLayout
    lateinit var saveButton: MaterialButton
    lateinit var verifyPasswordInput: TextInputEditText
    lateinit var verifyPasswordLayout: TextInputLayout
    override fun onEmailEntered(email: String) {
        // The reset request runs in the background, and when it completes the instruction alert is
        // shown without reading ex, so every completion produces the same message.
        ParseUser.requestPasswordResetInBackground(email, RequestPasswordResetCallback { ex: ParseException? -> showAlertDialog(getString(R.string.change_password_forgot_password_dialog_text_you_should_receive_and_email_with_instruction_to_reset_your_password)) })
    }

    fun showAlertDialog(message: String) {
        // The callback can arrive after the fragment has stopped, so the dialog is shown only
        // while the lifecycle is at least STARTED. This avoids a fragment transaction after state
        // was saved, and in that case the message is dropped. The title is empty and the
        // activity's fragment manager hosts the dialog.
        if (lifecycle.currentState >= Lifecycle.State.STARTED) FensalixAlertDialog.newInstance("", message).show(requireActivity().supportFragmentManager, "fensalix_alert_dialog")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_change_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cancelButton = view.findViewById(R.id.cancel_button)
        forgotPasswordButton = view.findViewById(R.id.forgot_password_button)
        newPasswordInput = view.findViewById(R.id.new_password_input)
        newPasswordLayout = view.findViewById(R.id.new_password_layout)
        oldPasswordInput = view.findViewById(R.id.old_password_input)
        oldPasswordLayout = view.findViewById(R.id.old_password_layout)
        rootLayout = view.findViewById(R.id.root_layout)
        saveButton = view.findViewById(R.id.save_button)
        verifyPasswordInput = view.findViewById(R.id.verify_password_input)
        verifyPasswordLayout = view.findViewById(R.id.verify_password_layout)
        // Each watcher clears only its own layout's error after any edit, so an error set by the
        // save handler or a server callback stays until the user types in that same field.
        oldPasswordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                oldPasswordLayout.isErrorEnabled = false
                oldPasswordLayout.error = null
            }
        })
        newPasswordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                newPasswordLayout.isErrorEnabled = false
                newPasswordLayout.error = null
            }
        })
        verifyPasswordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                verifyPasswordLayout.isErrorEnabled = false
                verifyPasswordLayout.error = null
            }
        })
        saveButton.setOnClickListener {
            val oldPassword = oldPasswordInput.text.toString()
            val newPassword = newPasswordInput.text.toString()
            val verifyPassword = verifyPasswordInput.text.toString()
            // Pressing save with all three fields empty is ignored silently instead of being
            // flagged.
            if (oldPassword.isEmpty() && newPassword.isEmpty() && verifyPassword.isEmpty()) return@setOnClickListener
            // The checks stop at the first failure and move focus there: old empty, then new
            // empty, then verify empty, then mismatch. For example, old "a", new "b", verify "c"
            // passes every emptiness check but fails equality, so both new and verify show the
            // mismatch text and focus goes to new.
            if (oldPassword.isEmpty()) {
                oldPasswordLayout.isErrorEnabled = true
                oldPasswordLayout.error = getString(R.string.change_password_error_text_empty)
                oldPasswordInput.requestFocus()
            } else if (newPassword.isEmpty()) {
                newPasswordLayout.isErrorEnabled = true
                newPasswordLayout.error = getString(R.string.change_password_error_text_empty)
                newPasswordInput.requestFocus()
            } else if (verifyPassword.isEmpty()) {
                verifyPasswordLayout.isErrorEnabled = true
                verifyPasswordLayout.error = getString(R.string.change_password_error_text_empty)
                verifyPasswordInput.requestFocus()
            } else if (verifyPassword != newPassword) {
                newPasswordLayout.isErrorEnabled = true
                newPasswordLayout.error = getString(R.string.change_password_error_text_mismatch)
                verifyPasswordLayout.isErrorEnabled = true
                verifyPasswordLayout.error = getString(R.string.change_password_error_text_mismatch)
                newPasswordInput.requestFocus()
            } else {
                // The passwords are sent only once every local check passes. Nothing on screen
                // changes while the request is pending, and only the callbacks below decide the
                // outcome.
                UserUtils.changePassword(requireActivity(), oldPassword, newPassword, object : ChangePasswordCallback {
                    override fun onDone(successful: Boolean) {
                        // A false result leaves the screen unchanged with no error shown; only
                        // success closes the host activity.
                        if (successful) {
                            val activity = activity
                            activity?.finish()
                        }
                    }

                    // A same-password result flags new and verify but leaves the old field and the
                    // focus untouched.
                    override fun onSamePassword() {
                        newPasswordLayout.isErrorEnabled = true
                        newPasswordLayout.error = getString(R.string.change_password_error_text_same)
                        verifyPasswordLayout.isErrorEnabled = true
                        verifyPasswordLayout.error = getString(R.string.change_password_error_text_same)
                    }

                    // A wrong old password flags only the old field; the new and verify fields
                    // keep their text and have no error.
                    override fun onWrongPassword() {
                        oldPasswordLayout.isErrorEnabled = true
                        oldPasswordLayout.error = getString(R.string.change_password_error_text_wrong)
                    }
                })
            }
        }
        // Cancel closes the host activity without saving; if the fragment is already detached,
        // activity is null and nothing happens.
        cancelButton.setOnClickListener {
            val activity = activity
            activity?.finish()
        }
        forgotPasswordButton.setOnClickListener {
            // Shown through childFragmentManager, which makes this fragment the dialog's parent
            // fragment.
            FensalixForgotPassDialog().show(childFragmentManager, "confirm_dialog_fragment")
        }
    }

    companion object
}
