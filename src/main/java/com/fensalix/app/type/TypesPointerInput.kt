/*
 * Refers to a Types object through link, which is required and has no default. Because
 * createAndLink is not a constructor parameter, it stays Optional.Absent.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.Optional

public class TypesPointerInput(
  public val link: Optional<String?>,
) {
  public val createAndLink: Optional<CreateTypesFieldsInput?> = Optional.Absent

  public override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other !is TypesPointerInput) return false
    if (link != other.link) return false
    if (createAndLink != other.createAndLink) return false
    return true
  }

  /**
   * Mixes link with the hash of the constant Absent, so the result varies only with link, matching
   * equals.
   */
  public override fun hashCode(): Int {
    var result = link.hashCode()
    result = 31 * result + createAndLink.hashCode()
    return result
  }

  public override fun toString(): String = "TypesPointerInput(link=$link, createAndLink=$createAndLink)"
}
