/*
 * Pairs a mentioned user with the offset where the mention starts.
 */
package com.fensalix.app.compose.composable

data class DescriptionMention(
  val user: MentionedUser,
  val start: Int
)
