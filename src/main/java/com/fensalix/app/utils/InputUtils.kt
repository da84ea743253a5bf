package com.fensalix.app.utils

import android.util.Patterns

/** Checks the sign-up and password form fields before anything is sent to the server. */
object InputUtils {

    private const val MIN_PASSWORD_LENGTH = 6

    @JvmStatic
    fun isValidName(name: String?): Boolean = !name.isNullOrBlank()

    @JvmStatic
    fun isValidEmail(email: CharSequence?): Boolean =
        !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    @JvmStatic
    fun isValidPassword(password: String?): Boolean =
        password != null && password.length >= MIN_PASSWORD_LENGTH
}
