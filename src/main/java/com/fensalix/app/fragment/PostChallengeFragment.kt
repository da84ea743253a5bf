/*
 * Holds a challenge post with its id, poster, posting time and challenge; each nested wrapper
 * pairs a __typename with a fragment read from the same object.
 */
package com.fensalix.app.fragment

import com.apollographql.apollo.api.Fragment
import java.util.Date

data class PostChallengeFragment(
  public val objectId: String,
  public val postedBy: PostedBy,
  public val postedAt: Date,
  public val challenge: Challenge
) : Fragment.Data {
  data class PostedBy(
    public val __typename: String,
    public val postUserFragment: PostUserFragment
  )

  data class Challenge(
    public val __typename: String,
    public val challengeFragment: ChallengeFragment
  )
}
