package com.fensalix.app.dialogs

import android.os.Bundle

/**
 * A message dialog with one button that reads buttonText. Closing it, by the button or otherwise,
 * reports proceed = true to the callback.
 */
class FensalixInfoDialog : FensalixAlertDialog() {
    companion object {
        @JvmStatic
        fun newInstance(
            title: String,
            message: String,
            buttonText: String,
            callback: (Boolean) -> Unit,
        ): FensalixInfoDialog {
            val dialog = FensalixInfoDialog()
            dialog.dismissListener = FensalixAlertDialog.AlertDialogDismissListener { callback(true) }
            dialog.arguments = Bundle().apply {
                putString("title", title)
                putString("message", message)
                putString("positive_button_text", buttonText)
            }
            return dialog
        }
    }
}
