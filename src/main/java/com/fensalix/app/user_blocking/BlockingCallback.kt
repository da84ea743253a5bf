/*
 * Callback that delivers the outcome of a blocking operation as one Boolean.
 */
package com.fensalix.app.user_blocking

interface BlockingCallback {
    fun onBlockingResult(blocked: Boolean)
}
