/*
 * Holds a post's description text and optional mentions; the list and its entries may be null, and
 * each mention carries two nullable fragments.
 */
package com.fensalix.app.fragment

import com.apollographql.apollo.api.Fragment

data class PostDescriptionFragment(
  public val content: String,
  public val mentions: List<Mention?>?
) : Fragment.Data {
  /**
   * user mention
   */
  data class Mention(
    public val __typename: String,
    public val userFragment: UserFragment?,
    public val descriptionMentionsFragment: DescriptionMentionsFragment?
  )
}
