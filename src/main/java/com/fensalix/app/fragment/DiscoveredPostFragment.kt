/*
 * Holds a discovered post with its repost counts, three timestamps and three nested objects. Each
 * nested object pairs a __typename with a shared fragment: the post with
 * ActivityCombinationFragment, and the poster and discoverer with UserFragment.
 */
package com.fensalix.app.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Fragment
import java.util.Date

@StabilityInferred(parameters = 0)
public data class DiscoveredPostFragment(
  public val objectId: String,
  public val repostCount: Double,
  public val totalRepostCount: Double,
  public val post: Post,
  public val poster: Poster?,
  public val discoverer: Discoverer,
  public val createdAt: Date,
  public val updatedAt: Date,
  public val discoveredAt: Date,
) : Fragment.Data {
  @StabilityInferred(parameters = 0)
  public data class Post(
    public val typename: String,
    public val activityCombinationFragment: ActivityCombinationFragment,
  )

  /**
   * Poster is the only nested object that may be null; post and discoverer are always present.
   */
  @StabilityInferred(parameters = 0)
  public data class Poster(
    public val typename: String,
    public val userFragment: UserFragment,
  )

  @StabilityInferred(parameters = 0)
  public data class Discoverer(
    public val typename: String,
    public val userFragment: UserFragment,
  )
}
