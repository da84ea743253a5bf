/*
 * Holds a mention inside a description: its text, its start and end positions as Doubles, and the
 * mentioned user, all required.
 */
package com.fensalix.app.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Fragment

@StabilityInferred(parameters = 0)
public data class DescriptionMentionsFragment(
  public val objectId: String,
  public val content: String,
  public val start: Double,
  public val end: Double,
  public val user: User,
) : Fragment.Data {
  /**
   * Pairs the user's __typename with its UserFragment fields.
   */
  @StabilityInferred(parameters = 0)
  public data class User(
    public val typename: String,
    public val userFragment: UserFragment,
  )
}
