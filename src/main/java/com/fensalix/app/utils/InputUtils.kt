package com.fensalix.app.utils

import android.util.Patterns

/** Checks on text the user types. */
object InputUtils {

    /** True when the text has the form of an e-mail address. */
    @JvmStatic
    fun isValidEmail(email: CharSequence?): Boolean =
        !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
