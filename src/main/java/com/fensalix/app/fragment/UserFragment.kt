/*
 * Holds a user's fields as Apollo fragment data, with a nested class for each sub-selection. Only
 * id, objectId and createdAt are required, and every other field may be null.
 */
package com.fensalix.app.fragment

import com.apollographql.apollo.api.Fragment
import java.util.Date

data class UserFragment(
  val id: String,
  val objectId: String,
  val createdAt: Date,
  val hasUsername: Boolean?,
  val username: String?,
  val shareToFeedCount: Double?,
  val totalLikeCount: Double?,
  val about: String?,
  val followerCount: Double?,
  val followingCount: Double?,
  val isBrand: Boolean?,
  val shop: Shop?,
  val coverImage: CoverImage?,
  val facebookId: String?,
  val shopName: String?,
  val commentCount: Double?,
  val voteCount: Double?,
  val inviteFriendCount: Double?,
  val reactionCount: Double?,
  val profilePicture: ProfilePicture?,
  val displayName: String?,
  val userRoles: List<UserRole?>?,
  val banner: Banner?,
  val subscriber: Subscriber?
) : Fragment.Data {
  data class Shop(
    val objectId: String
  )

  data class CoverImage(
    val url: String
  )

  data class ProfilePicture(
    val url: String
  )

  data class Banner(
    val url: String
  )

  /**
   * Each role keeps its __typename. onElement is nullable, so a role may arrive without a value.
   */
  data class UserRole(
    val __typename: String,
    val onElement: OnElement?
  )

  data class OnElement(
    val value: Any
  )

  /**
   * Wraps the shared SubscriberFragment, whose type string SubscriberFragmentImpl_ResponseAdapter
   * reads and writes.
   */
  data class Subscriber(
    val __typename: String,
    val subscriberFragment: SubscriberFragment
  )
}
