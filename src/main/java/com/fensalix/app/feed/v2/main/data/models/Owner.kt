/*
 * Owner with a required id and role list; picture and display name may be null.
 */
package com.fensalix.app.feed.v2.main.data.models

import com.fensalix.app.compose.wrappers.ImmutableList

data class Owner(
    val objectId: String,
    val profilePicture: String?,
    val displayName: String?,
    val userRoles: ImmutableList<String>,
)
