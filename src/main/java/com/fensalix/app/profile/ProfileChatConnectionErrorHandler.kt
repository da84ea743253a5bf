/*
 * Stateless error callback that only logs the throwable through Timber.
 */
package com.fensalix.app.profile

import timber.log.Timber

internal object ProfileChatConnectionErrorHandler : (Throwable) -> Unit{
    override fun invoke(error: Throwable) {
        Timber.e(error)
    }
}
