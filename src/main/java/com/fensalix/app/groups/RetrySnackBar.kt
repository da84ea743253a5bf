/*
 * Describes a snackbar: a message string resource, plus an optional action label, request code and
 * payload.
 */
package com.fensalix.app.groups

import androidx.annotation.StringRes

data class RetrySnackBar(
    @StringRes val messageRes: Int,
    @StringRes val actionRes: Int? = null,
    val requestCode: Int? = null,
    val payload: Any? = null
)
