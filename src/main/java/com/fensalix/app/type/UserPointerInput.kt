/*
 * Refers to a User object through a required link. createAndLink is not a constructor parameter,
 * so it stays Optional.Absent in every instance.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.Optional

public class UserPointerInput(
  public val link: Optional<String?>,
) {
  public val createAndLink: Optional<CreateUserFieldsInput?> = Optional.Absent

  public override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other !is UserPointerInput) return false
    if (link != other.link) return false
    if (createAndLink != other.createAndLink) return false
    return true
  }

  /**
   * Mixes link with the hash of the constant Absent, so only link changes the result, which keeps
   * it in step with equals.
   */
  public override fun hashCode(): Int {
    var result = link.hashCode()
    result = 31 * result + createAndLink.hashCode()
    return result
  }

  public override fun toString(): String = "UserPointerInput(link=$link, createAndLink=$createAndLink)"
}
