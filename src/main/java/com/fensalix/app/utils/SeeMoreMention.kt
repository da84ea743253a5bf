/*
 * Holds a mentioned user's id and display name, with nullable start and end positions.
 */
package com.fensalix.app.utils

data class SeeMoreMention(
    val userId: String?,
    val displayName: String?,
    val start: Double?,
    val end: Double?
)
