/*
 * Holds a tag name and whether it was user-added, which decides whether its chip is added or
 * removed.
 */
package com.fensalix.app.groups.create

data class GroupTag(
    val tag: String,
    val isUserAdded: Boolean
)
