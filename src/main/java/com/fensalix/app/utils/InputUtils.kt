package com.fensalix.app.utils

import android.util.Patterns

/** Checks on text the user types. */
object InputUtils {

    /** Shortest password the sign-up and change-password forms accept. */
    private const val MIN_PASSWORD_LENGTH = 6

    /** True when the text has the form of an e-mail address. */
    @JvmStatic
    fun isValidEmail(email: CharSequence?): Boolean =
        !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /** A name needs at least one character that is not white space. */
    @JvmStatic
    fun isValidName(name: CharSequence?): Boolean = !name.isNullOrBlank()

    /** A password counts every character, spaces included, and needs at least six. */
    @JvmStatic
    fun isValidPassword(password: CharSequence?): Boolean =
        password != null && password.length >= MIN_PASSWORD_LENGTH
}
