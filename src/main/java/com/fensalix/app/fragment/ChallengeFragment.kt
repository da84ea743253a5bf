/*
 * Holds the challenge fields read from a response as an immutable Fragment.Data value, with nested
 * types for its image and for its owner, whose user fields sit in a UserFragment. Both toString
 * overrides list every property in declaration order.
 */
package com.fensalix.app.fragment

import com.apollographql.apollo.api.Fragment

public data class ChallengeFragment(
  public val objectId: String,
  public val name: String?,
  public val status: String?,
  public val type: String?,
  public val userCount: Double?,
  public val content: String?,
  public val image: Image?,
  public val owner: Owner?,
) : Fragment.Data {
  override fun toString(): String = buildString {
    append("ChallengeFragment(")
    append("objectId=$objectId, ")
    append("name=$name, ")
    append("status=$status, ")
    append("type=$type, ")
    append("userCount=$userCount, ")
    append("content=$content, ")
    append("image=$image, ")
    append("owner=$owner)")
  }

  public data class Image(
    public val url: String,
  )

  public data class Owner(
    public val typeName: String,
    public val userFragment: UserFragment,
  ) {
    override fun toString(): String = buildString {
      append("Owner(")
      // The label follows the JSON key __typename rather than the property name typeName.
      append("__typename=$typeName, ")
      append("userFragment=$userFragment)")
    }
  }
}
