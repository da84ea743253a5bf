/*
 * Identity and subscriber flag of a discoverer; only the flag is non-null.
 */
package com.fensalix.app.feed.v2.main.data.models

data class Discoverer(
    val objectId: String?,
    val username: String?,
    val displayName: String?,
    val isActiveSubscriber: Boolean,
)
