/*
 * Holds a group's fields as an immutable value. `objectId`, `name`, `memberCount` and `createdAt`
 * are non-null, and every other field may be null. The nested classes carry mentions, the owner,
 * the image URL and tags.
 */
package com.fensalix.app.fragment

import com.apollographql.apollo.api.Fragment
import java.util.Date

data class GroupFragment(
  val objectId: String,
  val name: String,
  val description: String?,
  val mentions: List<Mention>?,
  val owner: Owner?,
  val memberCount: Double,
  val image: Image?,
  val shout: String?,
  val isPrivate: Boolean?,
  val shoutedAt: Date?,
  val createdAt: Date,
  val tags: List<Tag>?,
  val requestCount: Double?
) : Fragment.Data {
  /**
   * A mention always has a `__typename`, but its fragment fields may be null.
   */
  data class Mention(
    val __typename: String,
    val descriptionMentionsFragment: DescriptionMentionsFragment?
  )

  data class Owner(
    val __typename: String,
    val userFragment: UserFragment
  )

  data class Image(
    /**
     * the URL of this image file.
     */
    val url: String
  )

  data class Tag(
    val __typename: String,
    val onElement: OnElement?
  )

  /**
   * `value` is typed `Any`, so callers must check its runtime type before using it.
   */
  data class OnElement(
    val value: Any
  )
}
