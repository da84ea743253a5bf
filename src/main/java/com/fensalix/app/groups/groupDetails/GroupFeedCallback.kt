/*
 * Callbacks a group feed host receives for taps on a post and for retry requests.
 */
package com.fensalix.app.groups.groupDetails

interface GroupFeedCallback {
    fun onPostClicked(id: String)
    fun onRetryClicked()
}
